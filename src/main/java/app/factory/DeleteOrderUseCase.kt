package app.factory

import picker.PickerCountry

/**
 * The SMS reservation's request to open the country picker for the phone number's dialling code;
 * the chosen country is handed to [onCountrySelected].
 */
class DeleteOrderUseCase(val onCountrySelected: (PickerCountry) -> Unit)
