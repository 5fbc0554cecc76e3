package com.google.android.gms.internal.play_billing;

/**
 * A result holder; b() gives the result ResultExtractor takes out.
 */
public interface s2_2 {
    Object b();
}
