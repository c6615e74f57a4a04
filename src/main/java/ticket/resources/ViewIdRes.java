/*
 * View identifiers as public static ints, grouped by shared name prefix and sorted by name, with
 * values rising in the same order and none repeated. The fields are not final, so they are not
 * compile-time constants. They cannot serve as case labels, and a reassignment anywhere changes
 * what every later read sees.
 */
package ticket.resources;

/**
 * Abstract with no declared constructor, so callers use the fields through the class name rather
 * than through an instance.
 */
public abstract class ViewIdRes {
    /**
     * The four arwv IDs run without gaps from 2131361927 to 2131361930.
     */
    public static int arwv_parent_container = 2131361927;
    public static int arwv_progress = 2131361928;
    public static int arwv_toolbar = 2131361929;
    public static int arwv_web_view = 2131361930;
    public static int atd_fragment_container = 2131361964;
    /**
     * end has no prefix and sits, by name order, between the atd and fab entries.
     */
    public static int end = 2131362255;
    public static int fab_action_booking_number = 2131362267;
    public static int fab_action_qr_code = 2131362268;
    /**
     * Groups are not contiguous with each other: fc_scroll is 2131362340 while fls_back is
     * 2131362455.
     */
    public static int fc_scroll = 2131362340;
    public static int fls_back = 2131362455;
    public static int fls_text = 2131362456;
    public static int fls_title = 2131362457;
    /**
     * The seven fsm IDs are consecutive, 2131362544 through 2131362550.
     */
    public static int fsm_book = 2131362544;
    public static int fsm_bottom_sheet = 2131362545;
    public static int fsm_button_close = 2131362546;
    public static int fsm_divider_top = 2131362547;
    public static int fsm_progress = 2131362548;
    public static int fsm_title = 2131362549;
    public static int fsm_webview = 2131362550;
    /**
     * Values within the ftd group skip numbers, for example 2131362597 to 2131362599 and
     * 2131362602 to 2131362604, so an ID can never be computed by adding an offset to a neighbour.
     */
    public static int ftd_coordinator_layout = 2131362597;
    public static int ftd_header = 2131362599;
    public static int ftd_motion_layout = 2131362601;
    public static int ftd_progress_bar = 2131362602;
    public static int ftd_space = 2131362604;
    public static int ftd_tabs = 2131362605;
    public static int ftd_ticket_button = 2131362606;
    public static int ftd_toolbar = 2131362610;
    public static int ftd_toolbar_subtitle = 2131362611;
    public static int ftd_toolbar_title = 2131362612;
    public static int ftd_toolbar_title_with_subtitle = 2131362613;
    public static int ftd_trip_toolbar = 2131362615;
    public static int ftd_trip_toolbar_background = 2131362616;
    public static int ftd_view_pager = 2131362617;
    /**
     * ftdgi and ftdmb are prefixes distinct from ftd; their values continue just after
     * ftd_view_pager at 2131362617.
     */
    public static int ftdgi_compose = 2131362618;
    public static int ftdmb_compose = 2131362619;
    public static int ftdt_new_stations_warning = 2131362620;
    public static int ftdt_trip_details_card = 2131362621;
    public static int ftl_import_ticket_button = 2131362622;
    public static int ftl_parent = 2131362623;
    public static int ftl_swipe_refresh = 2131362624;
    public static int ftl_tickets = 2131362625;
    public static int ipth_toggle = 2131362786;
    /**
     * The it group also has gaps, such as 2131362812 to 2131362814 and 2131362816 to 2131362820.
     */
    public static int it_barrier = 2131362811;
    public static int it_buttons_flow = 2131362812;
    public static int it_circle_arrival = 2131362814;
    public static int it_circle_departure = 2131362815;
    public static int it_connection = 2131362816;
    public static int it_delete = 2131362820;
    public static int it_item_card = 2131362822;
    public static int it_manage_trip = 2131362824;
    public static int it_promo_chip = 2131362826;
    public static int it_ride_arrival_station = 2131362827;
    public static int it_ride_arrival_time = 2131362828;
    public static int it_ride_date = 2131362829;
    public static int it_ride_departure_station = 2131362830;
    public static int it_ride_departure_time = 2131362831;
    public static int it_ticket_details_green = 2131362834;
    public static int it_ticket_details_white = 2131362835;
    public static int itdd_interconnection_image = 2131362841;
    public static int itdd_interconnection_message = 2131362842;
    public static int itdd_interconnection_parent = 2131362843;
    /**
     * The 21 ittl fields run without gaps from 2131362912 to 2131362932.
     */
    public static int ittl_arrival_circle = 2131362912;
    public static int ittl_arrival_station = 2131362913;
    public static int ittl_arrival_station_warning = 2131362914;
    public static int ittl_arrival_time = 2131362915;
    public static int ittl_circle_connection = 2131362916;
    public static int ittl_departure_circle = 2131362917;
    public static int ittl_departure_station = 2131362918;
    public static int ittl_departure_station_warning = 2131362919;
    public static int ittl_departure_time = 2131362920;
    public static int ittl_line_container = 2131362921;
    public static int ittl_live_platform_arrival = 2131362922;
    public static int ittl_nevigate_around_station = 2131362923;
    public static int ittl_operator = 2131362924;
    public static int ittl_planned_live_departure = 2131362925;
    public static int ittl_planned_platform_arrival = 2131362926;
    public static int ittl_planned_platform_departure = 2131362927;
    public static int ittl_seats = 2131362928;
    public static int ittl_segment_warning = 2131362929;
    public static int ittl_separator_line = 2131362930;
    public static int ittl_title = 2131362931;
    public static int ittl_trip_leg = 2131362932;
    /**
     * ittll and ittls continue that numbering from 2131362933 to 2131362938, and ittt follows at
     * 2131362939 and 2131362940.
     */
    public static int ittll_brand = 2131362933;
    public static int ittll_line_direction = 2131362934;
    public static int ittll_line_number = 2131362935;
    public static int ittls_location = 2131362936;
    public static int ittls_name = 2131362937;
    public static int ittls_select_leg_icon = 2131362938;
    public static int ittt_transfer_duration_message = 2131362939;
    public static int ittt_transfer_image = 2131362940;
    /**
     * start, like end, has no prefix and falls between the ittt and ttpp entries by name.
     */
    public static int start = 2131363228;
    public static int ttpp_booking_confirm = 2131363367;
    public static int ttpp_pdf = 2131363368;
    /**
     * The vec group skips 2131363571 to 2131363573, so vec_qr_code is 2131363574, not one past
     * vec_checkin_info_icon.
     */
    public static int vec_booking_number = 2131363566;
    public static int vec_booking_title = 2131363567;
    public static int vec_checkin_info = 2131363568;
    public static int vec_checkin_info_container = 2131363569;
    public static int vec_checkin_info_icon = 2131363570;
    public static int vec_qr_code = 2131363574;
    public static int vei_info_icon = 2131363589;
    public static int vei_info_text = 2131363590;
    public static int vei_info_toggle = 2131363591;
    public static int vfs_departure_station_warning = 2131363621;
    public static int vfs_location = 2131363622;
    public static int vfs_nevigate_around_station = 2131363623;
    public static int vfs_separator_line = 2131363624;
    /**
     * The four vnt IDs are consecutive, 2131363711 to 2131363714.
     */
    public static int vnt_booking = 2131363711;
    public static int vnt_container = 2131363712;
    public static int vnt_image = 2131363713;
    public static int vnt_title = 2131363714;
    /**
     * vpbalh and vpbalt share most suffixes but not values, and vpbalt adds a barrier, so matching
     * names sit at different offsets: description is 2131363728 in one and 2131363734 in the
     * other.
     */
    public static int vpbalh_add_more_luggage_button = 2131363727;
    public static int vpbalh_description = 2131363728;
    public static int vpbalh_divider = 2131363729;
    public static int vpbalh_icon = 2131363730;
    public static int vpbalh_title = 2131363731;
    public static int vpbalt_add_more_luggage_button = 2131363732;
    public static int vpbalt_barrier = 2131363733;
    public static int vpbalt_description = 2131363734;
    public static int vpbalt_divider = 2131363735;
    public static int vpbalt_icon = 2131363736;
    public static int vpbalt_title = 2131363737;
    /**
     * vtatc_add_to_calendar at 2131363844 is followed directly by the vtd group starting at
     * 2131363845, though the prefixes differ.
     */
    public static int vtatc_add_to_calendar = 2131363844;
    public static int vtd_date_barrier = 2131363845;
    public static int vtd_departure_date = 2131363846;
    public static int vtd_platform_info = 2131363847;
    public static int vtd_trip_legs = 2131363848;
    public static int vtd_trip_tracking = 2131363849;
    public static int vtd_turkish_trips_pickup_points = 2131363850;
    /**
     * The eight vtdhq IDs are consecutive, 2131363879 to 2131363886, and the two vtdnsw IDs
     * follow.
     */
    public static int vtdhq_canceled_chip = 2131363879;
    public static int vtdhq_container_qr_code = 2131363880;
    public static int vtdhq_image_qr_code = 2131363881;
    public static int vtdhq_image_qr_code_container = 2131363882;
    public static int vtdhq_text_departure_time = 2131363883;
    public static int vtdhq_text_departure_time_header = 2131363884;
    public static int vtdhq_text_destination = 2131363885;
    public static int vtdhq_text_destination_header = 2131363886;
    public static int vtdnsw_icon = 2131363887;
    public static int vtdnsw_label = 2131363888;
    /**
     * vtl_select_leg_icon and ittls_select_leg_icon share a suffix but are different IDs,
     * 2131363903 and 2131362938.
     */
    public static int vtl_select_leg_icon = 2131363903;
    public static int vtpi_platform_info = 2131363905;
    public static int vtt_track_your_trip = 2131363915;
    public static int vttls_all_seats = 2131363918;
    public static int vttls_seat_icon = 2131363919;
    public static int vttls_seats_updated = 2131363920;
    /**
     * The 18 vut IDs run consecutively from 2131363924 to 2131363941.
     */
    public static int vut_ab_test_layout = 2131363924;
    public static int vut_buttons_flow = 2131363925;
    public static int vut_buttons_space = 2131363926;
    public static int vut_buttons_space_2 = 2131363927;
    public static int vut_cancelled_ride_label = 2131363928;
    public static int vut_cut_left_guideline = 2131363929;
    public static int vut_find_station = 2131363930;
    public static int vut_manage_trip = 2131363931;
    public static int vut_post_booking_additional_luggage = 2131363932;
    public static int vut_qr_code = 2131363933;
    public static int vut_qr_code_container = 2131363934;
    public static int vut_ticket_cancelled = 2131363935;
    public static int vut_ticket_details = 2131363936;
    public static int vut_ticket_updated = 2131363937;
    public static int vut_track_your_trip = 2131363938;
    public static int vut_trip_city = 2131363939;
    public static int vut_trip_date = 2131363940;
    public static int vut_trip_header = 2131363941;
    /**
     * vutp repeats many vut suffixes, such as cancelled_ride_label, find_station, qr_code and
     * trip_header, with its own values. Swapping a vut field for its vutp twin therefore names a
     * different view.
     */
    public static int vutp_cancelled_ride_label = 2131363947;
    public static int vutp_cut_left_guideline = 2131363948;
    public static int vutp_description = 2131363949;
    public static int vutp_divider = 2131363950;
    public static int vutp_find_station = 2131363951;
    public static int vutp_find_station_header = 2131363952;
    public static int vutp_qr_code = 2131363953;
    public static int vutp_ticket_updated = 2131363954;
    public static int vutp_title = 2131363955;
    public static int vutp_trip_city = 2131363956;
    public static int vutp_trip_date = 2131363957;
    /**
     * vutp_trip_header, 2131363958, is the highest value in the table.
     */
    public static int vutp_trip_header = 2131363958;
}
