package app.stations

import android.app.Activity
import android.content.Intent
import app.autocomplete2.ParcelableAutoCompleteStation

/**
 * Hands the picked station back to the screen that opened the station search, under the "station"
 * extra the station screens read, and closes the search.
 */
fun StationActivityHolder.finishWithResult(selectedStation: ParcelableAutoCompleteStation) {
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("station", selectedStation))
    activity.finish()
}
