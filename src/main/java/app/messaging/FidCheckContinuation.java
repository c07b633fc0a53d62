/*
 * Serves either as a bitmap decoder that reads the file path held in value, or as a task
 * continuation that checks a returned id against value (case 0) or pairs the returned id with
 * value (case 1).
 */
package app.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import common.PreferenceStringSaver;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

import imaging.BitmapDecoder;

public final /* synthetic */ class FidCheckContinuation implements Continuation, BitmapDecoder {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ String value;

    /**
     * Fixes caseId to 1, the pairing branch; the saver argument is not stored.
     */
    public FidCheckContinuation(PreferenceStringSaver stringSaver, String value) {
        this.caseId = 1;
        this.value = value;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        // Decodes the file whose path is value, using the caller's options.
        return BitmapFactory.decodeFile(this.value, options);
    }

    @Override
    public Object then(Task task) throws ExecutionException {
        switch (this.caseId) {
            case 0:
                if (!task.isSuccessful()) {
                    throw new ExecutionException(task.getException());
                }
                String result = (String) task.getResult();
                // The result must be non-empty and end with value: result "x-abc" with value "abc"
                // returns "abc", while a null, empty or other result fails.
                if (TextUtils.isEmpty(result) || !result.endsWith(this.value)) {
                    throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
                }
                return this.value;
            default:
                if (!task.isSuccessful()) {
                    // A failed task is passed on as a failed task; success yields a completed task
                    // holding the pair (result, value).
                    return Tasks.forException(PreferenceStringSaver.exceptionOf(task));
                }
                String fid = (String) task.getResult();
                return Tasks.forResult(new Pair(fid, this.value));
        }
    }

    public FidCheckContinuation(String value, int caseId) {
        this.caseId = caseId;
        this.value = value;
    }
}
