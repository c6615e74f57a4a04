/*
 * Maps names to int ids for styles: an animation style, TextAppearance entries, one survey theme
 * and Widget entries. Ids rise with name order from 2132017942 to 2132018854, with gaps between
 * groups.
 */
package app.yc;

public abstract class StyleIds {
    public static int SurveyAnimation = 2132017942;
    public static int TextAppearance_Talsano_Checkbox_Label_Micro = 2132018131;
    public static int TextAppearance_Talsano_Date_Wheel_Label_Micro = 2132018132;
    public static int TextAppearance_Talsano_Error_Micro = 2132018133;
    public static int TextAppearance_Talsano_Nps_Label_Micro = 2132018134;
    public static int TextAppearance_Talsano_TextInput_Label_Micro = 2132018135;
    public static int Theme_Survey = 2132018274;
    public static int Widget_Talsano_AnswerRequiredLabel_Micro = 2132018839;
    public static int Widget_Talsano_Button_Back_Micro = 2132018840;
    public static int Widget_Talsano_Button_Micro = 2132018841;
    public static int Widget_Talsano_CloseButton_Micro = 2132018842;
    /**
     * Widget_Talsano_EditText is the only Widget entry without Micro; it still falls in the Widget
     * run at 2132018843.
     */
    public static int Widget_Talsano_EditText = 2132018843;
    /**
     * The matrix header has a base entry plus Subtitle and Title ones, each its own id, 2132018844
     * to 2132018846.
     */
    public static int Widget_Talsano_Matrix_HeaderText_Micro = 2132018844;
    public static int Widget_Talsano_Matrix_HeaderText_Micro_Subtitle = 2132018845;
    public static int Widget_Talsano_Matrix_HeaderText_Micro_Title = 2132018846;
    public static int Widget_Talsano_NpsScoreDescription_Micro = 2132018847;
    public static int Widget_Talsano_PoweredBy_Micro = 2132018848;
    public static int Widget_Talsano_QuestionIntro_Micro = 2132018849;
    public static int Widget_Talsano_QuestionOption_Text_Micro = 2132018850;
    /**
     * Selected is a separate id from the plain option text style just above, not a state of it.
     */
    public static int Widget_Talsano_QuestionOption_Text_Micro_Selected = 2132018851;
    public static int Widget_Talsano_QuestionTitle_Micro = 2132018852;
    public static int Widget_Talsano_ShortMessage_Micro = 2132018853;
    public static int Widget_Talsano_ViewGroup_Error_Micro = 2132018854;
}
