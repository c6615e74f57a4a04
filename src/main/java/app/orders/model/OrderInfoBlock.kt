/*
 * One named block of an Order, holding a title and HTML content.
 */
package app.orders.model

data class OrderInfoBlock(
    val name: String,
    val html: String,
    val title: String
)
