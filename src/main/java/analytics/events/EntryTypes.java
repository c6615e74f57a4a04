/*
 * Caches an ordered entries list of all EntryType constants, built once at class load.
 */
package analytics.events;

import kotlin.enums.EnumEntries;
import types.EntryType;
import kotlin.enums.EnumEntriesKt;

public abstract class EntryTypes {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(EntryType.values());
}
