package v2;

import android.os.IInterface;

/**
 * The maps IMarkerDelegate interface under its compiled name; its calls go through the proxy a_2.
 */
public interface c_2 extends IInterface {
}
