/*
 * Two target platforms, ANDROID and IOS, with a cached entries list in declaration order.
 */
package consent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Platform {
    ANDROID,
    IOS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
