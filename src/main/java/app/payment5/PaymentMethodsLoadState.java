/*
 * Two shared status values, LOADING and IDLE, told apart only by identity because the class has no
 * fields.
 */
package app.payment5;

public final class PaymentMethodsLoadState extends PaymentStatus {

    public static final PaymentMethodsLoadState LOADING = new PaymentMethodsLoadState();

    public static final PaymentMethodsLoadState IDLE = new PaymentMethodsLoadState();
}
