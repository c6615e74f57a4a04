/*
 * Gives PRIMARY_BUTTON_SELECTED case 1, SECONDARY_BUTTON_SELECTED case 2 and NOTHING_SELECTED case
 * 3, and leaves any other selection at 0. Each write has its own catch, so a constant missing at
 * runtime leaves only its own entry at 0.
 */
package ticketdetails;

import app.dialog.ButtonDialog;

// Ordinal lookup table for switches over ButtonDialog.Selection.
public abstract class SelectionTypeMap {
    public static final int[] $SwitchMap$app$dialog$ButtonDialog$Selection;

    static {
        int[] ordinals = new int[ButtonDialog.Selection.values().length];
        try {
            ordinals[ButtonDialog.Selection.PRIMARY_BUTTON_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonDialog.Selection.SECONDARY_BUTTON_SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonDialog.Selection.NOTHING_SELECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dialog$ButtonDialog$Selection = ordinals;
    }
}
