/*
 * Holds reassignable static int ids for styles, themes, theme overlays, text appearances and
 * widget styles, listed in character code order of their names. The ids mostly rise along that
 * order, but not everywhere, so look a style up by field name, never by its position or a
 * neighbouring value. The fields are not final, so they are not compile-time constants and cannot
 * be switch case labels or annotation values.
 */
package app.resources4;

public abstract class StyleRes {
    /**
     * The bottom sheet dialog theme and modal style have consecutive ids, 2132017587 and
     * 2132017588.
     */
    static public int BottomSheetDialogTheme = 2132017587;
    static public int BottomSheetModalStyle = 2132017588;
    /**
     * This is where listing order and id order first differ. 'T' sorts before '_' in character
     * code order, so MaterialCalendarTheme (2132017806) is listed before its three
     * MaterialCalendar_ entries, which are numbered 2132017803 to 2132017805.
     */
    static public int MaterialCalendarTheme = 2132017806;
    static public int MaterialCalendar_Button = 2132017803;
    static public int MaterialCalendar_EditText = 2132017804;
    static public int MaterialCalendar_NavigationButton = 2132017805;
    /**
     * The four rounded card shapes have ids 2132017875 to 2132017878. ExtraLarge is first because
     * the names sort alphabetically, not by size.
     */
    static public int ShapeAppearance_Flix_MaterialCardView_Rounded_ExtraLarge = 2132017875;
    static public int ShapeAppearance_Flix_MaterialCardView_Rounded_Large = 2132017876;
    static public int ShapeAppearance_Flix_MaterialCardView_Rounded_Medium = 2132017877;
    static public int ShapeAppearance_Flix_MaterialCardView_Rounded_Small = 2132017878;
    /**
     * TextAppearance_Flix_ names form one unbroken run of 70 ids, from 2132018008 to 2132018077,
     * one id per line in name order.
     */
    static public int TextAppearance_Flix_AppBar_Subtitle = 2132018008;
    static public int TextAppearance_Flix_AppBar_Title = 2132018009;
    /**
     * Body1 is the base style, and the names after it add case, weight or color suffixes. Body2
     * repeats most of that set with a fresh block of ids.
     */
    static public int TextAppearance_Flix_Body1 = 2132018010;
    static public int TextAppearance_Flix_Body1_AllCaps = 2132018011;
    static public int TextAppearance_Flix_Body1_AllCaps_Primary = 2132018012;
    static public int TextAppearance_Flix_Body1_AllCaps_SurfaceLight = 2132018013;
    static public int TextAppearance_Flix_Body1_Bold = 2132018014;
    static public int TextAppearance_Flix_Body1_OnSurface20 = 2132018015;
    static public int TextAppearance_Flix_Body1_SecondaryDark = 2132018016;
    static public int TextAppearance_Flix_Body1_Surface = 2132018017;
    static public int TextAppearance_Flix_Body1_SurfaceLight = 2132018018;
    static public int TextAppearance_Flix_Body1_SurfaceVariant = 2132018019;
    static public int TextAppearance_Flix_Body2 = 2132018020;
    static public int TextAppearance_Flix_Body2_AllCaps = 2132018021;
    static public int TextAppearance_Flix_Body2_AllCaps_Primary = 2132018022;
    static public int TextAppearance_Flix_Body2_Bold = 2132018023;
    static public int TextAppearance_Flix_Body2_OnSurface20 = 2132018024;
    static public int TextAppearance_Flix_Body2_SecondaryDark = 2132018025;
    static public int TextAppearance_Flix_Body2_Surface = 2132018026;
    static public int TextAppearance_Flix_Body2_SurfaceLight = 2132018027;
    static public int TextAppearance_Flix_Body2_SurfaceVariant = 2132018028;
    /**
     * Button and Caption each have a base style. Caption adds case, weight and color suffixes in
     * the same way as the Body groups.
     */
    static public int TextAppearance_Flix_Button = 2132018029;
    static public int TextAppearance_Flix_Caption = 2132018030;
    static public int TextAppearance_Flix_Caption_AllCaps = 2132018031;
    static public int TextAppearance_Flix_Caption_AllCaps_SurfaceLight = 2132018032;
    static public int TextAppearance_Flix_Caption_AllCaps_SurfaceVariant = 2132018033;
    static public int TextAppearance_Flix_Caption_Bold = 2132018034;
    static public int TextAppearance_Flix_Caption_Bold_Primary = 2132018035;
    static public int TextAppearance_Flix_Caption_Bold_SurfaceLight = 2132018036;
    static public int TextAppearance_Flix_Caption_Medium = 2132018037;
    static public int TextAppearance_Flix_Caption_Medium_AllCaps = 2132018038;
    static public int TextAppearance_Flix_Caption_Primary = 2132018039;
    static public int TextAppearance_Flix_Caption_SecondaryDark = 2132018040;
    static public int TextAppearance_Flix_Caption_Surface = 2132018041;
    static public int TextAppearance_Flix_Caption_SurfaceLight = 2132018042;
    static public int TextAppearance_Flix_Caption_SurfaceVariant = 2132018043;
    /**
     * H5, H6 and H7 each have a base style plus Bold and Medium. Only H7 also has AllCaps and
     * color variants.
     */
    static public int TextAppearance_Flix_H5 = 2132018044;
    static public int TextAppearance_Flix_H5_Bold = 2132018045;
    static public int TextAppearance_Flix_H5_Medium = 2132018046;
    static public int TextAppearance_Flix_H6 = 2132018047;
    static public int TextAppearance_Flix_H6_Bold = 2132018048;
    static public int TextAppearance_Flix_H6_Medium = 2132018049;
    static public int TextAppearance_Flix_H7 = 2132018050;
    static public int TextAppearance_Flix_H7_AllCaps = 2132018051;
    static public int TextAppearance_Flix_H7_AllCaps_OnPrimary = 2132018052;
    static public int TextAppearance_Flix_H7_AllCaps_Primary = 2132018053;
    static public int TextAppearance_Flix_H7_Bold = 2132018054;
    static public int TextAppearance_Flix_H7_Bold_AllCaps = 2132018055;
    static public int TextAppearance_Flix_H7_Bold_AllCaps_Primary = 2132018056;
    static public int TextAppearance_Flix_H7_Medium = 2132018057;
    static public int TextAppearance_Flix_H7_Medium_OnBackground = 2132018058;
    static public int TextAppearance_Flix_H7_OnPrimary = 2132018059;
    static public int TextAppearance_Flix_H7_SurfaceLight = 2132018060;
    /**
     * The Overline variants follow the same suffix pattern and have ids 2132018061 to 2132018064.
     */
    static public int TextAppearance_Flix_Overline = 2132018061;
    static public int TextAppearance_Flix_Overline_AllCaps = 2132018062;
    static public int TextAppearance_Flix_Overline_OnBackground = 2132018063;
    static public int TextAppearance_Flix_Overline_SurfaceLight = 2132018064;
    static public int TextAppearance_Flix_Subtitle1 = 2132018065;
    static public int TextAppearance_Flix_Subtitle1_Bold = 2132018066;
    static public int TextAppearance_Flix_Subtitle1_Bold_OnBackground = 2132018067;
    static public int TextAppearance_Flix_Subtitle1_Medium = 2132018068;
    static public int TextAppearance_Flix_Subtitle1_Secondary = 2132018069;
    static public int TextAppearance_Flix_Subtitle1_SurfaceLight = 2132018070;
    /**
     * The lower-case 'on' in Subtitle1_onPrimary differs from Subtitle2_Bold_OnPrimary. Field
     * names are case sensitive, so callers must use each spelling exactly. The lower-case letter
     * also sorts after 'S', which puts this name last in its group.
     */
    static public int TextAppearance_Flix_Subtitle1_onPrimary = 2132018071;
    static public int TextAppearance_Flix_Subtitle2 = 2132018072;
    static public int TextAppearance_Flix_Subtitle2_Bold = 2132018073;
    static public int TextAppearance_Flix_Subtitle2_Bold_OnBackground = 2132018074;
    static public int TextAppearance_Flix_Subtitle2_Bold_OnPrimary = 2132018075;
    static public int TextAppearance_Flix_Subtitle2_Primary = 2132018076;
    static public int TextAppearance_Flix_Subtitle2_SurfaceLight = 2132018077;
    /**
     * 'O' sorts before '_', so ThemeOverlay_ entries are listed before Theme_ ones, even though
     * their ids run the other way. Theme_Flix_App is 2132018185, lower than every ThemeOverlay_ id
     * from 2132018286 up.
     */
    static public int ThemeOverlay_Flix_Button_OnSurface = 2132018286;
    static public int ThemeOverlay_Flix_Button_PrimaryVariantColor = 2132018287;
    static public int ThemeOverlay_Flix_Button_SecondaryColor = 2132018288;
    static public int ThemeOverlay_Flix_Button_SecondaryColorDark = 2132018289;
    static public int ThemeOverlay_Flix_Button_UpcomingTrip = 2132018291;
    /**
     * Theme_Flix_App and the seven names that extend it (dialog, alert dialog text, splash screen
     * and status bar) have ids rising one per name from 2132018185 to 2132018192.
     */
    static public int Theme_Flix_App = 2132018185;
    static public int Theme_Flix_App_Dialog = 2132018186;
    static public int Theme_Flix_App_DialogBase = 2132018187;
    static public int Theme_Flix_App_MaterialAlertDialog = 2132018188;
    static public int Theme_Flix_App_MaterialAlertDialog_Body_Text = 2132018189;
    static public int Theme_Flix_App_MaterialAlertDialog_Title_Text = 2132018190;
    static public int Theme_Flix_App_SplashScreen = 2132018191;
    static public int Theme_Flix_App_TransparentStatusBar = 2132018192;
    /**
     * Widget_App_ sorts before Widget_Flix_ because 'A' precedes 'F'. The two progress bar styles
     * have ids 2132018409 and 2132018410.
     */
    static public int Widget_App_CircularProgressBar = 2132018409;
    static public int Widget_App_ProgressBar = 2132018410;
    /**
     * There are fifteen Widget_Flix_Button styles with consecutive ids from 2132018503 to
     * 2132018517. Longer names sharing a prefix, such as Outlined_ExtraRoundedCorner, follow their
     * shorter base.
     */
    static public int Widget_Flix_Button = 2132018503;
    static public int Widget_Flix_Button_OnSurface = 2132018504;
    static public int Widget_Flix_Button_Outlined = 2132018505;
    static public int Widget_Flix_Button_Outlined_ExtraRoundedCorner = 2132018506;
    static public int Widget_Flix_Button_Outlined_Icon = 2132018507;
    static public int Widget_Flix_Button_PrimaryVariant = 2132018508;
    static public int Widget_Flix_Button_PrimaryVariant_Big = 2132018509;
    static public int Widget_Flix_Button_Rounded = 2132018510;
    static public int Widget_Flix_Button_Secondary = 2132018511;
    static public int Widget_Flix_Button_Secondary_Big = 2132018512;
    static public int Widget_Flix_Button_Text = 2132018513;
    static public int Widget_Flix_Button_Text_NonClickable = 2132018514;
    static public int Widget_Flix_Button_Text_Secondary = 2132018515;
    static public int Widget_Flix_Button_Text_SecondaryDark = 2132018516;
    static public int Widget_Flix_Button_Text_UpcomingTrip = 2132018517;
    /**
     * There are five chip styles with ids 2132018519 to 2132018523.
     * Static_NoOutline_SecondaryVariant extends Static_NoOutline, which itself extends Static.
     */
    static public int Widget_Flix_Chip_Operator = 2132018519;
    static public int Widget_Flix_Chip_Static = 2132018520;
    static public int Widget_Flix_Chip_Static_ExtraCount = 2132018521;
    static public int Widget_Flix_Chip_Static_NoOutline = 2132018522;
    static public int Widget_Flix_Chip_Static_NoOutline_SecondaryVariant = 2132018523;
    /**
     * The check box, radio button and switch styles have ids 2132018524 to 2132018526. The edit
     * text style follows at 2132018527.
     */
    static public int Widget_Flix_CompoundButton_CheckBox = 2132018524;
    static public int Widget_Flix_CompoundButton_RadioButton = 2132018525;
    static public int Widget_Flix_CompoundButton_Switch = 2132018526;
    static public int Widget_Flix_EditText = 2132018527;
    /**
     * Progress indicator, card, divider and tab layout styles have ids rising from 2132018533 to
     * 2132018540, the highest id in this list.
     */
    static public int Widget_Flix_LinearProgressIndicator = 2132018533;
    static public int Widget_Flix_LinearProgressIndicator_OnPrimary = 2132018534;
    static public int Widget_Flix_LinearProgressIndicator_OnSurface20 = 2132018535;
    static public int Widget_Flix_MaterialCardView = 2132018536;
    static public int Widget_Flix_MaterialCardView_OnBackground = 2132018537;
    static public int Widget_Flix_MaterialDivider = 2132018538;
    static public int Widget_Flix_TabLayout_Colored = 2132018539;
    static public int Widget_Flix_TabLayout_Dark = 2132018540;
}
