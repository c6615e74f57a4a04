/*
 * Lists three station roles, each pairing a string resource id for its title with a fixed
 * lowercase key such as "arrival". getEntries returns one shared list of all three, built from
 * values() when the enum loads.
 */
package app.station3;

import app.resource.ids.StringResources;

public enum StationType {
    TRANSFER_STATION(StringResources.transfer_station_title, "transfer"),
    DEPARTURE_STATION(StringResources.departure_station, "departure"),
    ARRIVAL_STATION(StringResources.arrival_station, "arrival");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int nameResId;
    private final String value;

    StationType(int nameResId, String value) {
        this.nameResId = nameResId;
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final String getValue() {
        return value;
    }
}
