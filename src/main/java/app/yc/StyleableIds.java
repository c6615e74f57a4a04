package app.yc;

public abstract class StyleableIds {
    public static int[] MicroTalsanoTextInput;
    /**
     * Index into MicroTalsanoTextInput; must equal that attribute's array position.
     */
    public static int MicroTalsanoTextInput_talsanoTextInputStyle = 0;

    static {
        int[] ids = {2130969862};
        MicroTalsanoTextInput = ids;
    }
}
