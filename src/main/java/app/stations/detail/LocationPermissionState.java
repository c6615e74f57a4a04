package app.stations.detail;

/**
 * Only one state exists, the denied-permission case.
 */
public enum LocationPermissionState {
    DENIED_LOCATION_PERMISSION;

    private static final Tr.a_2 $ENTRIES = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return $ENTRIES;
    }
}
