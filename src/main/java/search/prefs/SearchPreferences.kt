/*
 * Rebuilds a search criteria object from SharedPreferences keys, writes it back, and keeps the
 * latest value in a state flow. The flow is filled once from loadState when the object is built.
 * saveState updates the flow first and then queues the key writes with apply. loadState moves a
 * past departure date up to today and a return date up to the departure date, and readLong turns
 * ids stored as Int into Long entries. saveState writes the keys that loadState reads, so a key
 * renamed in one must be renamed in the other.
 */
package search.prefs

import android.content.SharedPreferences
import app.dateformat.DateFormats
import app.model2.SelectedProductType
import kotlinx.coroutines.flow.MutableStateFlow
import org.threeten.bp.LocalDate
import de.braberio.storage.entity.search.LocalSelectedProductType
import serialization.Serializer
import search.SearchCriteria
import search.SearchCriteriaCity

class SearchPreferences(
    val prefs: SharedPreferences,
    val serializer: Serializer
) {

    /**
     * Filled by loadState while the object is built, so loading reads preferences once, before any
     * saveState call.
     */
    val mutableState: MutableStateFlow<SearchCriteria> =
        MutableStateFlow(loadState())

    /**
     * Refers to the same flow as mutableState, so holders of state can also write to it.
     */
    val state: MutableStateFlow<SearchCriteria> = mutableState

    fun loadState(): SearchCriteria {
        // A missing key, an empty string or a JSON list that maps to no entries all fall back to
        // ParcelMeasure.kind.
        val selectedProductTypes = prefs.getString(
            "selected_product_types",
            null
        )?.takeIf { it.isNotEmpty() }?.let {
            serializer.listFromJson(LocalSelectedProductType::class.java, it)
                .map { t -> SelectedProductType(t.productType, t.legacyType, t.amount) }
                .ifEmpty {
                    ParcelMeasure.kind
                }
        } ?: ParcelMeasure.kind

        // Read once so that both date checks and the returned minimumDate use the same day.
        val minimumDate = LocalDate.now()
        var departureDate = loadDate("departure_date_us_format")
        val storedReturnDate = loadDate("return_departure_date_us_format")
        // The departure date is never before the minimum date, the return date never before the departure date
        if (departureDate.isBefore(minimumDate)) {
            departureDate = minimumDate
        }
        // For example, if the departure was stored two days ago and the return one day ago, the
        // departure becomes today and the return then also becomes today.
        val returnDate = if (storedReturnDate.isBefore(departureDate)) departureDate else storedReturnDate

        // A missing id reads as -1 through readLong, and missing text fields become empty strings
        // except subdivisionCode, which stays null. The contains check keeps a missing offset null
        // instead of reading the default 0.
        val departureCity = SearchCriteriaCity(
            name = prefs.getString("departure_city_from", "") ?: "",
            id = prefs.readLong("departure_from_city_id"),
            uid = prefs.getString("departure_from_city_uid", null) ?: "",
            slug = prefs.getString("departure_from_city_slugs", "") ?: "",
            countryCode = prefs.getString("departure_from_country_code", null) ?: "",
            subdivisionCode = prefs.getString("departure_from_subdivision_code", null),
            timeZoneOffsetInSeconds = if (prefs.contains("departure_from_city_time_zone_offset_seconds")) prefs.getInt(
                "departure_from_city_time_zone_offset_seconds",
                0
            ) else null
        )
        val arrivalCity = SearchCriteriaCity(
            name = prefs.getString("departure_city_to", "") ?: "",
            id = prefs.readLong("departure_to_city_id"),
            uid = prefs.getString("departure_to_city_uid", null) ?: "",
            slug = prefs.getString("departure_to_city_slugs", "") ?: "",
            countryCode = prefs.getString("departure_to_country_code", null) ?: "",
            subdivisionCode = prefs.getString("departure_to_subdivision_code", null),
            timeZoneOffsetInSeconds = if (prefs.contains("departure_to_city_time_zone_offset_seconds")) prefs.getInt(
                "departure_to_city_time_zone_offset_seconds",
                0
            ) else null
        )
        val backwardEnabled = prefs.getBoolean("backward_enabled", false)

        return SearchCriteria(
            selectedProductTypes = selectedProductTypes,
            departureCity = departureCity,
            arrivalCity = arrivalCity,
            departureDate = departureDate,
            backwardEnabled = backwardEnabled,
            returnDate = returnDate,
            minimumDate = minimumDate,
            isDeparture = true
        )
    }

    /** The home screen's name for [loadState]. */
    fun load(): SearchCriteria = loadState()

    /**
     * A missing key and the value "00.00.0000" both give today. Any other stored text must match
     * DateFormats.dottedDate, or LocalDate.parse throws.
     */
    fun loadDate(key: String): LocalDate {
        return if (prefs.contains(key)) {
            val dateString = prefs.getString(key, null)
            if (dateString == "00.00.0000") LocalDate.now()
            else LocalDate.parse(dateString!!, DateFormats.dottedDate)
        } else {
            LocalDate.now()
        }
    }

    fun saveState(state: SearchCriteria) {
        // The flow is set before the branch, so it holds the full state even when only one key is
        // written below.
        mutableState.value = state

        if (state.isDeparture) {
            prefs.edit().apply {
                putString(
                    "selected_product_types",
                    serializer.listToJson(LocalSelectedProductType::class.java, state.selectedProductTypes.map {
                        LocalSelectedProductType(
                            it.productType,
                            it.legacyType,
                            it.amount
                        )
                    })
                )
                putString("departure_city_from", state.departureCity.name)
                putString("departure_city_to", state.arrivalCity.name)
                putLong("departure_from_city_id", state.departureCity.id)
                putString("departure_from_city_uid", state.departureCity.uid)
                putString("departure_from_city_slugs", state.departureCity.slug)
                putString("departure_from_country_code", state.departureCity.countryCode)
                putString("departure_from_subdivision_code", state.departureCity.subdivisionCode)
                // A null offset removes the stored key, so it loads again as null.
                state.departureCity.timeZoneOffsetInSeconds?.let {
                    putInt("departure_from_city_time_zone_offset_seconds", it)
                } ?: remove("departure_from_city_time_zone_offset_seconds")
                putLong("departure_to_city_id", state.arrivalCity.id)
                putString("departure_to_city_uid", state.arrivalCity.uid)
                putString("departure_to_city_slugs", state.arrivalCity.slug)
                putString("departure_to_country_code", state.arrivalCity.countryCode)
                putString("departure_to_subdivision_code", state.arrivalCity.subdivisionCode)
                putString("departure_to_subdivision_code", state.arrivalCity.subdivisionCode)

                state.arrivalCity.timeZoneOffsetInSeconds?.let {
                    putInt("departure_to_city_time_zone_offset_seconds", it)
                } ?: remove("departure_to_city_time_zone_offset_seconds")

                putString("departure_date_us_format", DateFormats.dottedDate.format(state.departureDate))
                putBoolean("backward_enabled", state.backwardEnabled)
                // When backward travel is off, the stored return date is kept as it was, and the
                // next load still checks it against the departure date.
                if (state.backwardEnabled) {
                    putString("return_departure_date_us_format", DateFormats.dottedDate.format(state.returnDate))
                }
            }.apply()
        } else {
            // Outside departure mode only the return date key is written
            prefs.edit().run {
                // The state's departureDate is stored under the return-date key, so the next
                // loadState reads it as the return date, and departure mode keeps its own stored
                // dates.
                putString("return_departure_date_us_format", DateFormats.dottedDate.format(state.departureDate))
            }.apply()
        }
    }

    companion object {
        // Values stored as Int are rewritten as Long
        fun SharedPreferences.readLong(key: String): Long =
            try {
                // getLong throws ClassCastException when the key holds an Int, and a missing key
                // gives -1 on either path.
                getLong(key, -1)
            } catch (ex: ClassCastException) {
                getInt(key, -1).toLong()
                    .also {
                        // The Int is replaced by a Long in two separate edits, so later reads take
                        // the getLong path without throwing.
                        this.edit().remove(key).apply()
                        this.edit().putLong(key, it).apply()
                    }
            }
    }
}
