package app.order.notifications

import app.orders.sync.OrderRepository

/**
 * Bundles the local order store with the subscription and trip-alarm helpers.
 */
class OrderNotificationsSetup(
        val localOrderStore: OrderRepository,
        val subscribeOrderNotifications: OrderNotificationsHolder,
        val scheduleRtiNotification: TripAlarmScheduler
)
