/*
 * Pairs an order id with a ride uuid under lowercase JSON keys.
 */
package de.braberio.orders.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketScreenSeatMapParams(
  @Json(name = "orderid") val orderId: String,
  @Json(name = "rideuuid") val rideUuid: String
)
