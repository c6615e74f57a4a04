/*
 * Three trip directions, with the entries list built once from values() and shared through
 * getEntries.
 */
package app.trip3;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Direction {
    OUTBOUND,
    RETURN,
    NONE;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
