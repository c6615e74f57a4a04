/*
 * Lookup table for switch statements over PaymentSettings ordinals: START maps to 1, CENTER to 2
 * and END to 3, and other constants stay 0. A NoSuchFieldError for a missing constant is ignored
 * so the remaining entries still load.
 */
package app.layout2;

import app.banner.PaymentSettings;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$app$banner$PaymentSettings;

    static {
        int[] iArr = new int[PaymentSettings.values().length];
        try {
            iArr[PaymentSettings.START.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentSettings.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PaymentSettings.END.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$banner$PaymentSettings = iArr;
    }
}
