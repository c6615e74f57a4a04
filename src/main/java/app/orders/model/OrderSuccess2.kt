package app.orders.model

import java.math.BigDecimal

/** The order's base price total, before adjustments. */
data class OrderSuccess2(val priceBaseTotal: BigDecimal) : OrderPriceResult()
