/*
 * Describes one seat as it is decoded: its id and label, its price as a BigDecimal, booking and
 * availability flags, a category name, and its position given by deck, row and column, with each
 * property bound to a snake_case JSON key.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * All ten properties are non-null and have no defaults, so the adapter below needs every key to be
 * present.
 */
@JsonClass(generateAdapter = true)
public data class RemoteVehicleLayoutSeat(
  @Json(name = "seat_id")
  public val seatId: Int,
  @Json(name = "booked_from_current_reservation")
  public val bookedFromCurrentReservation: Boolean,
  @Json(name = "price")
  public val price: BigDecimal,
  @Json(name = "available")
  public val available: Boolean,
  @Json(name = "category")
  public val category: String,
  @Json(name = "label")
  public val label: String,
  @Json(name = "deck")
  public val deck: Int,
  @Json(name = "row")
  public val row: Int,
  @Json(name = "column")
  public val column: Int,
  @Json(name = "is_empty_seat")
  public val isEmptySeat: Boolean,
)
