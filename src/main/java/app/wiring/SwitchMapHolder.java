/*
 * Fills a lookup table once, at class load, with 1, 2 and 3 at the ordinals of Braberio, Greyhound
 * and Kamilkoc.
 */
package app.wiring;

import app.config4.BusOperator;

public abstract class SwitchMapHolder {
    // Maps each brand's ordinal to its switch case label.
    public static final int[] $SwitchMap$app$brand$Brand;

    static {
        // Any ordinal without a mapping reads 0. A NoSuchFieldError for a constant absent at run
        // time is swallowed, so the remaining entries are still written.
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
