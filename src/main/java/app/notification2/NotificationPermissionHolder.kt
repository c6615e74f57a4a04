package app.notification2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Answers whether the home screen should ask for the notification permission: only from API 33, where
 * posting notifications needs the runtime permission, and only while it is not granted.
 */
class NotificationPermissionHolder(private val context: Context) {
    operator fun invoke(): Boolean =
        Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
}
