package tasks;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A binder a Play service answers a call on. Its answer (transaction 1) carries the call's Status
 * (a presence int, then the parcelable) and the result value; it completes source with the result,
 * or with an ApiException of the status when the status is not a success.
 */
public class AnswerBinder extends Binder {
    public final TaskCompletionSource source;

    public AnswerBinder(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : Status.RESULT_SUCCESS;
        Object result = data.readValue(getClass().getClassLoader());
        if (status.isSuccess()) {
            source.trySetResult(result);
        } else {
            source.trySetException(new ApiException(status));
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
