package orderproduct

/**
 * An order product of a type the app does not handle.
 */
object UnsupportedOrderProduct : OrderProduct
