package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import callbacks.ResultHandler
import de.braberio.activity.MainActivity
import app.trip.seats.TrackerConfig
import update.UpdateMode

class MainActivityResultCallback(
    val activity: MainActivity
) : ActivityResultCallback<ActivityResult>, ResultHandler {

    override fun onActivityResult(result: ActivityResult) {
        // Only result codes 1, RESULT_OK (-1) and RESULT_CANCELED (0) are handled; any other code
        // is ignored.
        when (result.resultCode) {
            // 1 equals Activity.RESULT_FIRST_USER, so it cannot collide with the two platform
            // codes below.
            1 -> {
                activity.analytics.track(TrackerConfig(UpdateMode.IMMEDIATE, 13))
            }

            Activity.RESULT_OK -> {
                activity.clearDismissedSoftUpdate.repository.storage.preference.clear()
            }

            Activity.RESULT_CANCELED -> {
                activity.analytics.track(TrackerConfig(UpdateMode.IMMEDIATE, 12))
            }
        }
    }
}
