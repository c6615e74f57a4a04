/*
 * Builds, once at class load, an int table indexed by UIVariant ordinal, whose entries run from 1
 * to 4 in declaration order.
 */
package consent;

public abstract class UIVariantOrdinalMap {
    // Maps each UIVariant ordinal to its switch case number
    public static final int[] $SwitchMap$consent$UIVariant;

    static {
        // Sized from values(), so each ordinal has a slot, and any slot left unset stays 0.
        int[] ordinals = new int[UIVariant.values().length];
        // Each assignment is guarded on its own, so a NoSuchFieldError leaves only that slot at 0
        // and the rest still fill; for example, SHEET at ordinal 0 sets ordinals[0] to 1.
        try {
            ordinals[UIVariant.SHEET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UIVariant.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UIVariant.POPUP_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UIVariant.POPUP_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$consent$UIVariant = ordinals;
    }
}
