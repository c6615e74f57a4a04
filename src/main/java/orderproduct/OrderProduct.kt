package orderproduct

/**
 * A product of an order item (JSON "product"), told apart by its "type": the Moshi polymorphic
 * adapter built in ticket.display.DependencyFactory reads "TICKET" as RemoteOrderTicketProduct and
 * any other type as UnsupportedOrderProduct.
 */
interface OrderProduct
