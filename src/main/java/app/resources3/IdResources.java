/*
 * Integer view ids, one static int per view, with names and values ascending together from
 * 2131361852 to 2131363917. Fields sharing a name prefix sit together, and several prefixes fill
 * unbroken runs of values. Gaps still appear inside and between groups, so each id has to be read
 * from its own field rather than derived from a neighbour. Every value lies between the
 * DrawableResources and LayoutResources bands.
 */
package app.resources3;

/**
 * Abstract, so it cannot be instantiated directly, and its static fields are not final, so they
 * are not compile-time constants and cannot serve as switch case labels.
 */
public abstract class IdResources {
    /**
     * The three acpt_ ids take 2131361852 to 2131361854 with no gap.
     */
    public static int acpt_parent_container = 2131361852;
    public static int acpt_product_type_list_view = 2131361853;
    public static int acpt_toolbar = 2131361854;
    /**
     * action_filter jumps to 2131361869, fifteen above acpt_toolbar, so adjacent fields need not
     * hold adjacent values.
     */
    public static int action_filter = 2131361869;
    /**
     * The six asr_ ids skip values. They take 2131361947 and 2131361948, then 2131361950, then
     * 2131361955 to 2131361957, leaving holes at 2131361949 and at 2131361951 through 2131361954.
     */
    public static int asr_cart_fragment_container = 2131361947;
    public static int asr_cart_layer = 2131361948;
    public static int asr_container = 2131361950;
    public static int asr_tabs = 2131361955;
    public static int asr_toolbar = 2131361956;
    public static int asr_view_pager = 2131361957;
    /**
     * asrf_ runs from 2131361959 to 2131361961, and 2131361958, which falls between it and
     * asr_view_pager, is not used in this class.
     */
    public static int asrf_fragment_container = 2131361959;
    public static int asrf_root = 2131361960;
    public static int asrf_space = 2131361961;
    /**
     * The ten fbd_ ids fill 2131362321 to 2131362330 without a gap, so their values follow the
     * alphabetical order of their suffixes, from back to title.
     */
    public static int fbd_back = 2131362321;
    public static int fbd_brand_description = 2131362322;
    public static int fbd_brand_images = 2131362323;
    public static int fbd_brand_images_disclaimer = 2131362324;
    public static int fbd_brand_logo = 2131362325;
    public static int fbd_brand_unavailable = 2131362326;
    public static int fbd_error = 2131362327;
    public static int fbd_header_divider = 2131362328;
    public static int fbd_progress = 2131362329;
    public static int fbd_title = 2131362330;
    /**
     * fsr_, fsrc_ and fsrf_ together fill one unbroken run of thirty values, 2131362555 to
     * 2131362584: eleven fsr_ ids, then seven fsrc_ ids, then twelve fsrf_ ids.
     */
    public static int fsr_animation_layer = 2131362555;
    public static int fsr_cart_space = 2131362556;
    public static int fsr_container = 2131362557;
    public static int fsr_details_loader = 2131362558;
    public static int fsr_error_message = 2131362559;
    public static int fsr_fee_banner = 2131362560;
    public static int fsr_lottie_animation_view = 2131362561;
    public static int fsr_progress_bar = 2131362562;
    public static int fsr_search_no_results = 2131362563;
    public static int fsr_search_results = 2131362564;
    public static int fsr_tabs = 2131362565;
    public static int fsrc_cart_summary = 2131362566;
    public static int fsrc_container = 2131362567;
    public static int fsrc_footer = 2131362568;
    public static int fsrc_header = 2131362569;
    public static int fsrc_shadow = 2131362570;
    public static int fsrc_text_cart = 2131362571;
    public static int fsrc_under_header_barrier = 2131362572;
    public static int fsrf_button_apply = 2131362573;
    public static int fsrf_button_cancel = 2131362574;
    public static int fsrf_container = 2131362575;
    public static int fsrf_divider_buttons = 2131362576;
    public static int fsrf_divider_direct_trip = 2131362577;
    public static int fsrf_divider_sort_by = 2131362578;
    public static int fsrf_divider_title = 2131362579;
    public static int fsrf_is_direct = 2131362580;
    public static int fsrf_nested_scroll = 2131362581;
    public static int fsrf_recycler_view = 2131362582;
    public static int fsrf_sort_by = 2131362583;
    public static int fsrf_title = 2131362584;
    /**
     * The nine ftd_ ids are spread over twenty values, 2131362595 to 2131362614, with holes such
     * as 2131362597 and 2131362599.
     */
    public static int ftd_bottom_sheet_fragment = 2131362595;
    public static int ftd_button_close = 2131362596;
    public static int ftd_duration_and_transfer = 2131362598;
    public static int ftd_header_divider = 2131362600;
    public static int ftd_search_result_item = 2131362603;
    public static int ftd_title = 2131362607;
    public static int ftd_title_arrival = 2131362608;
    public static int ftd_title_separator = 2131362609;
    public static int ftd_trip_dates = 2131362614;
    public static int ih_title = 2131362709;
    public static int iis_stop_name = 2131362721;
    /**
     * The ten inc_ ids run from 2131362739 to 2131362752 but skip 2131362744, 2131362745,
     * 2131362747 and 2131362749.
     */
    public static int inc_arrival_distance = 2131362739;
    public static int inc_circle_connection_bottom = 2131362740;
    public static int inc_circle_connection_start = 2131362741;
    public static int inc_circle_end = 2131362742;
    public static int inc_circle_start = 2131362743;
    public static int inc_departure_distance = 2131362746;
    public static int inc_nearby_cities_group = 2131362748;
    public static int inc_results_count = 2131362750;
    public static int inc_station_arrival = 2131362751;
    public static int inc_station_departure = 2131362752;
    /**
     * is_station_name, iser_title and the twenty-one isr_ ids form one run without gaps,
     * 2131362788 to 2131362810.
     */
    public static int is_station_name = 2131362788;
    public static int iser_title = 2131362789;
    /**
     * The isr_ names cover card, price, capacity, cart, divider, barrier, guideline and message
     * views, from isr_add_to_cart at 2131362790 to isr_trip_remaining_capacity at 2131362810.
     */
    public static int isr_add_to_cart = 2131362790;
    public static int isr_amenities_divider_vertical = 2131362791;
    public static int isr_barrier_bottomsection = 2131362792;
    public static int isr_barrier_under_bottomsection = 2131362793;
    public static int isr_card = 2131362794;
    public static int isr_collapsed_amenities = 2131362795;
    public static int isr_divider = 2131362796;
    public static int isr_duration = 2131362797;
    public static int isr_fastest_or_cheapest_message = 2131362798;
    public static int isr_guideline = 2131362799;
    public static int isr_per_passenger = 2131362800;
    public static int isr_price_barrier = 2131362801;
    public static int isr_price_value = 2131362802;
    public static int isr_remaining_capacity_divider_vertical = 2131362803;
    public static int isr_remove_from_cart = 2131362804;
    public static int isr_status_message = 2131362805;
    public static int isr_transportation_type = 2131362806;
    public static int isr_trip_content_description = 2131362807;
    public static int isr_trip_details = 2131362808;
    public static int isr_trip_info_message = 2131362809;
    public static int isr_trip_remaining_capacity = 2131362810;
    /**
     * save_selection at 2131363143 is followed by the four sb_ ids, 2131363145 to 2131363148, and
     * then sce_error_message at 2131363150. One value is left out at each change of prefix.
     */
    public static int save_selection = 2131363143;
    public static int sb_departure = 2131363145;
    public static int sb_duration = 2131363146;
    public static int sb_price = 2131363147;
    public static int sb_title = 2131363148;
    public static int sce_error_message = 2131363150;
    /**
     * The four sfb_ ids, 2131363176 to 2131363179, are consecutive, and every name apart from
     * sfb_more_info contains platform_fee.
     */
    public static int sfb_more_info = 2131363176;
    public static int sfb_platform_fee = 2131363177;
    public static int sfb_platform_fee_amount = 2131363178;
    public static int sfb_platform_fee_text = 2131363179;
    /**
     * snr_ fills ten consecutive values, 2131363196 to 2131363205, with names for an action
     * button, a container, an image, nearby cities and a next date.
     */
    public static int snr_action_button = 2131363196;
    public static int snr_container = 2131363197;
    public static int snr_image = 2131363198;
    public static int snr_nearby_cities_card = 2131363199;
    public static int snr_nearby_cities_results = 2131363200;
    public static int snr_nearby_cities_title = 2131363201;
    public static int snr_next_date_card = 2131363202;
    public static int snr_next_date_title = 2131363203;
    public static int snr_next_date_value = 2131363204;
    public static int snr_title = 2131363205;
    /**
     * The eleven tdv_ ids run without gaps from 2131363259 to 2131363269. Their circle, circle
     * connection, station and time names come in start and end pairs.
     */
    public static int tdv_barrier_time = 2131363259;
    public static int tdv_circle_connection_end = 2131363260;
    public static int tdv_circle_connection_start = 2131363261;
    public static int tdv_circle_end = 2131363262;
    public static int tdv_circle_start = 2131363263;
    public static int tdv_expand_arrow = 2131363264;
    public static int tdv_leg_operator_chip = 2131363265;
    public static int tdv_station_end = 2131363266;
    public static int tdv_station_start = 2131363267;
    public static int tdv_time_end = 2131363268;
    public static int tdv_time_start = 2131363269;
    public static int trcv_first_icon = 2131363363;
    public static int trcv_second_icon = 2131363364;
    public static int trcv_third_icon = 2131363365;
    /**
     * Every prefix from here to the end starts with v. vbdbsii_, vbfpw_ and vbm_ take 2131363449
     * to 2131363450, 2131363454 to 2131363455 and 2131363456 to 2131363460.
     */
    public static int vbdbsii_brand_image = 2131363449;
    public static int vbdbsii_container = 2131363450;
    public static int vbfpw_close_button = 2131363454;
    public static int vbfpw_text = 2131363455;
    public static int vbm_city_picker = 2131363456;
    public static int vbm_departure_date = 2131363457;
    public static int vbm_return_date = 2131363458;
    public static int vbm_search_for_ride = 2131363459;
    public static int vbm_select_product_types = 2131363460;
    /**
     * vca_ names a first, second and third amenity plus vca_plus_amenities. Alphabetical order
     * puts plus before second, so the values 2131363466 to 2131363469 do not follow first, second,
     * third.
     */
    public static int vca_first_amenity = 2131363466;
    public static int vca_plus_amenities = 2131363467;
    public static int vca_second_amenity = 2131363468;
    public static int vca_third_amenity = 2131363469;
    /**
     * The six vcc_ ids are split into 2131363470 to 2131363472 and 2131363477 to 2131363479, and
     * the four values between them are not used in this class.
     */
    public static int vcc_button = 2131363470;
    public static int vcc_button_progress_bar = 2131363471;
    public static int vcc_button_text = 2131363472;
    public static int vcc_container = 2131363477;
    public static int vcc_sum = 2131363478;
    public static int vcc_text_collapsed = 2131363479;
    public static int vcgec_count = 2131363492;
    public static int vcp_from = 2131363520;
    public static int vcp_switcher = 2131363521;
    public static int vcp_to = 2131363522;
    /**
     * vecf_ repeats the button, button progress bar, button text, container and sum names of vcc_
     * and adds status and timer. Its seven ids take the consecutive values 2131363575 to
     * 2131363581.
     */
    public static int vecf_button = 2131363575;
    public static int vecf_button_progress_bar = 2131363576;
    public static int vecf_button_text = 2131363577;
    public static int vecf_container = 2131363578;
    public static int vecf_status = 2131363579;
    public static int vecf_sum = 2131363580;
    public static int vecf_timer = 2131363581;
    public static int vif_checked = 2131363687;
    public static int vif_hint = 2131363688;
    public static int vif_selection = 2131363689;
    public static int vis_stops_arrow = 2131363692;
    public static int vis_stops_title = 2131363693;
    /**
     * The seven vltt_ ids, 2131363703 to 2131363709, share the bg, padding, space, transfer type
     * and vertical divider names with the vtt_ group further down.
     */
    public static int vltt_bg = 2131363703;
    public static int vltt_icon = 2131363704;
    public static int vltt_padding = 2131363705;
    public static int vltt_space = 2131363706;
    public static int vltt_transfer_type = 2131363707;
    public static int vltt_transport_type = 2131363708;
    public static int vltt_vertical_divider = 2131363709;
    public static int voc_operator = 2131363715;
    public static int vocbs_operator = 2131363716;
    /**
     * vptm_discount_message at 2131363781 runs straight into the five vptr_ ids, 2131363782 to
     * 2131363786, whose names include amount, minus and plus.
     */
    public static int vptm_discount_message = 2131363781;
    public static int vptr_product_type_amount = 2131363782;
    public static int vptr_product_type_description = 2131363783;
    public static int vptr_product_type_minus = 2131363784;
    public static int vptr_product_type_plus = 2131363785;
    public static int vptr_product_type_title = 2131363786;
    public static int vsci_transfer = 2131363794;
    public static int vsft_tab_icon = 2131363795;
    public static int vsft_tab_price = 2131363796;
    public static int vsft_tab_title = 2131363797;
    /**
     * The fourteen vsibs_ ids fill 2131363804 to 2131363817 without a gap. They reuse isr_ names
     * such as add_to_cart, per_passenger, status_message and trip_remaining_capacity.
     */
    public static int vsibs_add_to_cart = 2131363804;
    public static int vsibs_barrier_2 = 2131363805;
    public static int vsibs_barrier_bottomsection = 2131363806;
    public static int vsibs_bottom_barrier = 2131363807;
    public static int vsibs_capacity_text = 2131363808;
    public static int vsibs_card = 2131363809;
    public static int vsibs_divider = 2131363810;
    public static int vsibs_per_passenger = 2131363811;
    public static int vsibs_price = 2131363812;
    public static int vsibs_price_container = 2131363813;
    public static int vsibs_recycler = 2131363814;
    public static int vsibs_remove_from_cart = 2131363815;
    public static int vsibs_status_message = 2131363816;
    public static int vsibs_trip_remaining_capacity = 2131363817;
    public static int vsnsw_icon = 2131363820;
    public static int vsnsw_label = 2131363821;
    /**
     * vtdbsad_, vtdbsdd_, vtdbsl_ and vtdbstm_ together fill 2131363851 to 2131363878 with no gap:
     * three ids, then three, then nineteen, then three.
     */
    public static int vtdbsad_interconnection_image = 2131363851;
    public static int vtdbsad_interconnection_message = 2131363852;
    public static int vtdbsad_interconnection_parent = 2131363853;
    public static int vtdbsdd_interconnection_image = 2131363854;
    public static int vtdbsdd_interconnection_message = 2131363855;
    public static int vtdbsdd_interconnection_parent = 2131363856;
    /**
     * The nineteen vtdbsl_ ids, 2131363857 to 2131363875, share circle, circle connection, station
     * and time names with tdv_ and inc_.
     */
    public static int vtdbsl_amenities = 2131363857;
    public static int vtdbsl_arrival_station_location = 2131363858;
    public static int vtdbsl_barrier_time = 2131363859;
    public static int vtdbsl_circle_connection_bottom = 2131363860;
    public static int vtdbsl_circle_connection_start = 2131363861;
    public static int vtdbsl_circle_end = 2131363862;
    public static int vtdbsl_circle_start = 2131363863;
    public static int vtdbsl_container = 2131363864;
    public static int vtdbsl_duration = 2131363865;
    public static int vtdbsl_flex_layout = 2131363866;
    public static int vtdbsl_intermediate_stops = 2131363867;
    public static int vtdbsl_leg_transportation_type = 2131363868;
    public static int vtdbsl_operator_chip = 2131363869;
    public static int vtdbsl_space = 2131363870;
    public static int vtdbsl_station_arrival = 2131363871;
    public static int vtdbsl_station_departure = 2131363872;
    public static int vtdbsl_station_location = 2131363873;
    public static int vtdbsl_time_end = 2131363874;
    public static int vtdbsl_time_start = 2131363875;
    public static int vtdbstm_interconnection_image = 2131363876;
    public static int vtdbstm_interconnection_message = 2131363877;
    public static int vtdbstm_interconnection_parent = 2131363878;
    /**
     * The eleven vtt_ ids start at 2131363906. Values are consecutive up to vtt_space at
     * 2131363914, and 2131363915 is skipped before vtt_transfer_type at 2131363916.
     */
    public static int vtt_arrow = 2131363906;
    public static int vtt_barrier = 2131363907;
    public static int vtt_bg = 2131363908;
    public static int vtt_click_surface = 2131363909;
    public static int vtt_expand_arrow = 2131363910;
    public static int vtt_first_icon = 2131363911;
    public static int vtt_padding = 2131363912;
    public static int vtt_second_icon = 2131363913;
    public static int vtt_space = 2131363914;
    public static int vtt_transfer_type = 2131363916;
    public static int vtt_vertical_divider = 2131363917;
}
