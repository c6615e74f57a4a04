/*
 * Holds drawable resource ids as public static int fields that checkout code reads by name. The
 * fields are not final, so Java does not inline them where they are used: each read fetches the
 * current value, and any code can reassign one. The class is abstract and has nothing but these
 * fields.
 */
package app.cart6;

public abstract class Drawable {
    /**
     * Names are in alphabetical order and values rise strictly with them, so no two fields share a
     * value. For example, afp_booking_number_background is 2131230858 and afp_free_seat_background
     * is 2131230859.
     */
    public static int afp_booking_number_background = 2131230858;
    public static int afp_free_seat_background = 2131230859;
    public static int atmosfair_logo = 2131230862;
    public static int bg_pax_suggestion_item = 2131230878;
    public static int bg_pax_suggestion_item_normal = 2131230879;
    public static int bg_pax_suggestion_item_pressed = 2131230880;
    public static int bg_phone_number_container = 2131230881;
    public static int bg_step_number = 2131230887;
    public static int checkout_extras_hand_luggage_allowance_background = 2131230901;
    public static int checkout_extras_luggage_allowance_background = 2131230902;
    public static int ic_7_eleven = 2131230961;
    public static int ic_blue_info = 2131230978;
    public static int ic_checkout_extras_arrow = 2131231005;
    public static int ic_checkout_extras_check_mark = 2131231006;
    public static int ic_checkout_extras_donation = 2131231007;
    public static int ic_checkout_extras_hand_luggage_allowance = 2131231008;
    public static int ic_checkout_extras_luggage = 2131231009;
    public static int ic_checkout_extras_luggage_allowance = 2131231010;
    public static int ic_checkout_extras_seat = 2131231011;
    public static int ic_checkout_extras_sms = 2131231012;
    public static int ic_checkout_extras_sms_drop_down = 2131231013;
    public static int ic_child_consent = 2131231014;
    public static int ic_close_circle = 2131231021;
    public static int ic_close_circle_grey600_24dp = 2131231022;
    public static int ic_close_circle_white_24dp = 2131231023;
    public static int ic_cvs = 2131231029;
    public static int ic_dollar_general = 2131231035;
    public static int ic_edit_address = 2131231036;
    public static int ic_invoice = 2131231066;
    public static int ic_lock = 2131231075;
    public static int ic_walgreens = 2131231213;
    public static int ic_walmart = 2131231214;
    public static int secure_payment_background = 2131231309;
}
