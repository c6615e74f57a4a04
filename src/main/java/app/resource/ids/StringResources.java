/*
 * Maps symbolic snake_case names to int identifiers for string resources, so callers use a named
 * field instead of a bare number. The class has only public static int fields and no methods. It
 * is abstract and declares no constructor, so it cannot be created with new and is used only
 * through its static members. Apart from the last two, every field gets a decimal literal, and
 * those literals rise strictly in source order from 2131951649 to 2131952631, with gaps. The last
 * two fields take their values from resources.R.string when this class's static initialization
 * runs, after all the literals before them have been assigned in textual order.
 */
package app.resource.ids;

/**
 * Abstract with no abstract members, so it serves only as a holder of shared static values.
 * Subclasses would inherit the same static fields rather than copies, because static fields belong
 * to the declaring class. It has no instance state, and nothing here needs a call order: each
 * value is in place once the class has initialized.
 */
public abstract class StringResources {

  /**
   * No field here is final, so none is a compile-time constant. Readers fetch the current value at
   * run time instead of having it copied into their own code, and a switch case label cannot use
   * these fields. The first literal, 2131951649, is the lowest number in the table; every later
   * literal is larger.
   */
  public static int accessibility_add_additional_luggage_info = 2131951649;
  /**
   * The accessibility run has no gaps: each field is exactly one above the one before. Here
   * accessibility_add_bulky_luggage_cta is 2131951649 + 1 = 2131951650, and so on down the block.
   */
  public static int accessibility_add_bulky_luggage_cta = 2131951650;
  public static int accessibility_add_bulky_luggage_info = 2131951651;
  public static int accessibility_add_luggage_cta = 2131951652;
  public static int accessibility_add_luggage_free_allowance = 2131951653;
  public static int accessibility_add_luggage_trip_info = 2131951654;
  public static int accessibility_add_to_cart_cta = 2131951655;
  public static int accessibility_add_trip_to_cart = 2131951656;
  public static int accessibility_amenities = 2131951657;
  public static int accessibility_arrival = 2131951658;
  public static int accessibility_back = 2131951659;
  public static int accessibility_bulky_luggage_dimensions = 2131951660;
  public static int accessibility_bulky_luggage_dimensions_info = 2131951661;
  public static int accessibility_carrier_type = 2131951662;
  public static int accessibility_cart_expired_cta = 2131951663;
  public static int accessibility_cart_expired_message = 2131951664;
  public static int accessibility_change_of_date = 2131951665;
  public static int accessibility_checkout_passenger_card_email = 2131951666;
  public static int accessibility_checkout_passenger_card_header = 2131951667;
  public static int accessibility_checkout_passenger_card_passenger_names = 2131951668;
  public static int accessibility_checkout_passenger_info_error = 2131951669;
  public static int accessibility_checkout_phone_number = 2131951670;
  public static int accessibility_checkout_phone_number_input = 2131951671;
  public static int accessibility_checkout_select_country = 2131951672;
  public static int accessibility_checkout_step_number = 2131951673;
  public static int accessibility_city_picker_distance = 2131951674;
  public static int accessibility_close = 2131951675;
  public static int accessibility_close_screen = 2131951676;
  public static int accessibility_close_tab = 2131951677;
  /**
   * Collapsed and expanded states get two unrelated identifiers, 2131951678 and 2131951685,
   * because the alphabetical list puts other names between them. Nothing in this class links the
   * pair, so any code that switches between the two states must pick the right field itself.
   */
  public static int accessibility_collapsed = 2131951678;
  public static int accessibility_confirm_add_luggage_cta = 2131951679;
  public static int accessibility_confirmation_checkout_screen = 2131951680;
  public static int accessibility_copy_station_address = 2131951681;
  public static int accessibility_decrease_cta = 2131951682;
  public static int accessibility_departure_time = 2131951683;
  public static int accessibility_display_qr_code = 2131951684;
  public static int accessibility_expanded = 2131951685;
  public static int accessibility_extras = 2131951686;
  public static int accessibility_focus_has_changed_to = 2131951687;
  public static int accessibility_free_seat = 2131951688;
  public static int accessibility_hand_luggage_allowance = 2131951689;
  public static int accessibility_hand_luggage_dimensions = 2131951690;
  public static int accessibility_hide_more_info = 2131951691;
  public static int accessibility_hold_luggage_allowance = 2131951692;
  public static int accessibility_hold_luggage_dimensions = 2131951693;
  /**
   * Each of the home-screen fields for arrival city, departure city, departure date and return
   * date comes as an _empty and a _filled variant with adjacent numbers, such as 2131951694 and
   * 2131951695. Choosing a variant from whether a value is present happens outside this class,
   * which only holds the numbers.
   */
  public static int accessibility_home_screen_arrival_city_empty = 2131951694;
  public static int accessibility_home_screen_arrival_city_filled = 2131951695;
  public static int accessibility_home_screen_departure_city_empty = 2131951696;
  public static int accessibility_home_screen_departure_city_filled = 2131951697;
  public static int accessibility_home_screen_departure_date_empty = 2131951698;
  public static int accessibility_home_screen_departure_date_filled = 2131951699;
  public static int accessibility_home_screen_product_types = 2131951700;
  public static int accessibility_home_screen_return_date_empty = 2131951701;
  public static int accessibility_home_screen_return_date_filled = 2131951702;
  public static int accessibility_home_screen_return_date_remove = 2131951703;
  public static int accessibility_home_screen_swap_departure_arrival = 2131951704;
  public static int accessibility_import_ticket_by_booking_number = 2131951705;
  public static int accessibility_increase_cta = 2131951706;
  public static int accessibility_last_day_of_search_results = 2131951707;
  public static int accessibility_leg_end = 2131951708;
  public static int accessibility_leg_start = 2131951709;
  public static int accessibility_location = 2131951710;
  public static int accessibility_navigate_to_map = 2131951711;
  public static int accessibility_next_day = 2131951712;
  public static int accessibility_person_type = 2131951713;
  public static int accessibility_remove_bulky_luggage_cta = 2131951714;
  public static int accessibility_remove_from_cart_cta = 2131951715;
  public static int accessibility_remove_luggage_cta = 2131951716;
  public static int accessibility_same_day = 2131951717;
  public static int accessibility_save_cta = 2131951718;
  public static int accessibility_save_invoice = 2131951719;
  public static int accessibility_search = 2131951720;
  public static int accessibility_search_filter_applied = 2131951721;
  public static int accessibility_search_item_label = 2131951722;
  /**
   * Long names such as this one carry no extra meaning in the code. The value is still just the
   * next number in sequence, 2131951723, one above accessibility_search_item_label.
   */
  public static int accessibility_search_results_empty_results_action_available_departure_date = 2131951723;
  public static int accessibility_search_results_empty_results_desc_available_departure_date = 2131951724;
  public static int accessibility_search_results_empty_results_desc_nearby_connection = 2131951725;
  public static int accessibility_search_results_outbound_trip = 2131951726;
  public static int accessibility_search_results_return_trip = 2131951727;
  public static int accessibility_seat = 2131951728;
  public static int accessibility_show_early_rides = 2131951729;
  public static int accessibility_show_more_info = 2131951730;
  public static int accessibility_sort_filter_arrive_at = 2131951731;
  public static int accessibility_sort_filter_close_button = 2131951732;
  public static int accessibility_sort_filter_depart_from = 2131951733;
  public static int accessibility_sort_filter_direct_trips_only = 2131951734;
  public static int accessibility_sort_filter_sort_by = 2131951735;
  public static int accessibility_sort_filter_sort_by_departure = 2131951736;
  public static int accessibility_sort_filter_sort_by_duration = 2131951737;
  public static int accessibility_sort_filter_sort_by_price = 2131951738;
  public static int accessibility_sort_filter_title = 2131951739;
  public static int accessibility_station_end = 2131951740;
  public static int accessibility_station_start = 2131951741;
  public static int accessibility_time_end = 2131951742;
  public static int accessibility_time_start = 2131951743;
  public static int accessibility_transfer_details = 2131951744;
  public static int accessibility_transport_type = 2131951745;
  public static int accessibility_trip_capacity = 2131951746;
  public static int accessibility_trip_cost = 2131951747;
  public static int accessibility_trip_duration = 2131951748;
  /**
   * The accessibility block ends here at 2131951749. From 2131951649 to 2131951749 inclusive is
   * 101 numbers, and the block has 101 fields, so no number in that range is skipped or reused.
   */
  public static int accessibility_trip_duration_with_transfer = 2131951749;

