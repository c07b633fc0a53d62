package f6;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

/** The Cast session's controller: the finished calls' tasks by method name. */
public final class CastController {
    public final HashMap<String, Task> results = new HashMap<>();

    public static void handleResult(CastController controller, String method, Task task) {
        controller.results.put(method, task);
    }
}
