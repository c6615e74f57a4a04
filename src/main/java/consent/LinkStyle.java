package consent;

import collections.ItemList;
import util.CoroutineUtils;

public enum LinkStyle {
    LINK,
    ICON;

    /**
     * Built once at class load from values(); getEntries always returns this list.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
