package app.ancillary2;

import common.CoroutineUtils;
import collections.ItemList;

public enum SeatType {
    PREMIUM_SEAT,
    EMPTY_SEAT,
    ADDITIONAL_LUGGAGE,
    BULKY_LUGGAGE,
    NOT_SUPPORTED_YET;

    /**
     * Built once at class load, so getEntries always returns the same list and never rebuilds it
     * from values().
     */
    private static final ItemList $ENTRIES = CoroutineUtils.enumEntries(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
