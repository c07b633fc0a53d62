package availability;

import android.content.Context;

public class AvailabilityChecker {
    /** The Play-services availability code for minVersion: 0 when usable, else why not. */
    public int check(Context context, int minVersion) {
        return m6.d.PlayServicesAvailability.check(context, minVersion);
    }
}
