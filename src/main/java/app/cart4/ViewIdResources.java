/*
 * View resource ids for the cart summary, item rows, trip details, fee, carbon offset, voucher and
 * total views, and a dialog view, held as public static int fields. Views that belong together
 * share a prefix. Code reaches each view through its field here, so renaming a field means
 * updating every use of it.
 */
package app.cart4;

public abstract class ViewIdResources {

    /**
     * vccoc_ ids are for carbon offset compensation, its price and its donation text.
     */
    public static int vccoc_carbon_offset_compensation = 2131363482;

    public static int vccoc_carbon_offset_compensation_price = 2131363483;

    public static int vccoc_donation_text = 2131363484;

    /**
     * vci_ ids are for an item row's dates, extras, products, separators, trip details and title.
     */
    public static int vci_departure_arrival_date = 2131363493;

    public static int vci_departure_date = 2131363494;

    public static int vci_extras_bottom_barrier = 2131363499;

    public static int vci_extras_description = 2131363500;

    public static int vci_extras_price = 2131363501;

    public static int vci_product_description = 2131363503;

    public static int vci_product_price = 2131363504;

    public static int vci_products = 2131363505;

    public static int vci_separator1 = 2131363506;

    public static int vci_separator2 = 2131363507;

    public static int vci_trip_details = 2131363509;

    public static int vci_trip_title = 2131363510;

    /**
     * vcitd_ ids are for trip details: the circles, stations, times and transfer count.
     */
    public static int vcitd_barrier_time = 2131363511;

    public static int vcitd_circle_connection = 2131363512;

    public static int vcitd_circle_end = 2131363513;

    public static int vcitd_circle_start = 2131363514;

    public static int vcitd_station_end = 2131363515;

    public static int vcitd_station_start = 2131363516;

    public static int vcitd_time_end = 2131363517;

    public static int vcitd_time_start = 2131363518;

    public static int vcitd_transfers_count = 2131363519;

    /**
     * vcs_ ids are for the summary's items, container, timer, total, fee, offset and voucher.
     */
    public static int vcs_cart_items = 2131363523;

    public static int vcs_container = 2131363524;

    public static int vcs_timer = 2131363525;

    public static int vcs_total_view = 2131363526;

    public static int vcs_view_cart_carbon_offset_compensation = 2131363527;

    public static int vcs_view_cart_service_fee = 2131363528;

    public static int vcs_voucher_view = 2131363529;

    /**
     * vcsf_ ids are for the service fee, its price and its text.
     */
    public static int vcsf_service_fee = 2131363530;

    public static int vcsf_service_fee_price = 2131363531;

    public static int vcsf_service_fee_text = 2131363532;

    /**
     * vcsr_ ids are for items, container, fee, offset and voucher.
     */
    public static int vcsr_cart_items = 2131363535;

    public static int vcsr_container = 2131363536;

    public static int vcsr_view_cart_service_fee = 2131363537;

    public static int vcsr_view_cart_varbon_offset_compensation = 2131363538;

    public static int vcsr_voucher_view = 2131363539;

    /**
     * vct_ ids are for the total's label, price and voucher.
     */
    public static int vct_label = 2131363540;

    public static int vct_price = 2131363541;

    public static int vct_voucher = 2131363542;

    /**
     * vcv_ ids are for the voucher, its description and its price.
     */
    public static int vcv_voucher = 2131363543;

    public static int vcv_voucher_description = 2131363544;

    public static int vcv_voucher_price = 2131363545;

    /**
     * vd_ ids are for the dialog's buttons, guidelines, image, message and title.
     */
    public static int vd_button_primary = 2131363546;

    public static int vd_button_secondary = 2131363547;

    public static int vd_guideline_left = 2131363548;

    public static int vd_guideline_right = 2131363549;

    public static int vd_image = 2131363550;

    public static int vd_message = 2131363551;

    public static int vd_title = 2131363552;
}
