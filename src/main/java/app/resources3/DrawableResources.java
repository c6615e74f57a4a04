/*
 * Integer drawable resource ids, from add_to_cart_ripple at 2131230855 to view_selector_drawable
 * at 2131231339, with names and values rising together. The whole band lies above every
 * DimenResources value and below every IdResources value, so no drawable id here equals an id from
 * those classes.
 */
package app.resources3;

/**
 * Abstract, so it cannot be instantiated directly, and its static fields are not final, so they
 * are not compile-time constants.
 */
public abstract class DrawableResources {
    public static int add_to_cart_ripple = 2131230855;
    public static int bg_fee_banner_popup = 2131230875;
    public static int bg_outlined = 2131230877;
    public static int bg_transfer_outlined = 2131230889;
    /**
     * cart_hide_icon_selector and cart_show_icon_selector are adjacent at 2131230899 and
     * 2131230900, as are the four ic_cart_hide and ic_cart_show normal and pressed icons at
     * 2131230997 to 2131231000.
     */
    public static int cart_hide_icon_selector = 2131230899;
    public static int cart_show_icon_selector = 2131230900;
    /**
     * Most fields carry the ic_ prefix, from ic_add at 2131230965 to ic_wifi at 2131231217. The
     * steps between neighbours vary, for example ic_add to ic_air_condition is 2 and ic_usb to
     * ic_wifi is 5, so no id can be computed from the one before it.
     */
    public static int ic_add = 2131230965;
    public static int ic_air_condition = 2131230967;
    public static int ic_arrow_down = 2131230970;
    public static int ic_arrows = 2131230973;
    public static int ic_bikes = 2131230976;
    public static int ic_bottom_sheet_calendar = 2131230979;
    public static int ic_bus_and_train = 2131230983;
    public static int ic_capacity_silver = 2131230992;
    public static int ic_capacity_tundora = 2131230993;
    public static int ic_cart_arrow = 2131230995;
    public static int ic_cart_button_arrow = 2131230996;
    public static int ic_cart_hide_normal = 2131230997;
    public static int ic_cart_hide_pressed = 2131230998;
    public static int ic_cart_show_normal = 2131230999;
    public static int ic_cart_show_pressed = 2131231000;
    public static int ic_close_green = 2131231024;
    public static int ic_collapse_arrow = 2131231026;
    public static int ic_disinfected = 2131231034;
    public static int ic_expand_arrow = 2131231042;
    public static int ic_fee_banner_background = 2131231052;
    public static int ic_icon_circle_with_hole = 2131231061;
    public static int ic_more_info = 2131231087;
    public static int ic_onboard_entertainment = 2131231099;
    public static int ic_origin_city = 2131231100;
    public static int ic_pets = 2131231130;
    public static int ic_power_socket = 2131231133;
    public static int ic_remove_seat = 2131231143;
    public static int ic_search_results_empty = 2131231167;
    public static int ic_search_train = 2131231170;
    public static int ic_snacks_drinks = 2131231179;
    public static int ic_steward = 2131231187;
    public static int ic_toilet = 2131231199;
    public static int ic_transportation_type_arrow = 2131231206;
    public static int ic_usb = 2131231212;
    public static int ic_wifi = 2131231217;
    public static int info_icon = 2131231224;
    /**
     * The input_field_ drawables skip 2131231227, which falls between hint_background and
     * ripple_with_error.
     */
    public static int input_field_checkbox_ripple = 2131231225;
    public static int input_field_hint_background = 2131231226;
    public static int input_field_ripple_with_error = 2131231228;
    public static int remove_from_cart_ripple = 2131231308;
    public static int selector_ripple = 2131231311;
    public static int view_border_error = 2131231336;
    public static int view_selector_drawable = 2131231339;
}
