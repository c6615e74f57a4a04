package app.orders.model

import java.math.BigDecimal

/** The order's base price total, before adjustments. */
data class OrderPriceSuccess(val priceBaseTotal: BigDecimal) : OrderPriceResult()
