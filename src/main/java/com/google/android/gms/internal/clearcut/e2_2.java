package com.google.android.gms.internal.clearcut;

/**
 * The app's owner of the media-state retry; only passed along.
 */
public final class e2_2 {
}
