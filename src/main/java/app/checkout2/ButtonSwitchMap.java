/*
 * Lookup table for switch statements over ActionDialog.Result ordinals: only
 * PRIMARY_BUTTON_SELECTED maps to case 1, and every other result stays 0.
 */
package app.checkout2;

import app.dialog.ActionDialog;

public abstract class ButtonSwitchMap {
    public static final int[] $SwitchMap$app$dialog$DialogResult$Type;

    static {
        int[] iArr = new int[ActionDialog.Result.values().length];
        // If the constant is missing at runtime, the NoSuchFieldError is swallowed and the table
        // is still built.
        try {
            iArr[ActionDialog.Result.PRIMARY_BUTTON_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$dialog$DialogResult$Type = iArr;
    }
}
