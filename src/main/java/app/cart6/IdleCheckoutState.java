/*
 * Provides one shared PassengerValidation instance in INSTANCE, created when the class loads.
 */
package app.cart6;

public final class IdleCheckoutState extends PassengerValidation {
    public static final IdleCheckoutState INSTANCE = new IdleCheckoutState();
}
