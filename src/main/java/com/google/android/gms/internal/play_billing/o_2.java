package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Billing log helper; a is the processor count the library sizes its thread pool by.
 */
public final class o_2 {
    /**
     * Read once when the class loads; later changes in the processor count are not seen.
     */
    public static final int a = Runtime.getRuntime().availableProcessors();

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
