package app.orders.model

data class OrderError2(val error: String, val code: Int) : OrderPriceResult()
