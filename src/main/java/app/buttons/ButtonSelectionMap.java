/*
 * Fills an int table, once when the class is first initialized, indexed by
 * ButtonInfoMessage.Indicator ordinal. PRIMARY_BUTTON_SELECTED gives 1, SECONDARY_BUTTON_SELECTED
 * gives 2 and NOTHING_SELECTED gives 3.
 */
package app.buttons;

import message.ButtonInfoMessage;

// Ordinal-to-case lookup table for switch statements over ButtonInfoMessage.Indicator.
public abstract class ButtonSelectionMap {
    public static final int[] $SwitchMap$message$ButtonInfoMessage$Indicator;

    static {
        int[] selectionMap = new int[ButtonInfoMessage.Indicator.values().length];
        // A constant missing from the enum at run time throws NoSuchFieldError. Catching it leaves
        // that slot 0 and lets the remaining entries still be set.
        try {
            selectionMap[ButtonInfoMessage.Indicator.PRIMARY_BUTTON_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            selectionMap[ButtonInfoMessage.Indicator.SECONDARY_BUTTON_SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            selectionMap[ButtonInfoMessage.Indicator.NOTHING_SELECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$message$ButtonInfoMessage$Indicator = selectionMap;
    }
}
