package g2;

import com.google.android.gms.common.api.Api;

/**
 * Api options under their compiled name.
 */
public interface b_2 extends Api.ApiOptions {
}
