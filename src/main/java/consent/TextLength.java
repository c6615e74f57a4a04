package consent;

import collections.ItemList;
import util.CoroutineUtils;

public enum TextLength {
    ALL,
    SHORT;

    /**
     * Created once from values() when the class loads; every getEntries call shares it.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
