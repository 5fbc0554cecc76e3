package g2;

import com.google.android.gms.common.api.GoogleApi;

/**
 * GoogleApi settings under their compiled name.
 */
public final class f_2 {
    public final GoogleApi.Settings a;

    /**
     * Only wraps the settings; g_2 reads a when calling the GoogleApi constructor.
     */
    public f_2(GoogleApi.Settings settings) {
        this.a = settings;
    }
}
