/*
 * Carries one order id, mapped to the JSON key orderId.
 */
package de.braberio.orders.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrazeUserIdentifiedData(@Json(name = "orderId") val orderId: String)
