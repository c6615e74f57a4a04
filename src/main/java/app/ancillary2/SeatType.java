/*
 * Five ancillary product kinds, with a Kotlin EnumEntries list built once from values().
 */
package app.ancillary2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SeatType {
    PREMIUM_SEAT,
    EMPTY_SEAT,
    ADDITIONAL_LUGGAGE,
    BULKY_LUGGAGE,
    NOT_SUPPORTED_YET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same shared list on every call.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
