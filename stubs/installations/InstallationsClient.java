package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stands for the Firebase Installations client: requestId gives the installation id (FID) it holds. */
public final class InstallationsClient implements InstallationsApi {
    public String id;

    public Task requestId() {
        return Tasks.forResult(id);
    }
}
