package orderscache

import app.orders.sync.OrderRepository

/** The orders kept in the local order store, as the home screen's surveys read them. */
class GetCachedOrders(val repository: OrderRepository)
