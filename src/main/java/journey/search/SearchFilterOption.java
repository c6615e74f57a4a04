/*
 * Lists five search filter options, each holding a fixed string from getValue, either a "key:
 * value" pair or a bare key. getEntries returns a Kotlin EnumEntries built once from values().
 */
package journey.search;

public enum SearchFilterOption {
    DIRECT_TRIPS_ONLY("numberOfTransfer: 0"),
    DEPARTURE_STATION("departureStations"),
    ARRIVAL_STATION("arrivalStations"),
    TRAIN("meansOfTransport: train"),
    ANY("meansOfTransport: any");

    public final String getValue() {
        return this.value;
    }

    SearchFilterOption(String value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    private final String value;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
