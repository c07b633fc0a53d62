package migration;

import android.app.Service;

/**
 * Stops the file-migration service it holds.
 */
public final class StopTask {

    public final Service service;

    public StopTask(Service service) {
        this.service = service;
    }
}
