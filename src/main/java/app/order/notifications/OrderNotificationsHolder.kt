/*
 * Exposes a ServiceContainer as its single public property.
 */
package app.order.notifications

import app.orders.sync.ServiceContainer

class OrderNotificationsHolder(val orderNotificationsStore: ServiceContainer)
