package com.google.android.gms.internal.play_billing;

/** Stands for a Play Billing result payload (renamed); only its type is used. */
public final class r_2 {
}
