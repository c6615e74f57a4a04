package app.order.notifications

import app.orders.sync.OrderRepository

/**
 * Bundles subscription and trip-alarm helpers. The repository stays private.
 */
class OrderNotificationsSetup(
        private val localOrderStore: OrderRepository,
        val subscribeOrderNotifications: SubscribeOrderNotifications,
        val scheduleRtiNotification: TripAlarmScheduler
)
