package de.braberio.network.entity.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object containing result of configuration request.
 *
 * @property currencies Currencies available
 * @property defaultCurrency Default currency code
 * @property productTypes Available product types
 * @property countryPassengerRules Passenger rules for individual countries
 * @property countryPassengerMessages Passenger messages for individual countries
 */
@JsonClass(generateAdapter = true)
data class ConfigurationResponse(
  @Json(name = "currencies") val currencies: List<RemoteCurrency>,
  @Json(name = "default_currency") val defaultCurrency: String,
  @Json(name = "product_types") val productTypes: Map<String, RemoteProductType>,
  @Json(name = "country_passenger_rules") val countryPassengerRules: Map<String,
      List<String>>,
  @Json(name = "country_passenger_messages") val countryPassengerMessages: Map<String,
      String>
)
