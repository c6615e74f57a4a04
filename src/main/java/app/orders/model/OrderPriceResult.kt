package app.orders.model

/** The price adjustment of an order as the backend gives it: [OrderPriceSuccess] or [OrderPriceError]. */
sealed class OrderPriceResult
