/*
 * Captures a name and a geofence transition type, so a deferred invoke can pass both to one of two
 * calls and return the result.
 */
package app.geofence;

import bo.app.f1;

import kotlin.jvm.functions.Function0;

import com.braze.enums.GeofenceTransitionType;
import com.braze.managers.BrazeGeofenceManager;

public final class GeofenceTransitionInvoker implements Function0 {
    public final int selector;
    public final String name;
    public final GeofenceTransitionType transitionType;

    public GeofenceTransitionInvoker(String str, GeofenceTransitionType geofenceTransitionType, int i) {
        this.selector = i;
        this.name = str;
        this.transitionType = geofenceTransitionType;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeGeofenceManager.H(name, transitionType);

            // Every selector except 0, negatives included, takes this branch. Only selector 0
            // reaches the manager call.
            default:
                return f1.a(name, transitionType);
        }
    }
}
