/*
 * Part of the backend stand-in (see BackendStandIn.kt), which stands in for the app's backend
 * servers: the data it serves, read from backend-data.json beside this file (a few cities, stations
 * and daily rides, vouchers, payment methods, consents and one order made before).
 */
package de.braberio.backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.json.JSONArray
import org.json.JSONObject

class BackendData(json: JSONObject) {

    class City(
        val id: String, val legacyId: Long, val name: String, val countryCode: String, val country: String,
        val slug: String, val latitude: Double, val longitude: Double, val zone: ZoneId,
    )

    class Station(
        val id: String, val legacyId: Long, val name: String, val slug: String, val address: String,
        val zipCode: String, val city: City, val latitude: Double, val longitude: Double,
        /** What a traveller should know about the station (where to board), or null. */
        val warnings: String? = null,
    )

    class Stop(val station: Station, val time: LocalTime, val day: Int)

    class Ride(
        val id: Long, val uuid: String, val line: String, val brand: String, val brandType: String,
        val operator: String, val seats: Int, val prices: Map<String, BigDecimal>, val amenities: List<String>,
        val stops: List<Stop>,
        /** The brand's type in orders: core for the operator's own brand, else the brand type. */
        val brandKind: String = brandType,
    ) {
        /** When the ride is at stop [index] on the ride that starts on [date]. */
        fun timeAt(index: Int, date: LocalDate): ZonedDateTime {
            val stop = stops[index]
            return ZonedDateTime.of(date.plusDays(stop.day.toLong()), stop.time, stop.station.city.zone)
        }
    }

    class Voucher(val code: String, val percent: Int, val description: String)

    class PaymentMethod(val key: String, val title: String, val saveAllowed: Boolean, val issuers: List<Pair<String, String>>?,
                        val installments: List<Int>?)

    class Consent(
        val uuid: String, val area: String, val description: String, val collectionType: String, val label: String?,
    )

    class ProductType(val type: String, val name: String, val description: String, val defaultAmount: Int, val maxAmount: Int)

    class Currency(val code: String, val format: String, val htmlFormat: String)

    val defaultCurrency: String = json.getString("default_currency")
    val currencies: List<Currency> = json.getJSONArray("currencies").objects().map {
        Currency(it.getString("code"), it.getString("icu_format"), it.getString("icu_format_html"))
    }
    val productTypes: List<ProductType> = json.getJSONArray("product_types").objects().map {
        ProductType(it.getString("type"), it.getString("name"), it.getString("description"),
            it.getInt("default_amount"), it.getInt("max_amount"))
    }
    val cities: List<City> = json.getJSONArray("cities").objects().map {
        City(it.getString("id"), it.getLong("legacy_id"), it.getString("name"), it.getString("country_code"),
            it.getString("country"), it.getString("slug"), it.getDouble("latitude"), it.getDouble("longitude"),
            ZoneId.of(it.getString("timezone")))
    }
    val stations: List<Station> = json.getJSONArray("stations").objects().map {
        Station(it.getString("id"), it.getLong("legacy_id"), it.getString("name"), it.getString("slug"),
            it.getString("address"), it.getString("zipcode"), city(it.getString("city_id"))!!,
            it.getDouble("latitude"), it.getDouble("longitude"), it.optString("warnings").ifEmpty { null })
    }
    val rides: List<Ride> = json.getJSONArray("rides").objects().map { ride ->
        val prices = ride.getJSONObject("prices")
        Ride(ride.getLong("id"), ride.getString("uuid"), ride.getString("line"), ride.getString("brand"),
            ride.getString("brand_type"), ride.getString("operator"), ride.getInt("seats"),
            prices.keys().asSequence().associateWith { BigDecimal(prices.getString(it)) },
            ride.getJSONArray("amenities").strings(),
            ride.getJSONArray("stops").objects().map {
                val station = station(it.getString("station"))!!
                // A stop timed from the stand-in's start (minutes_from_now): its day counts from today.
                val at = if (it.has("minutes_from_now")) ZonedDateTime.now(station.city.zone).plusMinutes(it.getLong("minutes_from_now")) else null
                Stop(station, at?.toLocalTime() ?: LocalTime.parse(it.getString("time")),
                    at?.let { time -> ChronoUnit.DAYS.between(LocalDate.now(), time.toLocalDate()).toInt() } ?: it.getInt("day"))
            }, ride.optString("brand_kind", ride.getString("brand_type")))
    }
    val vouchers: List<Voucher> = json.getJSONArray("vouchers").objects().map {
        Voucher(it.getString("code"), it.getInt("percent"), it.getString("description"))
    }
    val paymentMethods: List<PaymentMethod> = json.getJSONArray("payment_methods").objects().map {
        PaymentMethod(it.getString("key"), it.getString("title"), it.optBoolean("save_payment_info_allowed"),
            it.optJSONArray("issuers")?.objects()?.map { issuer -> issuer.getString("id") to issuer.getString("name") },
            it.optJSONArray("installment_options")?.let { counts -> List(counts.length()) { i -> counts.getInt(i) } })
    }
    val consents: List<Consent> = json.getJSONArray("consents").objects().map {
        Consent(it.getString("uuid"), it.getString("applicability_area"), it.getString("description"),
            it.getString("collection_type"), if (it.isNull("label")) null else it.getString("label"))
    }
    val forceUpdate: JSONObject = json.getJSONObject("force_update")

    /** The remote config's values by key (the announcements' values are JSON objects). */
    val remoteConfig: JSONObject = json.optJSONObject("remote_config") ?: JSONObject()

    /** The survey workspace the surveys library loads (its surveys, their points and triggers). */
    val talsanoWorkspace: JSONObject = json.optJSONObject("talsano_workspace") ?: JSONObject()

    /** The orders made before the stand-in started, as in the file (each trip days_ahead days from today). */
    val orders: List<JSONObject> = json.getJSONArray("orders").objects()

    fun city(id: String): City? = cities.firstOrNull { it.id == id || it.legacyId.toString() == id }

    fun station(id: String): Station? = stations.firstOrNull { it.id == id || it.legacyId.toString() == id }

    fun ride(uuidOrId: String): Ride? = rides.firstOrNull { it.uuid == uuidOrId || it.id.toString() == uuidOrId }

    companion object {
        /** Reads backend-data.json from the class path. */
        fun load(): BackendData {
            val text = BackendData::class.java.getResourceAsStream("backend-data.json")!!
                .bufferedReader().use { it.readText() }
            return BackendData(JSONObject(text))
        }

        private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

        private fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }
    }
}
