/*
 * Four trip phases, ONGOING, UPCOMING_TODAY, UPCOMING_LATER and PAST; getEntries returns a cached
 * EnumEntries list in declaration order.
 */
package app.ticket2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TripPhase {
    ONGOING,
    UPCOMING_TODAY,
    UPCOMING_LATER,
    PAST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
