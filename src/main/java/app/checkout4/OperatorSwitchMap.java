/*
 * Maps BusOperator ordinals to the case numbers 1 to 3 used by switch statements, and leaves every
 * other operator at 0.
 */
package app.checkout4;

import app.config4.BusOperator;

public abstract class OperatorSwitchMap {
    public static final int[] $SwitchMap$app$config4$BusOperator;

    static {
        int[] map = new int[BusOperator.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot at 0 and
        // class loading still succeeds.
        try {
            map[BusOperator.Braberio.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BusOperator.Greyhound.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[BusOperator.Kamilkoc.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$config4$BusOperator = map;
    }
}
