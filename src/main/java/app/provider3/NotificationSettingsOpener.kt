/*
 * Opens this app's notification settings on API 26 and later, and otherwise delegates to
 * AppSettingsOpener's app details screen. On the newer path it resets the BuildConfigResetter
 * before starting the activity, the same order AppSettingsOpener follows.
 */
package app.provider3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import app.config4.BuildConfigResetter

class NotificationSettingsOpener(
    val context: Context,
    val getApplicationId: BuildConfigResetter,
    val goToApplicationSettings: AppSettingsOpener
) {
    fun openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= 26) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            getApplicationId.reset()
            // The package extra tells the settings screen which app to show.
            intent.putExtra(
                Settings.EXTRA_APP_PACKAGE,
                context.packageName
            )

            context.startActivity(intent)
        } else {
            // Per-app notification settings need API 26; fall back to the app details screen.
            goToApplicationSettings.openAppSettings()
        }
    }
}
