/*
 * Declares two constants, COMMON_SUPER_TYPE and INTERSECTION_TYPE, with $ENTRIES holding them as
 * EnumEntries.
 */
package typesystem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuperTypeKind {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
