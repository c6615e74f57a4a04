/*
 * Describes one Order attachment through its title, rel, href and type strings.
 */
package app.orders.model

data class OrderAttachment(
    val title: String,
    val rel: String,
    val href: String,
    val type: String
)
