/*
 * Builds a lookup from each BuildFlavor ordinal to a case number, 1 to 6 for the six listed
 * flavors, for use by switch statements over BuildFlavor.
 */
package app.trip.ui;

import flavors.BuildFlavor;

public abstract class BuildVariantMap {
    // Switch case index for each build flavor
    public static final int[] $SwitchMap$flavors$BuildFlavor;

    public BuildVariantMap() {
    }

    static {
        // The array is sized to every constant, so any ordinal indexes it. Unlisted flavors keep
        // 0, and each NoSuchFieldError catch skips a flavor missing at runtime instead of failing
        // class initialization.
        int[] map = new int[BuildFlavor.values().length];
        try {
            map[BuildFlavor.BraberioDebug.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BuildFlavor.BraberioRelease.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BuildFlavor.GreyhoundDebug.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BuildFlavor.GreyhoundRelease.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[BuildFlavor.KamilkocDebug.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[BuildFlavor.KamilkocRelease.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$flavors$BuildFlavor = map;
    }
}
