package typesystem;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;


public enum SuperTypeKind {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE;

    /**
     * Built once from values() when the enum initializes.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
