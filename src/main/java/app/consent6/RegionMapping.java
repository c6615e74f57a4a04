/*
 * Builds a table indexed by NetworkMode ordinal once, when the class loads: WORLD maps to 1, EU to
 * 2, and every other slot stays 0. A constant that is absent at run time throws NoSuchFieldError,
 * which is caught so that its slot also stays 0.
 */
package app.consent6;

import settings.NetworkMode;

public abstract class RegionMapping {
    // Ordinal lookup table for switches over Region.
    public static final int[] $SwitchMap$endpoints$Region;

    static {
        int[] iArr = new int[NetworkMode.values().length];
        try {
            iArr[NetworkMode.WORLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NetworkMode.EU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$endpoints$Region = iArr;
    }
}
