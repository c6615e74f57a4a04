/*
 * Empty abstract base type with no members of its own.
 */
package app.payment5;

public abstract class PaymentMethodsResult {
}
