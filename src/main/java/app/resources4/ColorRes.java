/*
 * Holds int ids of color resources as public static fields that are not final. Any code can
 * reassign them, and because they are not compile-time constants they cannot be used as switch
 * case labels. Names are in character code order and the ids rise along that order.
 */
package app.resources4;

public abstract class ColorRes {
    static public int bg_switch_thumb = 2131099682;
    static public int bg_switch_track = 2131099683;
    static public int debug_color = 2131099752;
    /**
     * The flix_ palette is 26 names with consecutive ids from 2131099797 to 2131099822, so each
     * name is exactly its offset above flix_background.
     */
    static public int flix_background = 2131099797;
    static public int flix_background_dark = 2131099798;
    static public int flix_background_transparent = 2131099799;
    static public int flix_black_transparent = 2131099800;
    static public int flix_blue = 2131099801;
    static public int flix_error = 2131099802;
    static public int flix_light = 2131099803;
    static public int flix_light_green = 2131099804;
    static public int flix_light_info_background = 2131099805;
    static public int flix_light_ripple = 2131099806;
    static public int flix_on_background = 2131099807;
    static public int flix_on_error = 2131099808;
    static public int flix_on_primary = 2131099809;
    static public int flix_on_secondary = 2131099810;
    static public int flix_on_surface = 2131099811;
    /**
     * flix_on_surface_link follows flix_on_surface because a longer name with the same prefix
     * sorts after the shorter one.
     */
    static public int flix_on_surface_link = 2131099812;
    static public int flix_outline = 2131099813;
    static public int flix_primary = 2131099814;
    static public int flix_primary_light = 2131099815;
    static public int flix_primary_variant = 2131099816;
    static public int flix_secondary = 2131099817;
    static public int flix_secondary_dark = 2131099818;
    static public int flix_status_bar = 2131099819;
    static public int flix_surface = 2131099820;
    static public int flix_surface_dark = 2131099821;
    static public int flix_surface_light = 2131099822;
    /**
     * From here the ids still rise, but not one by one: linear_progress_indicator_color is
     * 2131099830 and mtrl_indicator_text_color is 2131100456.
     */
    static public int linear_progress_indicator_color = 2131099830;
    static public int mtrl_indicator_text_color = 2131100456;
    static public int mtrl_navigation_bar_item_tint = 2131100459;
    static public int splash_bg_color = 2131100516;
    static public int text_color_colored_tabs = 2131100541;
    static public int text_color_edittext = 2131100542;
    static public int upcoming_trip_cta_color = 2131100549;
}
