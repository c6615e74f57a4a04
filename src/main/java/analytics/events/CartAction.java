package analytics.events;

import collections.ItemList;
import util.CoroutineUtils;

public enum CartAction {
    ADD("add"),
    REMOVE("remove"),
    DETAIL("detail");

    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());
    private final String value;

    CartAction(String str) {
        this.value = str;
    }

    public static ItemList getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the lowercase string fixed for each constant; for example, REMOVE gives "remove",
     * not name().
     */
    public final String getValue() {
        return this.value;
    }
}
