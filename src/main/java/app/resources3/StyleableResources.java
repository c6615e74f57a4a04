/*
 * Holds the attribute id array InputFieldView plus index fields 0 to 6, one for each position in
 * it.
 */
package app.resources3;

public abstract class StyleableResources {
    /**
     * The index fields below point into this array, for example InputFieldView_hintText = 5
     * selects 2130969223.
     */
    public static int[] InputFieldView = { 2130969065, 2130969066, 2130969130, 2130969131, 2130969209, 2130969223, 2130969731 };

    public static int InputFieldView_emptyIconContentDescription = 0;

    public static int InputFieldView_emptyTextContentDescription = 1;

    public static int InputFieldView_filledIconContentDescription = 2;

    public static int InputFieldView_filledTextContentDescription = 3;

    public static int InputFieldView_hasCheckbox = 4;

    public static int InputFieldView_hintText = 5;

    public static int InputFieldView_selectionHintText = 6;
}
