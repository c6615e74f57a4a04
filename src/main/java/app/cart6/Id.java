/*
 * Holds view id resources as mutable public static int fields, one per name, read at runtime
 * rather than inlined. Names run in alphabetical order and values rise strictly with them, so
 * every value in this class is distinct. The values have gaps, so an id can never be found by
 * adding an offset to a neighbour.
 */
package app.cart6;

public abstract class Id {
    /**
     * The gap from ac_fragment_container at 2131361814 to ace_dialog at 2131361850 shows how far
     * apart neighbouring values can be.
     */
    public static int ac_fragment_container = 2131361814;
    public static int ace_dialog = 2131361850;
    public static int afp_container = 2131361891;
    public static int ai_container = 2131361893;
    public static int ap_container = 2131361917;
    public static int apmp_list = 2131361921;
    public static int apmp_parent_container = 2131361922;
    public static int apmp_toolbar = 2131361923;
    /**
     * extras, passengers, payment and seatReservation have no prefix. They still sort
     * alphabetically: extras, at 2131362266, falls between apmp_toolbar and fc_carriers.
     */
    public static int extras = 2131362266;
    /**
     * The thirteen fc_ ids run one value apart, from fc_carriers at 2131362331 to fc_toolbar at
     * 2131362343. That run belongs to the current values only, and no code may rely on it.
     */
    public static int fc_carriers = 2131362331;
    public static int fc_cart_summary = 2131362332;
    public static int fc_confirmation = 2131362333;
    public static int fc_consent_container = 2131362334;
    public static int fc_consents = 2131362335;
    public static int fc_error = 2131362336;
    public static int fc_extras_card = 2131362337;
    public static int fc_passenger_card = 2131362338;
    public static int fc_payment_card = 2131362339;
    public static int fc_scroll = 2131362340;
    public static int fc_seat_reservation_card = 2131362341;
    public static int fc_terms_and_conditions = 2131362342;
    public static int fc_toolbar = 2131362343;
    /**
     * The ffp_ block has gaps: ffp_email_message is 2131362377 but the next name,
     * ffp_find_my_booking, is 2131362381. Likewise ffp_free_seat_title at 2131362385 is followed
     * by ffp_interview at 2131362387.
     */
    public static int ffp_add_to_calendar = 2131362374;
    public static int ffp_booking_details = 2131362375;
    public static int ffp_confirm_message = 2131362376;
    public static int ffp_email_message = 2131362377;
    public static int ffp_find_my_booking = 2131362381;
    public static int ffp_free_seat_background = 2131362382;
    public static int ffp_free_seat_group = 2131362383;
    public static int ffp_free_seat_message = 2131362384;
    public static int ffp_free_seat_title = 2131362385;
    public static int ffp_interview = 2131362387;
    public static int ffp_loader = 2131362388;
    public static int ffp_mytickets = 2131362389;
    public static int ffp_order_number = 2131362390;
    public static int ffp_order_number_label = 2131362391;
    public static int ffp_order_number_label_wrapper = 2131362392;
    public static int ffp_order_number_wrapper = 2131362393;
    public static int ffp_parent = 2131362394;
    public static int ffp_passport_message_space = 2131362395;
    public static int ffp_schengen_disclaimer = 2131362396;
    public static int ffp_schengen_disclaimer_icon = 2131362397;
    public static int ffp_schengen_disclaimer_text = 2131362398;
    public static int ffp_ticket_download_issue = 2131362399;
    public static int ffp_ticket_download_issue_description = 2131362400;
    public static int ffp_ticket_download_issue_icon = 2131362401;
    public static int ffp_ticket_download_issue_title = 2131362402;
    public static int ffp_toolbar = 2131362403;
    /**
     * The thirteen fi_ ids run without gaps from 2131362421 to 2131362433. Their fi_save and
     * fi_toolbar are separate from the fp_ ids with the same suffixes.
     */
    public static int fi_additional_address_company_name = 2131362421;
    public static int fi_city = 2131362422;
    public static int fi_country = 2131362423;
    public static int fi_last_name = 2131362424;
    public static int fi_name = 2131362425;
    public static int fi_parent_container = 2131362426;
    public static int fi_person_type = 2131362427;
    public static int fi_person_type_hint = 2131362428;
    public static int fi_postal_index = 2131362429;
    public static int fi_save = 2131362430;
    public static int fi_street_address = 2131362431;
    public static int fi_tax_number = 2131362432;
    public static int fi_toolbar = 2131362433;
    /**
     * The eight fp_ ids run from fp_child_consent at 2131362468 to fp_uk_travel_consent at
     * 2131362475.
     */
    public static int fp_child_consent = 2131362468;
    public static int fp_contact_info_input = 2131362469;
    public static int fp_error_message = 2131362470;
    public static int fp_parent_container = 2131362471;
    public static int fp_passengers = 2131362472;
    public static int fp_save = 2131362473;
    public static int fp_toolbar = 2131362474;
    public static int fp_uk_travel_consent = 2131362475;
    /**
     * These ic_ names are view ids. Drawable also has ic_ names, but those are images with
     * unrelated values, so the class qualifier decides which is meant, for example Id.ic_checkbox
     * versus Drawable.ic_close_circle.
     */
    public static int ic_checkbox = 2131362676;
    public static int ic_container = 2131362678;
    public static int ic_divider = 2131362681;
    public static int ic_marketing_consent_text = 2131362682;
    /**
     * The idph_, idpr_ and idpt_ ids are neighbours: idph_header at 2131362687, five idpr_ ids
     * from 2131362688 to 2131362692, then idpt_name at 2131362693.
     */
    public static int idph_header = 2131362687;
    public static int idpr_image_overflow = 2131362688;
    public static int idpr_image_payment_type_icon = 2131362689;
    public static int idpr_separator = 2131362690;
    public static int idpr_text_payment_info = 2131362691;
    public static int idpr_text_payment_type = 2131362692;
    public static int idpt_name = 2131362693;
    /**
     * The twenty-three ipf_ ids run without gaps from ipf_birthdate at 2131362763 to
     * ipf_visa_permit_type at 2131362785. ipf_firstname_suggestions is distinct from
     * vs_firstname_suggestions at 2131363787.
     */
    public static int ipf_birthdate = 2131362763;
    public static int ipf_card_child_permission = 2131362764;
    public static int ipf_card_gender_radio_group = 2131362765;
    public static int ipf_card_schengen_requirements = 2131362766;
    public static int ipf_citizenship = 2131362767;
    public static int ipf_discount_id_number = 2131362768;
    public static int ipf_first_name = 2131362769;
    public static int ipf_firstname_suggestions = 2131362770;
    public static int ipf_identification_expiry_date = 2131362771;
    public static int ipf_identification_issuing_country = 2131362772;
    public static int ipf_identification_number = 2131362773;
    public static int ipf_identification_type = 2131362774;
    public static int ipf_ipf_container = 2131362775;
    public static int ipf_last_name = 2131362776;
    public static int ipf_lastname_suggestions = 2131362777;
    public static int ipf_passenger_type = 2131362778;
    public static int ipf_phone_container = 2131362779;
    public static int ipf_schengen_requirements = 2131362780;
    public static int ipf_schengen_requirements_checkbox = 2131362781;
    public static int ipf_schengen_requirements_icon = 2131362782;
    public static int ipf_suggestions_barrier = 2131362783;
    public static int ipf_text_first_name = 2131362784;
    public static int ipf_visa_permit_type = 2131362785;
    public static int mrpa_delete = 2131363014;
    public static int passengers = 2131363089;
    public static int payment = 2131363096;
    public static int seatReservation = 2131363168;
    /**
     * The four vc_ ids run from 2131363462 to 2131363465. vc_consentList is one of the camelCase
     * names and must be spelled exactly.
     */
    public static int vc_consentList = 2131363462;
    public static int vc_label = 2131363463;
    public static int vc_outbound_carriers = 2131363464;
    public static int vc_progress = 2131363465;
    /**
     * vcc_ and vccv_ both have buy_btn, buy_progress_bar, total_price and total_title at different
     * values, for example vcc_buy_btn at 2131363473 and vccv_buy_btn at 2131363485. Only vcc_ has
     * the consent ids, so the two sets are not interchangeable.
     */
    public static int vcc_buy_btn = 2131363473;
    public static int vcc_buy_progress_bar = 2131363474;
    public static int vcc_children_consent_title = 2131363475;
    public static int vcc_consent_checkbox = 2131363476;
    public static int vcc_total_price = 2131363480;
    public static int vcc_total_title = 2131363481;
    public static int vccv_buy_btn = 2131363485;
    public static int vccv_buy_progress_bar = 2131363486;
    public static int vccv_total_price = 2131363487;
    public static int vccv_total_title = 2131363488;
    /**
     * The three vce_ ids are consecutive from 2131363489.
     */
    public static int vce_error_container = 2131363489;
    public static int vce_error_message = 2131363490;
    public static int vce_retry_icon = 2131363491;
    /**
     * The vci_ ids have gaps: vci_email_message is 2131363498 and vci_phone_container is
     * 2131363502.
     */
    public static int vci_email = 2131363495;
    public static int vci_email_container = 2131363496;
    public static int vci_email_header = 2131363497;
    public static int vci_email_message = 2131363498;
    public static int vci_phone_container = 2131363502;
    public static int vci_transfer = 2131363508;
    public static int vcsh_number = 2131363533;
    public static int vcsh_title = 2131363534;
    public static int vec_extras_card = 2131363571;
    public static int vec_extras_sms = 2131363572;
    public static int vec_header = 2131363573;
    /**
     * ved_, vel_, vela_ and ves_ each have their own container, icon and title ids. The same
     * suffix never means the same value: ved_title is 2131363587 and vel_title is 2131363599.
     */
    public static int ved_checkmark = 2131363582;
    public static int ved_container = 2131363583;
    public static int ved_description = 2131363584;
    public static int ved_icon = 2131363585;
    public static int ved_switch = 2131363586;
    public static int ved_title = 2131363587;
    public static int ved_value = 2131363588;
    public static int vel_added_additional_luggage = 2131363592;
    public static int vel_added_bulky_luggage = 2131363593;
    public static int vel_arrow = 2131363594;
    public static int vel_checkmark = 2131363595;
    public static int vel_container = 2131363596;
    public static int vel_description = 2131363597;
    public static int vel_icon = 2131363598;
    public static int vel_title = 2131363599;
    public static int vela_container = 2131363600;
    public static int vela_hand_luggage_description = 2131363601;
    public static int vela_hold_luggage_description = 2131363602;
    public static int vela_icon = 2131363603;
    public static int vela_title = 2131363604;
    /**
     * ves_ holds two sets, plain ves_ names and ves_seats_ names, each with its own container,
     * icon and title. For example, ves_seats_title is 2131363616 and ves_title is 2131363618.
     */
    public static int ves_container = 2131363607;
    public static int ves_description = 2131363608;
    public static int ves_icon = 2131363609;
    public static int ves_phone_container = 2131363610;
    public static int ves_seats_arrow = 2131363611;
    public static int ves_seats_checkmark = 2131363612;
    public static int ves_seats_container = 2131363613;
    public static int ves_seats_description = 2131363614;
    public static int ves_seats_icon = 2131363615;
    public static int ves_seats_title = 2131363616;
    public static int ves_switch = 2131363617;
    public static int ves_title = 2131363618;
    public static int vpa_address_container = 2131363724;
    public static int vpa_invoice_address = 2131363725;
    public static int vpa_invoice_edit_icon = 2131363726;
    /**
     * The twenty vpc_ ids run without gaps from vpc_address at 2131363738 to vpc_voucher_input at
     * 2131363757. They include separate divider ids for address, invoice, payment methods, save
     * switch and secure payment.
     */
    public static int vpc_address = 2131363738;
    public static int vpc_address_divider = 2131363739;
    public static int vpc_card_header = 2131363740;
    public static int vpc_edit_button = 2131363741;
    public static int vpc_edit_passengers = 2131363742;
    public static int vpc_edit_payment = 2131363743;
    public static int vpc_email = 2131363744;
    public static int vpc_enter_passenger_details = 2131363745;
    public static int vpc_invoice = 2131363746;
    public static int vpc_invoice_divider = 2131363747;
    public static int vpc_passenger_container = 2131363748;
    public static int vpc_passengers = 2131363749;
    public static int vpc_payment_methods = 2131363750;
    public static int vpc_payment_methods_divider = 2131363751;
    public static int vpc_progress = 2131363752;
    public static int vpc_save_switch = 2131363753;
    public static int vpc_save_switch_divider = 2131363754;
    public static int vpc_secure_payment = 2131363755;
    public static int vpc_secure_payment_divider = 2131363756;
    public static int vpc_voucher_input = 2131363757;
    /**
     * The ten vpd_ ids are consecutive from 2131363758 to 2131363767. They include vpd_retailers
     * and two trip ids that differ only in less_than_12_hours and more_than_12_hours.
     */
    public static int vpd_7_eleven = 2131363758;
    public static int vpd_cvs = 2131363759;
    public static int vpd_description = 2131363760;
    public static int vpd_divider = 2131363761;
    public static int vpd_dollar_general = 2131363762;
    public static int vpd_retailers = 2131363763;
    public static int vpd_trip_less_than_12_hours = 2131363764;
    public static int vpd_trip_more_than_12_hours = 2131363765;
    public static int vpd_walgreens = 2131363766;
    public static int vpd_walmart = 2131363767;
    public static int vpi_checkmark = 2131363768;
    public static int vpi_invoice_icon = 2131363769;
    public static int vpi_invoice_switch = 2131363770;
    public static int vpm_payment_methods = 2131363771;
    public static int vpmd_divider = 2131363772;
    /**
     * The eight vpn_ ids run without gaps from vpn_container at 2131363773 to vpn_select_country
     * at 2131363780.
     */
    public static int vpn_container = 2131363773;
    public static int vpn_country_flag = 2131363774;
    public static int vpn_divider = 2131363775;
    public static int vpn_drop_down = 2131363776;
    public static int vpn_isd_code = 2131363777;
    public static int vpn_phone_helper_text = 2131363778;
    public static int vpn_phone_number = 2131363779;
    public static int vpn_select_country = 2131363780;
    public static int vs_firstname_suggestions = 2131363787;
    public static int vsrc_extras_card = 2131363824;
    public static int vsrc_header = 2131363825;
    public static int vswdb_suggestion_item_delete = 2131363835;
    public static int vswdb_suggestion_item_text = 2131363836;
    public static int vtac_checkbox = 2131363841;
    public static int vtac_container = 2131363842;
    public static int vtac_text = 2131363843;
    /**
     * The five vutc_ ids, from 2131363942 to 2131363946, include separate header ids for the child
     * consent and the uk consent.
     */
    public static int vutc_child_consent_header = 2131363942;
    public static int vutc_children_consent_title = 2131363943;
    public static int vutc_consent_checkbox = 2131363944;
    public static int vutc_parent = 2131363945;
    public static int vutc_uk_consent_header = 2131363946;
    /**
     * The twelve vvi_ ids run from 2131363968 to 2131363979. vvi_redeem_button pairs with
     * vvi_redeeming_progress_bar, and vvi_remove_button with vvi_removing_progress_bar.
     */
    public static int vvi_close_button = 2131363968;
    public static int vvi_open_button = 2131363969;
    public static int vvi_redeem_button = 2131363970;
    public static int vvi_redeeming_progress_bar = 2131363971;
    public static int vvi_remove_button = 2131363972;
    public static int vvi_removing_progress_bar = 2131363973;
    public static int vvi_voucher_container = 2131363974;
    public static int vvi_voucher_input_opened_group = 2131363975;
    public static int vvi_voucher_redeemed_group = 2131363976;
    public static int vvi_voucher_redeemed_icon = 2131363977;
    public static int vvi_voucher_redeemed_message = 2131363978;
    public static int vvi_voucher_value = 2131363979;
}
