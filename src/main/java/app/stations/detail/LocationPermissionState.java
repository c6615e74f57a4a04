/*
 * Single-constant enum, DENIED_LOCATION_PERMISSION, whose entries list is built once at class
 * load.
 */
package app.stations.detail;

public enum LocationPermissionState {
    DENIED_LOCATION_PERMISSION;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
