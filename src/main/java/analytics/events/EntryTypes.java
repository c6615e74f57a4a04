package analytics.events;

import collections.ItemCollection;
import types.EntryType;
import util.CoroutineUtils;

public abstract class EntryTypes {
    /**
     * Built once at class load from EntryType.values().
     */
    public static final ItemCollection entries = CoroutineUtils.entriesOf(EntryType.values());
}
