/*
 * Table from Gender ordinals to switch case labels. Male is 1, Female is 2, and every other
 * constant stays 0.
 */
package app.session4;

import app.profile.Gender;

public abstract class GenderSwitchMap {
    public static final int[] $SwitchMap$app$profile$Gender;

    // Case labels keyed by enum ordinal.
    static {
        int[] ordinals = new int[Gender.values().length];
        try {
            // Each entry sits in its own try block, so a missing constant skips only its own
            // label.
            ordinals[Gender.Male.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Gender.Female.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$profile$Gender = ordinals;
    }
}
