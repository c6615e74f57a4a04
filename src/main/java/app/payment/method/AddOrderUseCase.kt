package app.payment.method

/** PaymentMethodType's companion object; it declares no members. */
class AddOrderUseCase
