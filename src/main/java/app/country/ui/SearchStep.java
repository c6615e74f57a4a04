/*
 * Enum of two transition steps. getEntries returns an entries list built once from values().
 */
package app.country.ui;

public enum SearchStep {
    FROM_SEARCH_TO_CLOSE,
    FROM_CLOSE_TO_SEARCH;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
