package consent;

import collections.ItemList;
import util.CoroutineUtils;

public enum ButtonType {
    LINK,
    BUTTON,
    MORE_LINK_BUTTON;

    /**
     * Created once from values() when the class loads; every getEntries call shares it.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());

    public static ItemList getEntries() {
        return $ENTRIES;
    }
}
