/*
 * Brand of a trip line, with required id, name and type plus three optional color strings.
 */
package app.orders.model

data class OrderTripLineBrand(
    val id: String,
    val name: String,
    val type: String,
    val color: String?,
    val colorLight: String?,
    val colorDark: String?
)
