package de.braberio.storage.entity.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** DOMAIN for configuration data in local layer */
@JsonClass(generateAdapter = true)
data class LocalConfiguration(
    @Json(name = "currencies")
    val currencies: List<LocalCurrency>,
    @Json(name = "default_currency")
    val defaultCurrency: String,
    @Json(name = "product_types")
    val productTypes: Map<String, LocalProductType>,
    @Json(name = "country_passenger_rules")
    val countryPassengerRules: Map<String, List<String>>,
    @Json(name = "country_passenger_messages")
    val countryPassengerMessages: Map<String, String>,
)
