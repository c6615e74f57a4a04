package app.trip3;

import coroutines.CoroutineUtils;

import collections.ItemList;

public enum Direction {
    OUTBOUND,
    RETURN,
    NONE;
    /**
     * Built once in declaration order, OUTBOUND, RETURN, NONE. getEntries returns this same
     * instance.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.toItemList(values());
    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
