/*
 * Holds int identifiers for the drawables named by its fields. Each field is public, static and
 * not final, so any code may reassign it and every later read sees the new value rather than a
 * compile-time constant.
 */
package app.payment.res;

public abstract class DrawableIds {

    public static int cursor_shape = 2131230945;

    public static int ic_payment_cc = 2131231109;

    public static int ic_payment_cc_amex = 2131231110;

    public static int ic_payment_cc_cb = 2131231111;

    public static int ic_payment_cc_diners = 2131231112;

    public static int ic_payment_cc_discover = 2131231113;

    public static int ic_payment_cc_elo = 2131231114;

    public static int ic_payment_cc_hiper = 2131231115;

    public static int ic_payment_cc_hipercard = 2131231116;

    public static int ic_payment_cc_maestro = 2131231117;

    public static int ic_payment_cc_mastercard = 2131231118;

    public static int ic_payment_cc_visa = 2131231119;

    public static int ic_payment_google_pay = 2131231120;

    public static int ic_payment_ideal = 2131231121;

    public static int ic_payment_klarna = 2131231122;

    public static int ic_payment_zenlerio = 2131231123;

    public static int ic_payment_online_banking_pl = 2131231124;

    public static int ic_payment_paypal = 2131231125;

    public static int ic_payment_paysafe = 2131231126;

    public static int ic_payment_pix = 2131231127;

    public static int ic_payment_satispay = 2131231128;

    public static int ic_payment_swish = 2131231129;

    /**
     * These three ids are consecutive (2131231145 to 2131231147) but do not continue the
     * ic_payment run, which ends at 2131231129.
     */
    public static int ic_retry_pay = 2131231145;

    public static int ic_retry_pay_pressed = 2131231146;

    public static int ic_retry_pay_selector = 2131231147;

    public static int ic_save_payment_security = 2131231163;
}
