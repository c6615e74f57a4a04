/*
 * Wraps one product, which can be any OrderListener implementation such as OrderTicketProduct.
 */
package app.orders.model

data class OrderItem(
    val product: OrderListener
)
