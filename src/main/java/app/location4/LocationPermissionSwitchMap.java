/*
 * Table from LocationPermissionAction ordinals to switch case labels.
 * REQUEST_LOCATION_PERMISSION_CTA maps to 1 and every other constant stays 0.
 */
package app.location4;

import app.stations.detail.LocationPermissionAction;

public abstract class LocationPermissionSwitchMap {
    public static final int[] $SwitchMap$app$stations$detail$LocationCtaType;

    // Case labels keyed by enum ordinal.
    static {
        int[] ordinals = new int[LocationPermissionAction.values().length];
        try {
            // A missing constant raises NoSuchFieldError, which is swallowed, so its entry stays
            // 0.
            ordinals[LocationPermissionAction.REQUEST_LOCATION_PERMISSION_CTA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$stations$detail$LocationCtaType = ordinals;
    }
}
