package callbacks

import app.buttons.NotificationPermissionHelper
import functions.ZeroArgFunction

/**
 * What the notification permission dialog's primary button does; kind tells the callers apart.
 * It opens the app's notification settings, where the user can allow notifications again.
 */
class PermissionDialogCallback(val kind: Int, private val helper: NotificationPermissionHelper) : ZeroArgFunction {
    override fun invoke(): Any? {
        helper.permissionChecker.openNotificationSettings()
        return Unit
    }
}
