/*
 * Enumerates three cart actions, each carrying a lower-case string returned by getValue, with a
 * cached entries list in declaration order.
 */
package analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CartAction {
    ADD("add"),
    REMOVE("remove"),
    DETAIL("detail");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    CartAction(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
