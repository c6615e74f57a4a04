/*
 * A navigation action carrying a callback that takes the picked PickerCountry.
 */
package app.factory

import picker.PickerCountry

data class GoToCountryPicker(val onCountrySelected: (PickerCountry) -> Unit) : NavigationAction()
