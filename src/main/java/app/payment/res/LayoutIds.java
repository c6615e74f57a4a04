/*
 * Maps layout names to int identifiers used by activities and fragments. As in the other id
 * holders, each field is a mutable public static int, so the value is read at use time and a
 * reassignment anywhere changes what every later reader gets.
 */
package app.payment.res;

public abstract class LayoutIds {

    public static int activity_pay_free = 2131558462;

    public static int activity_paypal = 2131558464;

    public static int activity_payu_credit_card = 2131558465;

    public static int activity_satispay = 2131558469;

    /**
     * Field order does not follow value order: activity_google_pay (2131558456) and the
     * activity_adyen run (2131558440 to 2131558446) are below activity_pay_free at 2131558462, so
     * code must not assume declaration order matches numeric order.
     */
    public static int activity_google_pay = 2131558456;

    public static int activity_adyen_credit_card = 2131558440;

    public static int activity_adyen_ideal = 2131558441;

    public static int activity_adyen_zenlerio = 2131558442;

    public static int activity_adyen_online_banking_pl = 2131558443;

    public static int activity_adyen_pix = 2131558444;

    public static int activity_adyen_sofort = 2131558445;

    public static int activity_adyen_swish = 2131558446;

    /**
     * The fragment ids form a separate, higher run starting at 2131558553.
     */
    public static int fragment_adyen_credit_card_input = 2131558553;

    public static int fragment_adyen_credit_card_pay_reservation = 2131558554;

    public static int fragment_adyen_ideal = 2131558555;

    public static int fragment_adyen_zenlerio_input = 2131558556;

    public static int fragment_adyen_zenlerio_pay_reservation = 2131558557;

    public static int fragment_adyen_online_banking_pl = 2131558558;

    public static int fragment_adyen_pix_pay_reservation = 2131558559;

    public static int fragment_adyen_saved_credit_card_input = 2131558560;

    public static int fragment_adyen_swish_pay_reservation = 2131558561;

    public static int fragment_adyen_web_component_pay_reservation = 2131558562;

    public static int fragment_google_pay_pay_reservation = 2131558572;

    public static int fragment_pay_free = 2131558595;

    public static int fragment_paypal_payment = 2131558596;

    public static int fragment_payu_credit_card_pay_reservation = 2131558597;

    public static int fragment_payu_payment_web_view = 2131558598;

    public static int fragment_satispay_pay_reservation = 2131558600;
}
