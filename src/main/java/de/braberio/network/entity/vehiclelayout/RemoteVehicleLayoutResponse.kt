/*
 * Holds a decoded vehicle layout response, which is a layout container plus lists of seats and
 * categories, each bound to its JSON key by @Json.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteVehicleLayoutResponse(
  @Json(name = "layout")
  public val layoutContainer: RemoteVehicleLayoutContainer,
  @Json(name = "seats")
  public val seats: List<RemoteVehicleLayoutSeat>,
  @Json(name = "categories")
  public val categories: List<RemoteVehicleLayoutCategory>,
)
