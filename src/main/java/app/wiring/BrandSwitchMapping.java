/*
 * Builds a table once, when the class loads, that is indexed by BusOperator ordinal and gives
 * Braberio 1, Greyhound 2 and Kamilkoc 3.
 */
package app.wiring;

import app.config4.BusOperator;

public abstract class BrandSwitchMapping {
    // Maps each brand's ordinal to its switch case label.
    public static final int[] $SwitchMap$app$brand$Brand;

    static {
        // Unset entries stay 0. If an enum constant is missing at run time, the NoSuchFieldError
        // is caught so the other entries still get filled.
        int[] ordinals = new int[BusOperator.values().length];
        try {
            ordinals[BusOperator.Braberio.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BusOperator.Greyhound.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BusOperator.Kamilkoc.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brand$Brand = ordinals;
    }
}
