/*
 * Line an OrderTrip runs on; number, direction and brand may each be null.
 */
package app.orders.model

data class OrderTripLine(
    val number: String?,
    val direction: String?,
    val brand: OrderTripLineBrand?
)
