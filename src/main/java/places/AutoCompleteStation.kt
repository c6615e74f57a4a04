/*
 * One station result from autocomplete, with address, owning city, country and location. Only
 * distance and airport may be null.
 */
package places

import app.country.Country
import app.location3.Location

data class AutoCompleteStation(
        val name: String,
        val slug: String,
        val id: String,
        val importanceOrder: Int,
        val distance: Double?,
        val address: String,
        val zipCode: String,
        val city: AutoCompleteStationCity,
        val country: Country,
        val location: Location,
        val airport: Airport?
)
