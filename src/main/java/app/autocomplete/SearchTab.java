/*
 * Lists the two search tabs, and getKey returns the text key each tab was declared with.
 */
package app.autocomplete;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchTab {
    SEARCH_INTERACTIONS("Search Interactions"),
    EXPLORATION_MAP("Exploration Map");

    /**
     * Wraps values() once at class load, so getEntries returns both tabs in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String key;

    private SearchTab(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
