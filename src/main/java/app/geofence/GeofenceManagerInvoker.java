/*
 * Binds one geofence manager instance to a selector, so a later invoke passes that manager to one
 * of four static manager calls and returns its result.
 */
package app.geofence;

import kotlin.jvm.functions.Function0;

import com.braze.managers.BrazeGeofenceManager;

public final class GeofenceManagerInvoker implements Function0 {
    public final int selector;
    /**
     * Set once and passed to every branch, so the function keeps this manager reachable for as
     * long as the function itself is held.
     */
    public final BrazeGeofenceManager manager;

    public GeofenceManagerInvoker(BrazeGeofenceManager brazeGeofenceManager, int i) {
        this.selector = i;
        this.manager = brazeGeofenceManager;
    }

    // The selector picks which manager call this function runs.
    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeGeofenceManager.s(manager);

            case 1:
                return BrazeGeofenceManager.b(manager);

            case 2:
                return BrazeGeofenceManager.u(manager);

            // Selector 3 and every value outside 0 to 2 land here.
            default:
                return BrazeGeofenceManager.x(manager);
        }
    }
}
