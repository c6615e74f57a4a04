/*
 * Lookup table that turns an Orientation ordinal into a case number: Horizontal 1, Vertical 2,
 * PortraitHorizontal 3, and any other constant 0. Each write has its own NoSuchFieldError guard,
 * so a constant absent at run time leaves its slot at 0.
 */
package app.ui.micro;

import app.ui.micro.answers.Orientation;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$ed$Orientation;

    static {
        int[] ordinals = new int[Orientation.values().length];
        try {
            ordinals[Orientation.Horizontal.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Orientation.Vertical.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Orientation.PortraitHorizontal.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ed$Orientation = ordinals;
    }
}
