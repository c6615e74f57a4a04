package app.order.notifications

/**
 * Helper wrapper class for the [FetchOrdersCoroutine]
 */
class GetOrderHolder(
    val getOrder: FetchOrderUseCase
) {
}
