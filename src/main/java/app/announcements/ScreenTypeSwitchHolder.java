/*
 * Builds an int array indexed by InterviewScreen ordinal once, when the class loads. HOME_SCREEN
 * maps to 1, SUCCESS_SCREEN maps to 2, and every other screen stays 0. A NoSuchFieldError for
 * either constant is swallowed and leaves that slot at 0.
 */
package app.announcements;

import screen.InterviewScreen;

public abstract class ScreenTypeSwitchHolder {
    // Maps each screen type's ordinal to its switch case index.
    public static final int[] $SwitchMap$screen$ScreenType;

    static {
        int[] caseIndices = new int[InterviewScreen.values().length];
        try {
            caseIndices[InterviewScreen.HOME_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[InterviewScreen.SUCCESS_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$screen$ScreenType = caseIndices;
    }
}
