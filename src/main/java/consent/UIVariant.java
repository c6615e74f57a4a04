package consent;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.NoWhenBranchMatchedException;

import app.reservation2.PredefinedUIVariant;

public enum UIVariant {
    SHEET,
    FULL,
    POPUP_BOTTOM,
    POPUP_CENTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Each variant maps to the PredefinedUIVariant of the same name. A constant added without a
     * case reaches default and throws NoWhenBranchMatchedException when this is called.
     */
    public final PredefinedUIVariant toPredefinedUIVariant$usercentrics_release() {
        switch (this) {
            case SHEET:
                return PredefinedUIVariant.SHEET;
            case FULL:
                return PredefinedUIVariant.FULL;
            case POPUP_BOTTOM:
                return PredefinedUIVariant.POPUP_BOTTOM;
            case POPUP_CENTER:
                return PredefinedUIVariant.POPUP_CENTER;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
