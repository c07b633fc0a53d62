package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

/**
 * Stands for the Play Billing library's helper (renamed): h logs a warning; e reads the billing
 * result an activity result carries (its RESPONSE_CODE extra; 6, an error, when there is none).
 */
public final class u_2 {
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    public static Result e(String tag, Intent data) {
        if (data == null || data.getExtras() == null) {
            h(tag, "Got null intent!");
            return new Result(6);
        }
        return new Result(data.getIntExtra("RESPONSE_CODE", 6));
    }

    /** A billing result: its response code. */
    public static final class Result {
        public final int a;

        public Result(int a) {
            this.a = a;
        }
    }
}
