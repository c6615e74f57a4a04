package app.ticket2;

import app.util.CoroutineUtils;

import collections.ItemList;

public enum ChangeStatus {
    TODAY,
    UPDATED,
    CANCELLED,
    NONE;

    /**
     * Built once from values(); getEntries returns this same list every call.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.enumEntriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
