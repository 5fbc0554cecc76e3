package mapdelegates;

import android.os.IInterface;

/**
 * The maps IPolylineDelegate interface; its calls go through PolylineDelegateProxy.
 */
public interface IPolylineDelegate extends IInterface {
}
