/*
 * Holds a selected date string, mapped to the JSON name "thedate".
 */
package de.braberio.search.ui.searchmask.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedArrivalAndDepartureDate(@Json(name = "thedate") val selectedDate: String)
