/*
 * Holds layout resource ids as mutable public static int fields, grouped by activity_, fragment_,
 * item_ and view_ names. Names are alphabetical and values rise strictly with them, so no two
 * fields share a value.
 */
package app.cart6;

public abstract class Layout2 {
    /**
     * The six activity_ layouts have gaps between them: activity_checkout is 2131558449 and
     * activity_finish_payment is 2131558455, so no id can be derived from another.
     */
    public static int activity_cart_expired = 2131558448;
    public static int activity_checkout = 2131558449;
    public static int activity_finish_payment = 2131558455;
    public static int activity_invoice = 2131558457;
    public static int activity_passenger = 2131558461;
    public static int activity_payment_method_picker = 2131558463;
    /**
     * Each fragment_ layout has a value separate from its activity_ counterpart, for example
     * fragment_checkout at 2131558565 versus activity_checkout at 2131558449.
     */
    public static int fragment_checkout = 2131558565;
    public static int fragment_finish_payment = 2131558570;
    public static int fragment_invoice = 2131558574;
    public static int fragment_passenger = 2131558593;
    public static int item_consent = 2131558630;
    public static int item_dropdown_payment_header = 2131558633;
    public static int item_dropdown_payment_recent = 2131558634;
    public static int item_dropdown_payment_type = 2131558635;
    public static int item_passenger_form = 2131558657;
    public static int view_carrier_item = 2131558795;
    public static int view_carriers = 2131558796;
    public static int view_checkout_confirmation = 2131558805;
    /**
     * view_checkout_confirmation and view_checkout_confirmation_v1 are two separate layouts, at
     * 2131558805 and 2131558806, and code must pick one by name.
     */
    public static int view_checkout_confirmation_v1 = 2131558806;
    public static int view_checkout_error = 2131558807;
    public static int view_checkout_step_header = 2131558808;
    public static int view_children_consent = 2131558809;
    public static int view_consents = 2131558814;
    public static int view_contact_info = 2131558815;
    public static int view_extras_card = 2131558824;
    public static int view_extras_donation = 2131558825;
    public static int view_extras_luggage = 2131558826;
    public static int view_extras_luggage_allowance = 2131558827;
    public static int view_extras_seats = 2131558828;
    public static int view_extras_sms = 2131558829;
    public static int view_gender_radio_button = 2131558832;
    public static int view_passenger_card = 2131558856;
    public static int view_passenger_consent = 2131558857;
    public static int view_payment_address = 2131558858;
    public static int view_payment_card = 2131558859;
    public static int view_payment_invoice = 2131558861;
    public static int view_payment_method_divider = 2131558862;
    public static int view_payment_methods = 2131558863;
    public static int view_paysafe_description = 2131558864;
    public static int view_phone_number = 2131558865;
    public static int view_seat_reservation_card = 2131558880;
    public static int view_secure_payment = 2131558883;
    public static int view_suggestion = 2131558886;
    public static int view_suggestion_with_delete_button = 2131558887;
    public static int view_terms_and_conditions = 2131558889;
    public static int view_uk_travel_consent = 2131558907;
    public static int view_voucher_input = 2131558912;
}
