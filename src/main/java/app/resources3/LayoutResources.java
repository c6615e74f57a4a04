/*
 * Integer layout resource ids, from activity_choose_product_type at 2131558450 to
 * view_trip_details_bottom_sheet_transfer_message at 2131558902, with names and values ascending
 * together. The values lie above every IdResources id and below both MenuResources ids. Gaps
 * between neighbours mean each id must be read from its own field.
 */
package app.resources3;

/**
 * Abstract, so it cannot be instantiated directly, and its static fields are not final, so they
 * are not compile-time constants.
 */
public abstract class LayoutResources {
    /**
     * Of the three activity_ layouts, 2131558450 stands apart, while the two search_result ones
     * are adjacent at 2131558470 and 2131558471.
     */
    public static int activity_choose_product_type = 2131558450;
    public static int activity_search_result = 2131558470;
    public static int activity_search_result_filter = 2131558471;
    /**
     * The three search result fragment layouts are consecutive, 2131558601 to 2131558603. They sit
     * between fragment_brand_details at 2131558564 and fragment_trip_details at 2131558613.
     */
    public static int fragment_brand_details = 2131558564;
    public static int fragment_search_result_filter = 2131558601;
    public static int fragment_search_results = 2131558602;
    public static int fragment_search_results_cart = 2131558603;
    public static int fragment_trip_details = 2131558613;
    /**
     * Of the seven item_ layouts, only the last three, item_search_result to item_station at
     * 2131558660 to 2131558662, are consecutive.
     */
    public static int item_amenity = 2131558626;
    public static int item_header = 2131558636;
    public static int item_intermediate_stops = 2131558640;
    public static int item_nearby_cities = 2131558655;
    public static int item_search_result = 2131558660;
    public static int item_show_early_rides = 2131558661;
    public static int item_station = 2131558662;
    public static int search_connection_error = 2131558753;
    public static int search_fee_banner = 2131558754;
    public static int search_no_results = 2131558755;
    public static int sort_by = 2131558762;
    public static int trip_details_view = 2131558768;
    public static int trip_remaining_capacity_view = 2131558769;
    /**
     * The view_ layouts fill the rest of the class. The five view_trip_details_bottom_sheet_
     * entries, arrival_date, different_date, leg, segment_warning and transfer_message, take
     * 2131558898 to 2131558902 in a row.
     */
    public static int view_banner_fee_popup_window = 2131558790;
    public static int view_booking_mask = 2131558792;
    public static int view_brand_details_bottom_sheet_image_item = 2131558793;
    public static int view_chip_group_extra_count = 2131558810;
    public static int view_city_picker = 2131558811;
    public static int view_collapsed_amenities = 2131558812;
    public static int view_collapsed_cart = 2131558813;
    public static int view_expanded_cart_footer = 2131558822;
    public static int view_input_field = 2131558834;
    public static int view_intermediate_stop = 2131558835;
    public static int view_leg_amenities = 2131558837;
    public static int view_leg_transportation_type = 2131558839;
    public static int view_operator_chip = 2131558854;
    public static int view_operator_chip_bottom_sheet = 2131558855;
    public static int view_product_type_message = 2131558870;
    public static int view_product_type_row = 2131558871;
    public static int view_search_carrier_item = 2131558874;
    public static int view_search_carriers = 2131558875;
    public static int view_search_filter_tab = 2131558876;
    public static int view_search_item_bottom_sheet = 2131558877;
    public static int view_search_new_stations_warning = 2131558878;
    public static int view_transportation_type = 2131558895;
    public static int view_trip_details_bottom_sheet_arrival_date = 2131558898;
    public static int view_trip_details_bottom_sheet_different_date = 2131558899;
    public static int view_trip_details_bottom_sheet_leg = 2131558900;
    public static int view_trip_details_bottom_sheet_segment_warning = 2131558901;
    public static int view_trip_details_bottom_sheet_transfer_message = 2131558902;
}
