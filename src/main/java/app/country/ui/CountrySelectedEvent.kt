package app.country.ui

import picker.PickerCountry

/**
 * Carries the chosen country; PickerEventObserver returns it as "selected_country".
 */
class CountrySelectedEvent(val country: PickerCountry) : CountryPickerEvent()
