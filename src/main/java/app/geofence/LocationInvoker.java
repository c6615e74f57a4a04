/*
 * Holds one location and a selector, so invoke can hand that location to one of three static calls
 * and return their result. The work is deferred until the function is run.
 */
package app.geofence;

import bo.app.j1;
import bo.app.z0;

import kotlin.jvm.functions.Function0;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.IBrazeLocation;

public final class LocationInvoker implements Function0 {
    public final int selector;
    /**
     * The same stored location goes to whichever call the selector picks, with no null check in
     * this class.
     */
    public final IBrazeLocation location;

    public LocationInvoker(IBrazeLocation iBrazeLocation, int i) {
        this.selector = i;
        this.location = iBrazeLocation;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeGeofenceManager.I(location);

            case 1:
                return j1.b(location);

            // Selectors other than 0 and 1, negatives included, fall through to z0.b.
            default:
                return z0.b(location);
        }
    }
}
