/*
 * Two map layer kinds, each carrying the key string that getKey() returns. getEntries() returns
 * the Kotlin EnumEntries built once from values() in declaration order.
 */
package app.options;

public enum MapLayerType {
    SEARCH_MASK("Search Mask"),
    EXPLORATION_MAP("Exploration Map");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    MapLayerType(String key) {
        this.key = key;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
