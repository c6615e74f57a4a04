package app.orders.model;

import collections.ItemList;
import support.CoroutineUtils;

public enum Gender2 {
    Male,
    Female;

    /**
     * Built once at class load; Male comes before Female.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.toEntries(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
