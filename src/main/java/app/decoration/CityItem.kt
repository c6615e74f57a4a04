/*
 * A city suggestion row for the city layout, keyed by city id. It holds the city name with the
 * typed query highlighted, and the country name looked up once from the city's country code.
 */
package app.decoration

import app.config4.CountryNameProvider
import app.factory.CallbackAdapter
import app.resources.Layouts
import highlight.TaskCompletion
import places.AutoCompleteCity

class CityItem (
    val city: AutoCompleteCity,
    query: String,
    val operator: CallbackAdapter?,
    countryNameProvider: CountryNameProvider
) : PayloadItem(city.id, city, Layouts.item_city) {
    val highlightedName = TaskCompletion.highlightQuery(query, city.name)
    val countryName: String
    init {
        countryName = countryNameProvider.getCountryName(city.countryCode)
    }
}
