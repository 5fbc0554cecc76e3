package v2;

import android.os.IInterface;

/**
 * The maps IBitmapDescriptorFactoryDelegate interface under its compiled name.
 */
public interface p_2 extends IInterface {
}
