package app.payment.method;

/**
 * The companion object of {@link PaymentMethodType} (its Companion field); it holds no members.
 */
public final class AddOrderUseCase {
}
