/*
 * Snackbar action for the city picker: type 0 opens the app settings, and any other type reloads
 * the cities.
 */
package app.city

class CityPickerAction(
    val fragment: CityPickerFragment,
    val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> fragment.goToApplicationSettings.openAppSettings()
            else -> fragment.binding.viewModel!!.refreshCities()
        }
    }
}
