package app.orders.model

/** The outcome of fetching several orders: [OrdersSuccess] or [CodedError]. */
abstract class OrdersResult
