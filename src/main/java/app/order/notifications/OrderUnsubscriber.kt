/*
 * Cancels an order's notifications only when both the lookup by number and hasOrder succeed.
 */
package app.order.notifications

import app.orders.sync.OrderRepository

class OrderUnsubscriber(
    private val localOrderStore: OrderRepository,
    val unsubscribeOrdersNotifications: CancelOrderNotifications
) {
    /**
     * Returns true only when unsubscribe ran. Returns false when the lookup finds no order or when
     * hasOrder denies it.
     */
    suspend fun unsubscribeOrder(orderNumber: String): Boolean {
        val order = localOrderStore.getOrderById(orderNumber) ?: return false
        if (localOrderStore.hasOrder(orderNumber)) {
            unsubscribeOrdersNotifications.unsubscribe(order)
            return true
        }
        return false
    }
}
