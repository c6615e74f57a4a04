package caldalio

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity
import de.braberio.exploration.ui.caldalio.CaldaLioActivity

/**
 * Navigation of the exploration map: holds its activity (whose fragment manager shows the map) and
 * opens the city picker for the origin city.
 */
class CaldaLioNavigator(val activity: CaldaLioActivity) {

    /** The picked city comes back to [launcher] as the "selected_city" extra. */
    fun openOriginCityPicker(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(
            Intent(context, CityPickerActivity::class.java)
                .putExtra("is_departure", true)
                .putExtra("is_called_from_exploration_map", true)
        )
    }
}
