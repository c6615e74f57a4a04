/*
 * Two information categories, each with a lowercase text key returned by getKey, such as "trip
 * info", plus a Kotlin entries list.
 */
package app.trip.seats;

public enum InfoCategory {
    TRIP_INFO("trip info"),
    GENERAL_INFO("general info");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String key;

    InfoCategory(String key) {
        this.key = key;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return InfoCategory.ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
