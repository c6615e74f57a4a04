/*
 * Public static int identifiers named for drawables. Values are distinct and rise in alphabetical
 * order of the names. None of the fields is final, so each can be reassigned and cannot serve as a
 * switch case label.
 */
package app.resources;

public abstract class Drawables {
    public static int explore_map_card_background = 2131230953;
    public static int ic_copy = 2131231027;
    public static int ic_copy_small = 2131231028;
    public static int ic_directions = 2131231032;
    /**
     * The three ic_fb_ map entries are not consecutive, so a value cannot be found by adding to
     * its neighbor: europe is 2131231048 and india is 2131231050.
     */
    public static int ic_fb_europe_explore_map = 2131231048;
    public static int ic_fb_india_explore_map = 2131231050;
    public static int ic_fb_latin_america_explore_map = 2131231051;
    public static int ic_gh_exploration_map = 2131231056;
    public static int ic_kk_turkey_explore_map = 2131231068;
    public static int ic_loading_bus = 2131231071;
    public static int ic_location_action = 2131231072;
    public static int ic_location_pin = 2131231074;
    public static int ic_nearby_pin = 2131231094;
    public static int ic_nearby_station_error = 2131231095;
    public static int ic_refresh = 2131231140;
    public static int ic_request_location = 2131231144;
    /**
     * The six ic_rti_ pairs are each listed as _active then _inactive, and the _inactive value is
     * always one higher, for example ic_rti_bus_active 2131231152 and ic_rti_bus_inactive
     * 2131231153. Code that picks by state still names both fields, since a reassignment could
     * break that spacing.
     */
    public static int ic_rti_arrival_active = 2131231150;
    public static int ic_rti_arrival_inactive = 2131231151;
    public static int ic_rti_bus_active = 2131231152;
    public static int ic_rti_bus_inactive = 2131231153;
    public static int ic_rti_departure_active = 2131231154;
    public static int ic_rti_departure_inactive = 2131231155;
    public static int ic_rti_interconnection_active = 2131231156;
    public static int ic_rti_interconnection_inactive = 2131231157;
    public static int ic_rti_stop_active = 2131231158;
    public static int ic_rti_stop_inactive = 2131231159;
    public static int ic_rti_train_active = 2131231160;
    public static int ic_rti_train_inactive = 2131231161;
    public static int ic_sad_bus = 2131231162;
    public static int ic_search = 2131231164;
    public static int ic_search_stations = 2131231169;
    public static int ic_share = 2131231174;
    public static int ic_station_location_pin = 2131231186;
    public static int ic_timetable_direction_background = 2131231198;
    public static int ic_trip_logo = 2131231208;
    public static int ic_trip_single_pin = 2131231209;
    public static int input_field_ripple = 2131231227;
    public static int view_border = 2131231335;
}
