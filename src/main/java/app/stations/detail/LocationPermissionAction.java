/*
 * Single-constant enum that pairs the location-permission call to action with a text resource id
 * and an icon resource id, both exposed through getters.
 */
package app.stations.detail;

import app.resource.ids.StringResources;

import app.resources.Drawables;

public enum LocationPermissionAction {
    REQUEST_LOCATION_PERMISSION_CTA(StringResources.stations_location_permission_action,
            Drawables.ic_location_action);

    /**
     * Built once from values() at class load, so getEntries returns the same list on every call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int icon;
    private final int text;

    LocationPermissionAction(int text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getText() {
        return this.text;
    }
}
