package com.google.android.gms.internal.play_billing;

/**
 * The connection to the Play Store billing service; BillingClientImpl only holds it.
 */
public final class x2_2 {
}
