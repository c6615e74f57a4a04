/*
 * Receives the city picker's result. Only when the result is RESULT_OK and carries a
 * "selected_city" extra does it convert the AutoCompleteCity into a CityInfo and save it as the
 * origin through the view model. A cancelled result or a missing extra changes nothing.
 */
package caldalio

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import app.autocomplete.AutoCompleteCity
import app.cities.CityInfo
import app.location3.Location

class CitySelectionCallback(
    private val fragment: CaldaLioFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.hasExtra("selected_city")) {
                fragment.loadOriginCity()
                // The !! throws when the extra cannot be read as an AutoCompleteCity.
                val selectedCity = data.extras?.let {
                    BundleCompat.getParcelable(it, "selected_city", AutoCompleteCity::class.java)
                }!!
                // legacyId becomes the CityInfo id and the lat/lng pair becomes a Location. The
                // binding's viewModel must already be set, or the !! throws.
                fragment.binding.viewModel!!.saveOriginCity(
                    CityInfo(
                        id = selectedCity.legacyId,
                        name = selectedCity.name,
                        location = Location(selectedCity.location.lat, selectedCity.location.lng),
                        uuid = selectedCity.uuid,
                        slug = selectedCity.slug,
                        countryCode = selectedCity.countryCode,
                        subdivisionCode = selectedCity.subdivisionCode,
                        timeZoneOffsetInSeconds = selectedCity.timeZoneOffsetInSeconds
                    )
                )
            }
        }
    }
}
