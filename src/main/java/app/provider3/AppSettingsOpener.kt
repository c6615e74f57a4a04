package app.provider3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import app.config4.BuildConfigResetter

class AppSettingsOpener(
    val context: Context,
    val getApplicationId: BuildConfigResetter
) {
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // The "package:" URI selects which app's details screen opens.
            data = Uri.parse("package:" + context.packageName)
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity; the
            // next two keep settings out of history and recents.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }

        getApplicationId.reset()
        context.startActivity(intent)
    }
}
