package app.readiness

import app.orders.sync.OrderRepository

/** Points the arrival notifications at the stored orders ([delegate]), which tell whether an arrival is still due. */
class ReadinessConfigRef(val delegate: OrderRepository)
