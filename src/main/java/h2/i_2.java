package h2;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Listener key under its compiled name, holding Play services' own key.
 */
public final class i_2 {
    public final ListenerHolder.ListenerKey a;

    /**
     * Only wraps the key; g_2.c hands a to the unregister call.
     */
    public i_2(ListenerHolder.ListenerKey key) {
        this.a = key;
    }
}
