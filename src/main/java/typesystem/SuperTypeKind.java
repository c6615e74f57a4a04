package typesystem;

import collections.ItemList;

import enumutil.CoroutineUtils;

public enum SuperTypeKind {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE;

    /**
     * Built once from values() when the enum initializes.
     */
    private static final ItemList $ENTRIES = CoroutineUtils.entriesOf(values());
}
