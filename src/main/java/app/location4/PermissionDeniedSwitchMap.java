/*
 * Table from LocationPermissionState ordinals to switch case labels. DENIED_LOCATION_PERMISSION
 * maps to 1 and every other constant stays 0.
 */
package app.location4;

import app.stations.detail.LocationPermissionState;

public abstract class PermissionDeniedSwitchMap {
    public static final int[] $SwitchMap$app$stations$detail$LocationErrorType;

    // Case labels keyed by enum ordinal.
    static {
        int[] ordinals = new int[LocationPermissionState.values().length];
        try {
            // A missing constant raises NoSuchFieldError, which is swallowed, so the table is
            // still built.
            ordinals[LocationPermissionState.DENIED_LOCATION_PERMISSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$stations$detail$LocationErrorType = ordinals;
    }
}
