/*
 * Maps SuperTypeKind ordinals to case numbers, 1 for COMMON_SUPER_TYPE and 2 for
 * INTERSECTION_TYPE. A swallowed NoSuchFieldError leaves that slot 0 instead of failing class
 * setup.
 */
package typesystem;

public abstract class SuperTypeKindOrdinals {
    public static final int[] $SwitchMap$typesystem$SuperTypeKind;

    static {
        int[] iArr = new int[SuperTypeKind.values().length];
        try {
            iArr[SuperTypeKind.COMMON_SUPER_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SuperTypeKind.INTERSECTION_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$typesystem$SuperTypeKind = iArr;
    }
}
