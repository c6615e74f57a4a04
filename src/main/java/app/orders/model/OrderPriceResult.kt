package app.orders.model

/** The price adjustment of an order as the backend gives it: [OrderSuccess2] or [OrderError2]. */
sealed class OrderPriceResult
