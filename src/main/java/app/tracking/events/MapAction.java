package app.tracking.events;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Each constant carries the action string for one map control, returned unchanged by getAction.
 */
public enum MapAction {
    LOCATE_VEHICLE("locate_vehicle.clicked"),
    ARRIVAL_ICON("arrival_icon.clicked"),
    VEHICLE_ICON("vehicle_icon.clicked"),
    DEPARTURE_ICON("departure_icon.clicked"),
    REFRESH_ICON("refresh.clicked");

    private final String action;
    /**
     * Built once at class load, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private MapAction(String action) {
        this.action = action;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getAction() {
        return this.action;
    }
}
