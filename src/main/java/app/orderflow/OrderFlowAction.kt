package app.orderflow

/** A navigation action of the order flow (finish payment) screen. */
sealed class OrderFlowAction
