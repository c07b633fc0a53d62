package androidx.biometric;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import a3.ComponentBinding;

/**
 * Stands for androidx.biometric's fingerprint dialog: z0 its handler, A0 the
 * run that puts the help text back, F0 the help text view.
 */
public final class FingerprintDialogFragment {
    public final Handler z0 = new Handler(Looper.getMainLooper());
    public final ComponentBinding A0;
    public TextView F0;

    public FingerprintDialogFragment(Context context, CharSequence defaultHelp) {
        F0 = new TextView(context);
        F0.setText(defaultHelp);
        A0 = new ComponentBinding(() -> F0.setText(defaultHelp));
    }
}