  /**
   * The blank line above is only layout: this value, 2131951750, is exactly one past
   * accessibility_trip_duration_with_transfer, so the numbering carries straight on across the
   * break.
   */
  public static int action_bar_finish_payment_title = 2131951750;
  public static int action_bar_title_complete_order = 2131951751;
  public static int action_bar_title_mytickets_find = 2131951752;
  public static int action_bar_title_passengers_screen = 2131951753;
  public static int action_bar_title_payment = 2131951754;
  public static int action_bar_title_payment_data_invoice = 2131951755;
  public static int action_bar_title_payment_method_picker = 2131951756;
  public static int action_bar_title_rebooking = 2131951757;
  public static int action_bar_title_search_results_departuring = 2131951758;
  public static int action_bar_title_search_results_returning = 2131951759;
  public static int add_luggage_screen_title = 2131951760;
  public static int additional_luggage_title = 2131951761;
  public static int adyen_disclaimer = 2131951762;

  /**
   * This also carries on directly, 2131951763 after adyen_disclaimer's 2131951762, so the first
   * 115 literal fields cover 2131951649 to 2131951763 with no holes.
   */
  public static int ancillaries_chilean_luggage_dimensions = 2131951763;
  public static int ancillaries_chilean_luggage_tooltip = 2131951764;
  public static int ancillaries_luggage_additional_dimensions = 2131951765;
  public static int ancillaries_luggage_bulky_dimensions = 2131951766;
  public static int ancillaries_luggage_bulky_dimensions_tooltip = 2131951767;
  public static int ancillaries_luggage_free_pro_person = 2131951768;
  public static int ancillaries_luggage_included = 2131951769;
  public static int ancillaries_type_hand_luggage_dimensions = 2131951770;
  public static int ancillaries_type_luggage_additional_dimensions = 2131951771;
  /**
   * The first gap is here. The value jumps from 2131951771 to 2131951775, so no field in this
   * class holds 2131951772, 2131951773 or 2131951774, and a reverse lookup by any of those numbers
   * finds no name here.
   */
  public static int arrival_station = 2131951775;
  public static int background_update_card_cta_dismiss = 2131951777;
  public static int background_update_card_cta_update = 2131951778;
  public static int background_update_card_description = 2131951779;
  public static int background_update_card_title = 2131951780;
  public static int background_update_snackbar_cta_install = 2131951781;
  public static int background_update_snackbar_text = 2131951782;
  /**
   * Two more small gaps: 2131951776 is skipped before background_update_card_cta_dismiss, and
   * 2131951783 and 2131951784 are skipped before this field's 2131951785. The ascending order
   * still holds across each jump.
   */
  public static int booking_back_title = 2131951785;
  public static int booking_details_description = 2131951786;
  public static int booking_details_direction = 2131951787;
  public static int booking_from_hint = 2131951788;
  public static int booking_pax_bikes_hint = 2131951789;
  public static int booking_select_return_date_hint = 2131951790;
  public static int booking_to_hint = 2131951791;
  public static int booking_toast_select_adults_or_children_text = 2131951792;
  public static int booking_toast_select_child_on_lap_text = 2131951793;
  public static int booking_way = 2131951794;
  /**
   * This skips six numbers, 2131951795 through 2131951800, and the next field jumps again from
   * 2131951803 to 2131951811, leaving seven more unused. Worked out: 2131951811 − 2131951803 − 1 =
   * 7.
   */
  public static int brand_disclaimer_hint = 2131951801;
  public static int brand_info_unavailable = 2131951802;
  public static int bulky_luggage_title = 2131951803;
  public static int cancellation_notification_action = 2131951811;
  public static int cart_button_next_text = 2131951813;
  public static int cart_collapsed_text = 2131951814;
  public static int cart_expanded_text = 2131951815;
  public static int cart_expired_cta = 2131951816;
  public static int cart_expired_message = 2131951817;
  public static int cart_expired_text = 2131951818;
  public static int cart_expired_title = 2131951819;
  public static int cart_service_fee_text = 2131951820;
  public static int cart_text_view_sum_text = 2131951821;
  public static int cart_tickets_empty_text = 2131951822;
  public static int cart_timer_reservation = 2131951823;
  /**
   * Names ending in _url hold an int identifier like any other field, not the link text itself.
   * Here the value is 2131951827, after a gap of three from cart_timer_reservation's 2131951823.
   */
  public static int check_baggage_size_url = 2131951827;
  public static int check_directions_to_stop_cta = 2131951828;
  public static int check_directions_to_stop_description = 2131951829;
  public static int check_directions_to_stop_title = 2131951830;
  public static int check_flixtrain_baggage_size_url = 2131951831;
  public static int checklist_child_safety_description = 2131951832;
  /**
   * Java names are case-sensitive, so this field must be written with the capital ETA and UK
   * exactly as declared. Its value, 2131951833, is below checkout_button_proceed_to_payment's, so
   * value order and the uppercase-before-lowercase character order of the names agree here.
   */
  public static int checkout_ETA_UK_disclaimer_text = 2131951833;
  /**
   * This is one of the widest jumps: from 2131951833 to 2131951870, which leaves 2131951870 −
   * 2131951833 − 1 = 36 numbers with no field in this class.
   */
  public static int checkout_button_proceed_to_payment = 2131951870;
  public static int checkout_card_expiry_date_hint = 2131951872;
  public static int checkout_card_security_code_hint = 2131951884;
  public static int checkout_children_consent_title = 2131951886;
  public static int checkout_children_consent_title_bus_url = 2131951887;
  /**
   * After the gap from 2131951887, this group of checkout fields runs without holes from
   * 2131951900 to 2131951904. The next field then jumps to 2131951922, skipping seventeen numbers.
   */
  public static int checkout_passenger_card_add_details = 2131951900;
  public static int checkout_passenger_card_edit = 2131951901;
  public static int checkout_passenger_card_header = 2131951902;
  public static int checkout_passengers_discount_id_number_us_veteran_title = 2131951903;
  public static int checkout_payment_card_header = 2131951904;
  public static int checkout_trip_operators_label = 2131951922;
  public static int choose_product_type_screen_title = 2131951941;
  public static int city_picker_permission_location = 2131951942;
  public static int close_dialog = 2131951944;
  /**
   * This skips 34 numbers, from 2131951944 up to 2131951979, and then carries on with
   * copied_to_clipboard at 2131951980.
   */
  public static int confirmation_schengen_disclaimer = 2131951979;
  public static int copied_to_clipboard = 2131951980;
  public static int country_picker_search_hint = 2131951983;
  public static int country_picker_title = 2131951984;
  public static int credit_card_title = 2131951985;
  /**
   * The card-brand titles run without holes from 2131951986 to 2131951995: ten brand-specific
   * fields after the generic credit_card_title at 2131951985. This class has no mapping from a
   * card brand to a field, so that choice belongs to whichever code reads them.
   */
  public static int credit_card_title_amex = 2131951986;
  public static int credit_card_title_cb = 2131951987;
  public static int credit_card_title_diners = 2131951988;
  public static int credit_card_title_discover = 2131951989;
  public static int credit_card_title_elo = 2131951990;
  public static int credit_card_title_hiper = 2131951991;
  public static int credit_card_title_hipercard = 2131951992;
  public static int credit_card_title_maestro = 2131951993;
  public static int credit_card_title_master = 2131951994;
  public static int credit_card_title_visa = 2131951995;
  /**
   * The three relative-day fields sit on adjacent numbers, 2131951996 to 2131951998. The next
   * field, delete_payment_confirmation_message, moves the numbers from the 21319519xx range into
   * 21319520xx while still rising by only five.
   */
  public static int day_today = 2131951996;
  public static int day_tomorrow = 2131951997;
  public static int day_yesterday = 2131951998;
  public static int delete_payment_confirmation_message = 2131952003;
  public static int delete_ticket_confirmation_message = 2131952004;
  public static int departure_station = 2131952005;
  public static int dialog_title_error = 2131952006;
  public static int discard_changes_dialog_title_format = 2131952007;
  public static int distance_format = 2131952008;
  public static int donation_description = 2131952009;
  public static int donation_text = 2131952010;
  /**
   * The duration unit fields cover 2131952012 to 2131952015. Nothing holds 2131952011, so
   * duration_days is not adjacent to donation_text.
   */
  public static int duration_days = 2131952012;
  public static int duration_hours = 2131952013;
  public static int duration_hrs = 2131952014;
  public static int duration_minutes = 2131952015;
  public static int dynamic_announcement_dismiss = 2131952016;
  public static int empty_cart = 2131952017;
  public static int enable_all_notifications_option = 2131952018;
  /**
   * The error fields are spread out, with small gaps at 2131952019–2131952021,
   * 2131952024–2131952026, 2131952028 and 2131952030. Each field still has its own number, and
   * none equals any other field's value.
   */
  public static int error_connection = 2131952022;
  public static int error_connection_title = 2131952023;
  public static int error_empty_field = 2131952027;
  public static int error_message_retry_button_text = 2131952029;
  public static int error_try_again_button = 2131952031;
  public static int error_wrong_response_format = 2131952032;
  public static int exploration_map_card_cta = 2131952034;
  public static int exploration_map_card_subtitle = 2131952035;
  public static int exploration_map_card_title = 2131952036;
  public static int exploration_map_change_origin_city = 2131952037;
  public static int exploration_map_pick_origin_city = 2131952038;
  public static int exploration_map_search_cta = 2131952039;
  public static int exploration_map_title = 2131952040;
  public static int explore_locations_location_not_available = 2131952041;
  public static int extra_price_confirm_button = 2131952043;
  public static int extra_section_additional_luggage_title = 2131952044;
  public static int extras_sms_description = 2131952045;
  public static int extras_sms_phone_number_hint = 2131952046;
  public static int extras_sms_title = 2131952047;
  public static int faq_item_booking_conditions_title = 2131952055;
  public static int faq_item_booking_conditions_url = 2131952056;
  public static int faq_item_need_help_title = 2131952057;
  public static int faq_item_need_help_url = 2131952058;
  public static int faq_item_privacy_policy_title = 2131952059;
  public static int faq_item_privacy_policy_url = 2131952060;
  public static int faq_item_station_locations_title = 2131952061;
  public static int faq_item_station_locations_url = 2131952062;
  public static int features_and_functional_notification_description = 2131952064;
  public static int features_and_functional_notification_header = 2131952065;
  public static int fee_banner_info = 2131952066;
  public static int finish_payment_booking_number_hint = 2131952077;
  public static int finish_payment_button_rate_text = 2131952078;
  /**
   * The braberio fields break the alphabetical order of the names but not the numeric order:
   * 2131952080 and 2131952081 fall between finish_payment_button_rate_text's 2131952078 and
   * force_update_android_version_unsupported_cta's 2131952082. Ascending values, not sorted names,
   * are what this table keeps throughout.
   */
  public static int braberio_luggage_policy_description = 2131952080;
  public static int braberio_luggage_policy_title = 2131952081;
  public static int force_update_android_version_unsupported_cta = 2131952082;
  public static int force_update_android_version_unsupported_rationale = 2131952083;
  public static int force_update_android_version_unsupported_title = 2131952084;
  public static int force_update_app_version_unsupported_cta = 2131952085;
  public static int force_update_app_version_unsupported_rationale = 2131952086;
  public static int force_update_app_version_unsupported_title = 2131952087;
  public static int gender_female = 2131952089;
  public static int gender_male = 2131952090;
  public static int gender_seating_female_constraint = 2131952091;
  public static int gender_seating_male_constraint = 2131952092;
  public static int gender_seating_select_passenger = 2131952093;
  public static int general = 2131952094;
  /**
   * Singular and plural wordings each get their own identifier, 2131952095 to 2131952098. Nothing
   * here selects between them by count, so that choice has to be made where the fields are read.
   */
  public static int general_types_ancillary_freeLuggage_handLuggage_plural = 2131952095;
  public static int general_types_ancillary_freeLuggage_handLuggage_singular = 2131952096;
  public static int general_types_ancillary_freeLuggage_luggage_plural = 2131952097;
  public static int general_types_ancillary_freeLuggage_luggage_singular = 2131952098;
  public static int generic_loading = 2131952102;
  public static int geofencing_dialog_description = 2131952103;
  public static int geofencing_dialog_negative_cta = 2131952104;
  public static int geofencing_dialog_positive_cta = 2131952105;
  public static int geofencing_dialog_subtitle = 2131952106;
  public static int geofencing_notification_cta = 2131952107;
  public static int geofencing_notification_description = 2131952108;
  public static int geofencing_notification_title = 2131952109;
  public static int geofencing_transfer_notification_cta = 2131952110;
  public static int geofencing_transfer_notification_description = 2131952111;
  public static int geofencing_transfer_notification_title = 2131952112;
  public static int home_post_booking_additional_luggage_button = 2131952119;
  public static int home_post_booking_additional_luggage_message = 2131952120;
  public static int home_post_booking_additional_luggage_title = 2131952121;
  public static int home_screen_myticket_title = 2131952122;
  public static int home_screen_search_button_text = 2131952123;
  public static int home_screen_search_from_placeholder = 2131952124;
  public static int home_screen_search_to_placeholder = 2131952125;
  public static int info_international_passport = 2131952129;
  public static int info_see_also_title_about = 2131952130;
  public static int invalid_email = 2131952131;
  public static int invalid_email_or_phone_number = 2131952132;
  public static int invalid_phone_number = 2131952133;
  public static int legal_notice = 2131952135;
  public static int legal_notice_url = 2131952136;
  public static int luggage_description = 2131952137;
  public static int luggage_sizes = 2131952138;
  /**
   * The value jumps from 2131952138 to 2131952157, skipping 18 numbers. The next field skips two
   * more, 2131952158 and 2131952159.
   */
  public static int marketing_notification_header = 2131952157;
  public static int material_dialog_title_select_birthdate = 2131952160;
  public static int material_dialog_title_select_document_expiry_date = 2131952161;
  /**
   * Another wide jump, from 2131952161 to 2131952182, leaves 20 numbers unused before this run of
   * five adjacent values ending at 2131952187.
   */
  public static int menu_debug_settings = 2131952182;
  public static int menu_recent_payment_delete = 2131952183;
  public static int menu_recent_payment_edit = 2131952184;
  public static int message_error_on_server = 2131952185;
  public static int message_internal_error = 2131952186;
  public static int mobile_extra_section_free_title = 2131952187;
  /**
   * This is the widest gap in the table: from 2131952187 to 2131952250 leaves 2131952250 −
   * 2131952187 − 1 = 62 numbers with no field. The fields that follow then run without holes up to
   * 2131952267.
   */
  public static int mytickets_find_booking_number_helper_text = 2131952250;
  public static int mytickets_find_booking_number_hint = 2131952251;
  public static int mytickets_find_booking_number_step = 2131952252;
  public static int mytickets_find_booking_number_step_description = 2131952253;
  public static int mytickets_find_button = 2131952254;
  public static int mytickets_find_contact_information_helper_text = 2131952255;
  public static int mytickets_find_contact_information_hint = 2131952256;
  public static int mytickets_find_contact_information_step = 2131952257;
  public static int mytickets_find_contact_information_step_description = 2131952258;
  public static int mytickets_find_header_text = 2131952259;
  public static int mytickets_find_success = 2131952260;
  public static int mytickets_no_tickets = 2131952261;
  public static int mytickets_pax_reserved_seats_title = 2131952262;
  public static int mytickets_pax_seats_train_coach = 2131952263;
  public static int mytickets_pax_unreserved_seats_title = 2131952264;
  public static int mytickets_ride_arrival = 2131952265;
  public static int mytickets_ride_departure = 2131952266;
  public static int mytickets_ride_line = 2131952267;
  public static int nec_card_invalid_number_error = 2131952269;
  public static int nec_card_number = 2131952270;
  public static int no_button = 2131952271;
  public static int non_twa_bottomsheet_button_title = 2131952273;
  public static int non_twa_bottomsheet_description = 2131952274;
  public static int non_twa_bottomsheet_header = 2131952275;
  public static int not_sure_where_to_go = 2131952278;
  public static int not_sure_where_to_start = 2131952279;
  public static int notification_permission_dialog_description = 2131952280;
  public static int notification_permission_dialog_subtitle = 2131952281;
  public static int notification_settings_subtitle = 2131952282;
  public static int notification_settings_title = 2131952283;
  public static int occ_extra_price_format = 2131952284;
  public static int occ_open_voucher_input_cta = 2131952285;
  public static int occ_redeemed_voucher_message = 2131952286;
  public static int occ_section_title_ancillary_offers = 2131952287;
  public static int occ_voucher_input_close_cta = 2131952288;
  public static int occ_voucher_input_hint = 2131952289;
  public static int occ_voucher_input_redeem_cta = 2131952290;
  public static int occ_voucher_input_remove_cta = 2131952291;
  public static int open_application_settings_action = 2131952292;
  public static int open_pdf_ticket = 2131952293;
  public static int operated_by_direct_line = 2131952294;
  public static int operated_by_with_transfer = 2131952295;
  public static int optional_helper_text = 2131952296;
  public static int order_booking_confirmation_attachment_label = 2131952297;
  public static int outbound_trip = 2131952298;
  public static int passenger_item_title = 2131952299;
  public static int passengers_adult_name_title = 2131952300;
  public static int passengers_adult_surname_title = 2131952301;
  public static int passengers_check_box_agree_with_children_perm_text = 2131952302;
  public static int passengers_child_requirements_title = 2131952303;
  public static int passengers_citizenship_title = 2131952304;
  public static int passengers_date_of_birth = 2131952305;
  public static int passengers_document_expiry_date_title = 2131952306;
  public static int passengers_document_issuing_country_title = 2131952307;
  public static int passengers_document_number_title = 2131952308;
  public static int passengers_document_type_title = 2131952309;
  public static int passengers_document_visa_permit_type_title = 2131952310;
  public static int passengers_passport_number_title = 2131952311;
  public static int passengers_schengen_requirements_message = 2131952312;
  public static int passengers_schengen_requirements_title = 2131952313;
  /**
   * The value moves from 2131952313 to 2131952319, skipping five. The next field skips four more
   * to reach 2131952324, after which the numbers run without holes for 34 fields up to 2131952358.
   */
  public static int pay_button = 2131952319;
  public static int payment_check = 2131952324;
  public static int payment_data_save = 2131952325;
  public static int payment_error_toast_agree_with_agb_text = 2131952326;
  public static int payment_error_toast_fill_field_text = 2131952327;
  public static int payment_form_passengers_missing_info = 2131952328;
  public static int payment_info_additional_address_hint = 2131952329;
  public static int payment_info_checkbox_need_invoice_text = 2131952330;
  public static int payment_info_city_hint = 2131952331;
  public static int payment_info_edit_company_hint = 2131952332;
  public static int payment_info_edit_company_tax_number_hint = 2131952333;
  public static int payment_info_email_hint = 2131952334;
  public static int payment_info_email_message = 2131952335;
  public static int payment_info_land_title = 2131952336;
  public static int payment_info_person_address_hint = 2131952337;
  public static int payment_info_person_type_title = 2131952338;
  public static int payment_info_postal_index_hint = 2131952339;
  public static int payment_list_empty_message = 2131952340;
  public static int payment_list_header_payment_types = 2131952341;
  public static int payment_list_header_recents = 2131952342;
  public static int payment_method_description = 2131952343;
  public static int payment_paysafe_description = 2131952344;
  /**
   * The 12h_less and 12h_more wordings are two separate identifiers, 2131952345 and 2131952346. No
   * time threshold or comparison is kept in this class; it only supplies the two numbers.
   */
  public static int payment_paysafe_trip_12h_less = 2131952345;
  public static int payment_paysafe_trip_12h_more = 2131952346;
  public static int payment_swish_app_not_installed_error_message = 2131952347;
  public static int payment_unkown_error_message = 2131952348;
  public static int paypal_connect = 2131952349;
  public static int pdf = 2131952350;
  public static int pdf_install_reader_message = 2131952351;
  public static int pdf_open_local_file = 2131952352;
  public static int pdf_show_online_dialog_button_no = 2131952353;
  public static int pdf_show_online_dialog_button_yes = 2131952354;
  public static int pdf_show_online_dialog_question = 2131952355;
  public static int pdf_show_online_dialog_title = 2131952356;
  public static int per_person = 2131952357;
  public static int permission_not_granted = 2131952358;
  public static int read_more = 2131952363;
  public static int required_helper_text = 2131952364;
  public static int resolved_locale = 2131952365;
  public static int return_trip = 2131952366;
  /**
   * These time-ago wordings sit on adjacent numbers from 2131952367, inside a run with no holes
   * that goes on to 2131952386.
   */
  public static int rti_a_minute_ago = 2131952367;
  public static int rti_few_minutes_ago = 2131952368;
  public static int rti_just_updated = 2131952369;
  public static int rti_last_updated = 2131952370;
  public static int rti_last_updated_at = 2131952371;
  public static int rti_notification_cta = 2131952372;
  public static int rti_notification_description = 2131952373;
  public static int rti_notification_title = 2131952374;
  public static int rti_timetable_leg_status_arrived = 2131952375;
  public static int rti_timetable_line_direction = 2131952376;
  public static int rti_timetable_missed_transfer_helper_message = 2131952377;
  public static int rti_timetable_missed_transfer_message = 2131952378;
  public static int rti_trip_info_message_missing_delay_data = 2131952379;
  public static int rti_trip_info_message_no_data = 2131952380;
  public static int rti_trip_info_message_trip_ended = 2131952381;
  public static int rti_trip_info_message_vehicle_location_unavailable_before_departure = 2131952382;
  public static int rti_trip_info_message_vehicle_location_unavailable_during_trip = 2131952383;
  public static int save_payment_description = 2131952384;
  public static int save_payment_title = 2131952385;
  public static int saved_payment_access_error_unknown = 2131952386;
  public static int search_mask_continent_africa = 2131952388;
  public static int search_mask_continent_asia = 2131952389;
  public static int search_mask_continent_europe = 2131952390;
  public static int search_mask_continent_north_america = 2131952391;
  public static int search_mask_continent_oceania = 2131952392;
  public static int search_mask_continent_south_america = 2131952393;
  public static int search_mask_select_city_hint = 2131952394;
  /**
   * One number, 2131952395, is skipped before this field. From here the search-result fields run
   * without holes up to 2131952438, 42 fields in a row.
   */
  public static int search_platform_fee_blue_banner_separate_variant_title = 2131952396;
  public static int search_platform_fee_blue_banner_title = 2131952397;
  public static int search_platform_fee_white_banner_title = 2131952398;
  public static int search_result_bottom_sheet_arrival = 2131952399;
  public static int search_result_bottom_sheet_remove_this_trip = 2131952400;
  public static int search_result_bottom_sheet_select_this_trip = 2131952401;
  public static int search_result_direct_trip_filter_title = 2131952402;
  public static int search_result_fastest_trip = 2131952403;
  public static int search_result_filter_no_trips = 2131952404;
  public static int search_result_filter_sort_by_title = 2131952405;
  public static int search_result_filter_title = 2131952406;
  public static int search_result_info_popup_connect_in = 2131952407;
  public static int search_result_lowest_price = 2131952408;
  public static int search_result_screen_filter = 2131952409;
  public static int search_result_sort_by_departure_hint = 2131952410;
  public static int search_result_sort_by_departure_title = 2131952411;
  public static int search_result_sort_by_duration_hint = 2131952412;
  public static int search_result_sort_by_duration_title = 2131952413;
  public static int search_result_sort_by_price_hint = 2131952414;
  public static int search_result_sort_by_price_title = 2131952415;
  public static int search_result_toast_select_tickets = 2131952416;
  public static int search_result_transportation_type_biogas_bus = 2131952417;
  public static int search_result_transportation_type_bus = 2131952418;
  public static int search_result_transportation_type_ferry = 2131952419;
  public static int search_result_transportation_type_hovercraft = 2131952420;
  public static int search_result_transportation_type_minibus = 2131952421;
  public static int search_result_transportation_type_shuttle = 2131952422;
  public static int search_result_transportation_type_train = 2131952423;
  public static int search_results_empty_results_action_modify_filters = 2131952424;
  public static int search_results_empty_results_action_search_tickets = 2131952425;
  public static int search_results_empty_results_desc_for_filters = 2131952426;
  public static int search_results_empty_results_nearby_distance = 2131952427;
  public static int search_results_empty_results_title = 2131952428;
  public static int search_results_empty_results_title_alternatives = 2131952429;
  public static int search_results_empty_results_title_next_available_date = 2131952430;
  public static int search_results_empty_results_title_no_trips_on_date = 2131952431;
  public static int search_results_new_stations_warning = 2131952432;
  public static int search_results_show_earlier_trips = 2131952433;
  public static int search_results_station_location_button_text = 2131952434;
  public static int search_results_trip_occupancy_high = 2131952435;
  public static int search_results_trip_occupancy_low = 2131952436;
  public static int search_results_trip_occupancy_medium = 2131952437;
  public static int search_tab_bus_and_train = 2131952438;
  /**
   * Three numbers, 2131952439 to 2131952441, are skipped before the seat map fields. The seat
   * fields then rise one by one to 2131952459.
   */
  public static int seat_map_assigned_seating = 2131952442;
  public static int seat_map_change_seats = 2131952443;
  public static int seat_map_reserve_seats = 2131952444;
  public static int seat_map_unassigned_seating = 2131952445;
  public static int seat_map_view_my_seat = 2131952446;
  public static int seat_reservation_already_booked_seat_error = 2131952447;
  public static int seat_reservation_and_luggage_description = 2131952448;
  public static int seat_reservation_bus_lower_deck = 2131952449;
  public static int seat_reservation_bus_upper_deck = 2131952450;
  public static int seat_reservation_max_selected_error_msg = 2131952451;
  public static int seat_reservation_not_available = 2131952452;
  public static int seat_reservation_not_available_description = 2131952453;
  public static int seat_reservation_screen_title = 2131952454;
  public static int seat_reservation_toolbar_subtitle = 2131952455;
  public static int seat_reservation_train_direction_warning = 2131952456;
  public static int seat_reservation_train_x_deck = 2131952457;
  public static int select_calendar_title = 2131952458;
  public static int select_your_seat = 2131952459;
  public static int selected_product_type_title = 2131952461;
  public static int settings_app_language_title = 2131952462;
  public static int settings_distance_unit = 2131952463;
  public static int settings_distance_unit_dialog_title = 2131952464;
  /**
   * Each distance unit has a name field and a separate symbol field, giving four identifiers from
   * 2131952465 to 2131952468. Pairing a unit with its symbol is left to the code that reads them.
   */
  public static int settings_distance_unit_kilometers = 2131952465;
  public static int settings_distance_unit_kilometers_symbol = 2131952466;
  public static int settings_distance_unit_miles = 2131952467;
  public static int settings_distance_unit_miles_symbol = 2131952468;
  public static int settings_in_app_messages_description = 2131952469;
  public static int settings_in_app_messages_title = 2131952470;
  public static int settings_notification_preferences = 2131952471;
  public static int settings_privacy_settings_description = 2131952472;
  public static int settings_privacy_settings_title = 2131952473;
  public static int settings_screen_currency_title = 2131952474;
  public static int shortcuts_booking_long = 2131952475;
  public static int shortcuts_booking_short = 2131952476;
  public static int shortcuts_bus_stops_long = 2131952477;
  public static int shortcuts_bus_stops_short = 2131952478;
  public static int shortcuts_my_tickets_long = 2131952479;
  public static int shortcuts_my_tickets_short = 2131952480;
  public static int sorry_no_calendars_on_device = 2131952483;
  public static int station_address_copied_message = 2131952487;
  public static int station_address_format = 2131952488;
  public static int station_departures_arrivals_no_lines = 2131952489;
  public static int station_filter_arrivals_title = 2131952490;
  public static int station_filter_cancel = 2131952491;
  public static int station_filter_departures_title = 2131952492;
  public static int station_tab_arrivals_title = 2131952493;
  public static int station_tab_departures_title = 2131952494;
  public static int stations_location_permission_action = 2131952495;
  public static int stations_location_permission_description = 2131952496;
  public static int stations_location_permission_title = 2131952497;
  public static int stations_nearby_stations_error_description = 2131952498;
  public static int stations_nearby_stations_error_title = 2131952499;
  public static int stations_nearby_stations_header = 2131952500;
  public static int stations_no_nearby_stations_description = 2131952501;
  public static int stations_no_nearby_stations_title = 2131952502;
  public static int stations_search_box_hint = 2131952503;
  public static int stations_search_hint = 2131952504;
  public static int success_screen_confirmed = 2131952507;
  public static int success_screen_download_issue_description = 2131952508;
  public static int success_screen_download_issue_title = 2131952509;
  public static int success_screen_email_info = 2131952510;
  public static int success_screen_find_my_booking_title = 2131952511;
  public static int success_screen_free_seat_message = 2131952512;
  public static int summary_title = 2131952514;
  /**
   * The value jumps from 2131952514 to 2131952536, leaving 21 numbers with no field before the tab
   * title fields.
   */
  public static int tab_title_booking = 2131952536;
  public static int tab_title_info = 2131952537;
  public static int tab_title_stations = 2131952538;
  public static int ticket_detail_view_unassigned_seat = 2131952540;
  /**
   * A long run without holes starts here: the fields from ticket_detail_view_unassigned_seat to
   * timetable_separator_dayname take every number from 2131952540 to 2131952578.
   */
  public static int ticket_details_add_to_calendar_cta = 2131952541;
  public static int ticket_details_arrival_trip_leg_title = 2131952542;
  public static int ticket_details_canceled_ticket_description = 2131952543;
  public static int ticket_details_canceled_ticket_title = 2131952544;
  public static int ticket_details_departure_time_header = 2131952545;
  public static int ticket_details_destination_header = 2131952546;
  public static int ticket_details_gender_female = 2131952547;
  public static int ticket_details_gender_male = 2131952548;
  public static int ticket_details_go_to_tickets_cta = 2131952549;
  public static int ticket_details_new_stations_warning = 2131952550;
  public static int ticket_details_passengers_and_extras_title = 2131952551;
  public static int ticket_details_platform_information = 2131952552;
  public static int ticket_details_platform_number_android = 2131952553;
  public static int ticket_details_tab_info = 2131952554;
  public static int ticket_details_tab_manage_bookings = 2131952555;
  public static int ticket_details_tab_trip = 2131952556;
  public static int ticket_details_title = 2131952557;
  public static int ticket_details_track_your_itinerary_cta = 2131952558;
  public static int ticket_details_track_your_trip_cta = 2131952559;
  public static int ticket_details_trip_direction_to_station = 2131952560;
  public static int ticket_details_trip_leg_title = 2131952561;
  public static int ticket_details_trip_line_direction = 2131952562;
  public static int ticket_details_trip_line_number = 2131952563;
  public static int ticket_details_trip_navigate_around_station = 2131952564;
  public static int ticket_details_turkish_pickup_points = 2131952565;
  public static int ticket_list_manage_trip = 2131952566;
  public static int ticket_list_open_ticket = 2131952567;
  public static int ticket_list_past_trips_header_collapsed = 2131952568;
  public static int ticket_list_past_trips_header_expanded = 2131952569;
  public static int ticket_loading_error_description = 2131952570;
  public static int ticket_loading_error_title = 2131952571;
  public static int ticket_update_error = 2131952572;
  public static int ticket_updated = 2131952573;
  public static int ticket_updated_seats = 2131952574;
  public static int ticket_updated_tag_text = 2131952575;
  public static int timetable_header_direction = 2131952576;
  public static int timetable_separator = 2131952577;
  public static int timetable_separator_dayname = 2131952578;
  /**
   * Seven numbers are skipped here, 2131952579 to 2131952585. The run then goes on without holes
   * to 2131952617 at update_checker_dialog_cancel.
   */
  public static int transaction_is_secured_with_encryption = 2131952586;
  public static int transfer_station_title = 2131952587;
  public static int travel_with_children = 2131952588;
  public static int trip_card_header = 2131952589;
  public static int trip_checklist_arrive_in_time_before_departure = 2131952590;
  public static int trip_checklist_arrive_prior_departure_description = 2131952591;
  public static int trip_checklist_id_title = 2131952592;
  public static int trip_checklist_items_title = 2131952593;
  public static int trip_checklist_nec_card_description = 2131952594;
  public static int trip_checklist_nec_card_title = 2131952595;
  public static int trip_checklist_travel_requirements = 2131952596;
  public static int trip_detail_title = 2131952597;
  public static int trip_details_interconnection_message = 2131952598;
  public static int trip_details_rti_cancelled = 2131952599;
  public static int trip_details_rti_delayed = 2131952600;
  public static int trip_details_rti_on_time = 2131952601;
  public static int trip_info_card_stops_and_times_cta = 2131952602;
  public static int trip_share_via = 2131952603;
  public static int trip_sharing_arrival = 2131952604;
  public static int trip_sharing_arrival_destination = 2131952605;
  public static int trip_sharing_departure = 2131952606;
  public static int trip_sharing_details = 2131952607;
  public static int trip_sharing_google_map_location = 2131952608;
  public static int trip_sharing_title = 2131952609;
  public static int trip_sharing_tracking = 2131952610;
  public static int trip_sharing_url = 2131952611;
  public static int trip_type_with_transfer = 2131952612;
  public static int trip_updates_notification_description = 2131952613;
  public static int trip_updates_notification_header = 2131952614;
  public static int upcoming_trip_cancelled_ride_info = 2131952615;
  public static int upcoming_trip_ticket_details_cta = 2131952616;
  public static int update_checker_dialog_cancel = 2131952617;
  /**
   * The last literals jump from 2131952617 to 2131952628 and then to 2131952630, leaving
   * 2131952618–2131952627 and 2131952629 unused.
   */
  public static int view_station_cta = 2131952628;
  public static int yes_button = 2131952630;
  /**
   * This is the highest literal, 2131952631. From 2131951649 to here is 983 numbers, and 606
   * literal fields use them, so 377 numbers in the range have no field. This class does not check
   * that numbers are unique: a new literal that reused an existing number would give two names the
   * same value without any error. The top value is 15531016 below Integer.MAX_VALUE, 2147483647,
   * so every literal fits in an int without overflow.
   */
  public static int your_trip_was_added_to_calendar = 2131952631;

  /** The checklist's policy links; they have no number in the table above, so aapt2 gives them theirs. */
  public static int braberio_checklist_policy_url = resources.R.string.braberio_checklist_policy_url;
  /**
   * Like braberio_checklist_policy_url just above, this is not a literal: it takes whatever
   * resources.R.string.braberio_luggage_policy_url holds when this class initializes. That step
   * runs after every literal field has been set. Nothing here links its value to the ascending
   * sequence above or to the other braberio fields.
   */
  public static int braberio_luggage_policy_url = resources.R.string.braberio_luggage_policy_url;
}
