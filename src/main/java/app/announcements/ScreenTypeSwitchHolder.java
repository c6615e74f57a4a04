package app.announcements;

import screen.ScreenType;

public abstract class ScreenTypeSwitchHolder {
    // Maps each screen type's ordinal to its switch case index.
    public static final int[] $SwitchMap$screen$ScreenType;

    static {
        // Sized by values(), so unmapped types stay 0, meaning no case.
        int[] caseIndices = new int[ScreenType.values().length];
        try {
            caseIndices[ScreenType.HOME_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[ScreenType.SUCCESS_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$screen$ScreenType = caseIndices;
    }
}
