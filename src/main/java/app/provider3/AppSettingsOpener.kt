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
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, needed when context is not an Activity; the
            // next two keep settings out of history and recents.
            addFlags(0x10000000)
            addFlags(0x40000000)
            addFlags(0x800000)
        }

        getApplicationId.reset()
        context.startActivity(intent)
    }
}
