/*
 * Int identifiers for drawable resources, one public static field per drawable; the class is
 * abstract and holds no instance state, so it serves only as a namespace. The fields are not
 * final, so a write from anywhere changes the id that every later reader sees. Entries are listed
 * alphabetically and their values increase in that same order, from 2131230864 for
 * avd_close_to_search to 2131231341 for warning_background.
 */
package app.resource.ids;

public abstract class DrawableResourceIds {
    public static int avd_close_to_search = 2131230864;
    public static int avd_search_to_close = 2131230866;
    /**
     * These three state entries and base_button_selector take consecutive ids, 2131230868 to
     * 2131230871, in name order.
     */
    public static int base_button_disable = 2131230868;
    public static int base_button_normal = 2131230869;
    public static int base_button_pressed = 2131230870;
    public static int base_button_selector = 2131230871;
    public static int bg_new_stations_warning = 2131230876;
    public static int bg_popup = 2131230882;
    public static int bottom_navigation_shadow = 2131230890;
    public static int collapse_ripple = 2131230903;
    public static int divider_drawable = 2131230951;
    public static int expand_ripple = 2131230952;
    public static int ic_action_done_disabled = 2131230962;
    public static int ic_action_done_selector = 2131230963;
    public static int ic_action_done_white = 2131230964;
    public static int ic_airport_shuttle = 2131230968;
    public static int ic_arrow_right_secondary = 2131230972;
    public static int ic_back_white = 2131230975;
    public static int ic_biogas = 2131230977;
    public static int ic_bottom_sheet_indicator = 2131230980;
    public static int ic_bus = 2131230982;
    public static int ic_checkmark = 2131231003;
    public static int ic_checkmark_strong = 2131231004;
    public static int ic_circle_grey = 2131231015;
    public static int ic_circle_white = 2131231016;
    public static int ic_circle_with_hole_grey = 2131231017;
    public static int ic_close = 2131231020;
    public static int ic_collapse = 2131231025;
    public static int ic_decrease_selector = 2131231030;
    public static int ic_electric_bus = 2131231037;
    public static int ic_exclamation_mark = 2131231039;
    public static int ic_expand = 2131231041;
    public static int ic_extra_amenities_circle = 2131231043;
    public static int ic_ferry = 2131231053;
    public static int ic_hovercraft = 2131231060;
    public static int ic_increase_selector = 2131231062;
    public static int ic_info_grey = 2131231063;
    public static int ic_minibus = 2131231084;
    public static int ic_passport = 2131231101;
    /**
     * The ic_pax_decrease_ and ic_pax_increase_ entries form one run of consecutive ids,
     * 2131231103 through 2131231108, so the decrease entries sort and number below the increase
     * ones.
     */
    public static int ic_pax_decrease_disabled = 2131231103;
    public static int ic_pax_decrease_normal = 2131231104;
    public static int ic_pax_decrease_pressed = 2131231105;
    public static int ic_pax_increase_disabled = 2131231106;
    public static int ic_pax_increase_normal = 2131231107;
    public static int ic_pax_increase_pressed = 2131231108;
    public static int ic_question_mark_normal = 2131231136;
    public static int ic_question_mark_pressed = 2131231137;
    public static int ic_question_mark_selector = 2131231138;
    public static int ic_reload_normal = 2131231141;
    public static int ic_reload_pressed = 2131231142;
    public static int ic_retry_selector = 2131231148;
    public static int ic_route_green = 2131231149;
    public static int ic_stat_notify_icon = 2131231184;
    public static int ic_train = 2131231202;
    public static int ic_transfer = 2131231203;
    public static int ic_transfer_coffee_solid = 2131231204;
    public static int ic_transfer_solid = 2131231205;
    public static int ic_warning = 2131231215;
    public static int img_no_connection = 2131231220;
    public static int lottie_loading_container_background = 2131231229;
    public static int selector_checkbox = 2131231310;
    public static int success_check = 2131231312;
    public static int view_border_light = 2131231337;
    public static int warning_background = 2131231341;
}
