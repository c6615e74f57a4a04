/*
 * Holds the old and new currency strings and whether the change was auto-selected, mapped by Moshi
 * to snake_case JSON keys.
 */
package de.braberio.settings.ui.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnowplowCurrencyChangedParams(
    @Json(name = "old_currency")
    val oldCurrency: String,
    @Json(name = "new_currency")
    val newCurrency: String,
    @Json(name = "auto_selected")
    val autoSelected: Boolean,
)
