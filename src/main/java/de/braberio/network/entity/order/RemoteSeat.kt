/*
 * Holds one seat as carried in order JSON. category and the is_auto_assigned flag, held as
 * isLuckilyAssigned, are non-null, while label, deck, vehicle and extraSeat may be null.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteSeat(
    @Json(name = "category")
    val category: String,
    @Json(name = "is_auto_assigned")
    val isLuckilyAssigned: Boolean,
    @Json(name = "label")
    val label: String?,
    @Json(name = "deck")
    val deck: String?,
    @Json(name = "vehicle")
    val vehicle: String?,
    @Json(name = "extra_seat")
    val extraSeat: Boolean?
)
