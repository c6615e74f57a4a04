/*
 * Public static int identifiers named for views, grouped by shared name prefixes such as asd_,
 * fcp_ or vtic_. The fields are not final, so they are not constant expressions: they cannot be
 * switch case labels, and an assignment anywhere changes the value every later reader sees. Values
 * rise strictly in alphabetical order of the field names across the whole table, so no two fields
 * share a value.
 */
package app.resources;

public abstract class Ids {
    public static int aacs_fragment_container = 2131361807;
    public static int acp_fragment_container = 2131361851;
    public static int action_search = 2131361878;
    public static int ar_container = 2131361924;
    /**
     * The ten asd_ entries run without a gap, from 2131361936 to 2131361945.
     */
    public static int asd_bottom_sheet = 2131361936;
    public static int asd_error_message = 2131361937;
    public static int asd_map_container = 2131361938;
    public static int asd_map_error_container = 2131361939;
    public static int asd_station_detail = 2131361940;
    public static int asd_station_message = 2131361941;
    public static int asd_tabs = 2131361942;
    public static int asd_toolbar = 2131361943;
    public static int asd_toolbar_container = 2131361944;
    public static int asd_view_pager = 2131361945;
    /**
     * The four facs_ entries are consecutive, from 2131362280 to 2131362283.
     */
    public static int facs_error = 2131362280;
    public static int facs_progress_bar = 2131362281;
    public static int facs_recycler_view = 2131362282;
    public static int facs_toolbar = 2131362283;
    /**
     * The fcp_ values skip numbers, for example fcp_space 2131362354 and fcp_toolbar 2131362356,
     * so neighbors in the list need not differ by one.
     */
    public static int fcp_explore_map_card = 2131362346;
    public static int fcp_permission_container = 2131362347;
    public static int fcp_permission_icon = 2131362348;
    public static int fcp_permission_message = 2131362349;
    public static int fcp_progress_bar = 2131362350;
    public static int fcp_recycler_view = 2131362351;
    public static int fcp_space = 2131362354;
    public static int fcp_toolbar = 2131362356;
    public static int ffp_explore_map = 2131362378;
    public static int ffp_explore_map_cta = 2131362379;
    public static int ffp_explore_map_label = 2131362380;
    /**
     * ffp_guideline_left jumps from 2131362380 to 2131362386 after the explore map entries.
     */
    public static int ffp_guideline_left = 2131362386;
    /**
     * The five fr_ entries are consecutive, from 2131362495 to 2131362499.
     */
    public static int fr_back_button = 2131362495;
    public static int fr_last_updated_card = 2131362496;
    public static int fr_map_view = 2131362497;
    public static int fr_refresh_button = 2131362498;
    public static int fr_trip_info = 2131362499;
    /**
     * fs_compose, 2131362535, sits directly below fsl_address, 2131362536, so a value alone does
     * not reveal its prefix group.
     */
    public static int fs_compose = 2131362535;
    public static int fsl_address = 2131362536;
    public static int fsl_back = 2131362537;
    public static int fsl_copy_button = 2131362538;
    public static int fsl_map_view = 2131362539;
    public static int fsl_navigate_button = 2131362540;
    public static int fsl_open_stree_view = 2131362541;
    public static int fsl_station_warning = 2131362542;
    public static int fsl_title = 2131362543;
    /**
     * The three ftt_ entries are consecutive, from 2131362630 to 2131362632.
     */
    public static int ftt_number_of_transfers = 2131362630;
    public static int ftt_recycler_view = 2131362631;
    public static int ftt_title = 2131362632;
    /**
     * The iacs_ entries, 2131362664 to 2131362667, run straight into the ias_ entries, which
     * continue to 2131362675.
     */
    public static int iacs_city_with_country_name = 2131362664;
    public static int iacs_container = 2131362665;
    public static int iacs_divider = 2131362666;
    public static int iacs_name = 2131362667;
    public static int ias_image_bus_in_station = 2131362668;
    public static int ias_image_station_circle = 2131362669;
    public static int ias_text_estimated_time_arrival = 2131362670;
    public static int ias_text_expected_time_arrival = 2131362671;
    public static int ias_text_live_platform_arrival = 2131362672;
    public static int ias_text_planned_platform_arrival = 2131362673;
    public static int ias_text_station_name = 2131362674;
    public static int ias_view_route_before = 2131362675;
    /**
     * These ic_ ids belong to this class, not Drawables, so the shared prefix says nothing about
     * the kind of value.
     */
    public static int ic_city_name = 2131362677;
    public static int ic_container = 2131362678;
    public static int ic_continent = 2131362679;
    public static int ic_country_name = 2131362680;
    /**
     * The twelve ids_ entries run without a gap, from 2131362694 to 2131362705.
     */
    public static int ids_divider = 2131362694;
    public static int ids_image_bus_in_station = 2131362695;
    public static int ids_image_bus_past_station = 2131362696;
    public static int ids_image_station_circle = 2131362697;
    public static int ids_text_estimated_time_departure = 2131362698;
    public static int ids_text_expand = 2131362699;
    public static int ids_text_expected_time_departure = 2131362700;
    public static int ids_text_line_direction = 2131362701;
    public static int ids_text_live_platform_departure = 2131362702;
    public static int ids_text_planned_platform_departure = 2131362703;
    public static int ids_text_station_name = 2131362704;
    public static int ids_view_route_after = 2131362705;
    /**
     * The twelve iis_ entries span 2131362715 to 2131362727 and skip 2131362721.
     */
    public static int iis_barrier_divider = 2131362715;
    public static int iis_barrier_times = 2131362716;
    public static int iis_divider = 2131362717;
    public static int iis_image_bus_in_station = 2131362718;
    public static int iis_image_bus_past_station = 2131362719;
    public static int iis_image_station_tick = 2131362720;
    public static int iis_text_estimated_time_arrival = 2131362722;
    public static int iis_text_estimated_time_departure = 2131362723;
    public static int iis_text_expected_time_arrival = 2131362724;
    public static int iis_text_expected_time_departure = 2131362725;
    public static int iis_text_station_name = 2131362726;
    public static int iis_view_route = 2131362727;
    /**
     * The inc_ values have gaps: 2131362744, 2131362745, 2131362747 and 2131362749.
     */
    public static int inc_city_name = 2131362744;
    public static int inc_container = 2131362745;
    public static int inc_distance = 2131362747;
    public static int inc_nearby_icon = 2131362749;
    /**
     * The it_ values spread from 2131362818 to 2131362836 with gaps between them.
     */
    public static int it_cta_trip_details = 2131362818;
    public static int it_delay_time = 2131362819;
    public static int it_line_code = 2131362823;
    public static int it_normal_time = 2131362825;
    public static int it_station_message = 2131362832;
    public static int it_station_name = 2131362833;
    public static int it_time_container = 2131362836;
    public static int ith_date_separator = 2131362877;
    public static int ith_direction_header = 2131362878;
    /**
     * The vlt_ entries jump to 2131363700 after ith_direction_header at 2131362878, then run
     * consecutively to 2131363702.
     */
    public static int vlt_card = 2131363700;
    public static int vlt_chip_delay = 2131363701;
    public static int vlt_recycler_view = 2131363702;
    public static int vml_location = 2131363710;
    public static int vsbm_title = 2131363788;
    public static int vsl_empty_message = 2131363818;
    public static int vsl_timetable = 2131363819;
    /**
     * The nine vtic_ entries are consecutive, from 2131363889 to 2131363897.
     */
    public static int vtic_arrival_station = 2131363889;
    public static int vtic_arrival_time = 2131363890;
    public static int vtic_arrival_time_strikethrough = 2131363891;
    public static int vtic_departure_station = 2131363892;
    public static int vtic_departure_time = 2131363893;
    public static int vtic_departure_time_strikethrough = 2131363894;
    public static int vtic_progress = 2131363895;
    public static int vtic_station_names_barrier = 2131363896;
    public static int vtic_stops_and_times_cta = 2131363897;
    /**
     * The vttm_ entries hold the highest values in the table, from 2131363921 to 2131363923.
     */
    public static int vttm_transfer_helper_message = 2131363921;
    public static int vttm_transfer_icon = 2131363922;
    public static int vttm_transfer_message = 2131363923;
}
