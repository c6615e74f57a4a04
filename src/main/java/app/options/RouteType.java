/*
 * Return and one-way route kinds, each holding the key string that getKey() returns. getEntries()
 * exposes the Kotlin EnumEntries built from values().
 */
package app.options;

public enum RouteType {
    RETURN("roundtrip"),
    ONE_WAY("oneway");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    RouteType(String key) {
        this.key = key;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
