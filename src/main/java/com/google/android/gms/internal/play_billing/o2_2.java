package com.google.android.gms.internal.play_billing;

/**
 * Client info sent with billing log events: library version and package name.
 */
public final class o2_2 {
    /**
     * Both fields start as empty strings, so an unset field reads as empty, not null.
     */
    public String version = "";
    public String packageName = "";

    public static j0_2 l() {
        return new j0_2(new o2_2());
    }

    public static void m(o2_2 info, String version) {
        info.version = version;
    }

    public static void n(o2_2 info, String packageName) {
        info.packageName = packageName;
    }
}
