/*
 * Maps each ConsentVariant ordinal to a switch case number: DEFAULT 1, CCPA 2, TCF 3. Each
 * assignment has its own try, so a constant missing at run time leaves its slot at 0, the same as
 * any unlisted constant.
 */
package app.cookies;

import variant.ConsentVariant;

public abstract class ConsentSwitchMap {
    public static final int[] $SwitchMap$privacy$ConsentRegulation;

    static {
        int[] ordinals = new int[ConsentVariant.values().length];
        try {
            ordinals[ConsentVariant.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsentVariant.CCPA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsentVariant.TCF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$privacy$ConsentRegulation = ordinals;
    }
}
