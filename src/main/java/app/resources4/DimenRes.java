/*
 * Holds int ids of dimension resources as public static fields that are not final. They can be
 * reassigned at run time and cannot be used as switch case labels. Names are in character code
 * order and the ids rise along it. Several names describe alpha values and not sizes.
 */
package app.resources4;

public abstract class DimenRes {
    static public int black_transparent_alpha = 2131165291;
    static public int bottom_sheet_bg_radius = 2131165293;
    static public int button_bg_radius = 2131165299;
    /**
     * The chip entries are four alpha names and two size names, with consecutive ids from
     * 2131165309 to 2131165314.
     */
    static public int chip_choice_bg_default_alpha = 2131165309;
    static public int chip_choice_bg_enabled_alpha = 2131165310;
    static public int chip_choice_text_color_default_alpha = 2131165311;
    static public int chip_choice_text_color_enabled_alpha = 2131165312;
    static public int chip_static_height = 2131165313;
    static public int chip_static_stroke_width = 2131165314;
    /**
     * Elevation names sort as text, not as numbers. flix_elevation_12 (2131165431) comes before
     * flix_elevation_2 (2131165432), so use the suffix, not the position, to find a level.
     */
    static public int flix_elevation_0 = 2131165430;
    static public int flix_elevation_12 = 2131165431;
    static public int flix_elevation_2 = 2131165432;
    static public int flix_elevation_4 = 2131165433;
    static public int flix_elevation_8 = 2131165434;
    /**
     * Spacers use the same text order: flix_spacer_10 at 2131165437 comes before flix_spacer_2 at
     * 2131165441. The 24 spacer ids run without a break from 2131165435 to 2131165458.
     */
    static public int flix_spacer_0 = 2131165435;
    static public int flix_spacer_1 = 2131165436;
    static public int flix_spacer_10 = 2131165437;
    static public int flix_spacer_12 = 2131165438;
    static public int flix_spacer_14 = 2131165439;
    static public int flix_spacer_16 = 2131165440;
    static public int flix_spacer_2 = 2131165441;
    static public int flix_spacer_20 = 2131165442;
    static public int flix_spacer_24 = 2131165443;
    static public int flix_spacer_28 = 2131165444;
    static public int flix_spacer_3 = 2131165445;
    static public int flix_spacer_32 = 2131165446;
    static public int flix_spacer_36 = 2131165447;
    static public int flix_spacer_38 = 2131165448;
    static public int flix_spacer_4 = 2131165449;
    static public int flix_spacer_44 = 2131165450;
    static public int flix_spacer_48 = 2131165451;
    static public int flix_spacer_52 = 2131165452;
    static public int flix_spacer_56 = 2131165453;
    static public int flix_spacer_6 = 2131165454;
    static public int flix_spacer_60 = 2131165455;
    static public int flix_spacer_72 = 2131165456;
    static public int flix_spacer_8 = 2131165457;
    static public int flix_spacer_96 = 2131165458;
    /**
     * high_ sorts before low_, so the one high pressed alpha comes before the low default, focused
     * and pressed alphas.
     */
    static public int high_ripple_pressed_alpha = 2131165459;
    static public int low_ripple_default_alpha = 2131165476;
    static public int low_ripple_focused_alpha = 2131165477;
    static public int low_ripple_pressed_alpha = 2131165478;
    static public int switch_track_enabled_alpha = 2131166258;
}
