package androidx.activity.result;

/** Stands for androidx's ActivityResultCallback. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
