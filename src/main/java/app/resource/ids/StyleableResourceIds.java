/*
 * Attribute tables: each int[] lists attribute ids in ascending order, and each Name_attr constant
 * is that attribute's position in the array with the same prefix. For example ErrorView_message is
 * 2, so ErrorView[2] gives 2130969530. The arrays are public, static and not final, so reassigning
 * one or writing into it changes it for every reader.
 */
package app.resource.ids;

public abstract class StyleableResourceIds {
    public static int[] BindableInfoTextView = {2130969231, 2130969234};
    public static int BindableInfoTextView_icon = 0;
    public static int BindableInfoTextView_iconLocation = 1;
    public static int[] ErrorView = {2130968743, 2130969244, 2130969530, 2130970002};
    public static int ErrorView_button = 0;
    public static int ErrorView_image = 1;
    public static int ErrorView_message = 2;
    public static int ErrorView_title = 3;
    public static int[] ExpandableTextView = {16842804, 2130968683, 2130969239};
    public static int ExpandableTextView_android_textAppearance = 0;
    public static int ExpandableTextView_backgroundTint = 1;
    public static int ExpandableTextView_iconTint = 2;
    public static int[] ProgressView = {2130968675, 2130969682};
    public static int ProgressView_backgroundImage = 0;
    public static int ProgressView_progressBarColor = 1;
    public static int[] SingleLineChipGroup = {2130969114};
    public static int SingleLineChipGroup_extraCountLayoutId = 0;
}
