/*
 * Holds travel and booking parameters under fb_-prefixed JSON keys; each @Json name is the wire
 * key and differs from the Kotlin property name. Every value is a string, the adult count and
 * valueToSum included, and only travelEnd and checkoutDate may be null.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookParameters(
    @Json(name = "fb_content_id") val contentId: String,

    @Json(name = "fb_content_type") val contentType: String,

    @Json(name = "fb_travel_start") val travelStart: String,
    /** optional */
    @Json(name = "fb_travel_end") val travelEnd: String?,

    @Json(name = "fb_checkin_date") val checkinDate: String,
    /** optional */
    @Json(name = "fb_checkout_date") val checkoutDate: String?,

    @Json(name = "fb_city") val city: String,
    @Json(name = "fb_region") val region: String,
    @Json(name = "fb_country") val country: String,
    @Json(name = "fb_num_adults") val numAdults: String,
    @Json(name = "fb_currency") val currency: String,

    @Json(name = "_valueToSum") val valueToSum: String
)
