/*
 * An event carrying the city the user picked, which the observer returns to the caller under
 * selected_city.
 */
package app.city

import app.autocomplete.AutoCompleteCity

data class CitySelected(val city: AutoCompleteCity) : CityPickerBase()
