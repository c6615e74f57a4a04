package app.notification2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.buttons.NotificationPermissionHelper
import app.listeners2.FlixDialogFragment
import callbacks.PermissionDialogCallback
import functions.ZeroArgFunction

/**
 * Hears the notification permission dialog's result: its primary button runs [permissionCallback];
 * whatever was chosen, [onResult] runs afterwards. [source] is the screen that showed the dialog.
 */
class ResultListener(
    val helper: NotificationPermissionHelper,
    val permissionCallback: PermissionDialogCallback,
    val onResult: ZeroArgFunction,
    val source: String,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val selection = result.getSerializable("result") as FlixDialogFragment.ButtonSelection?
        if (selection == FlixDialogFragment.ButtonSelection.PRIMARY_BUTTON_SELECTED) {
            permissionCallback.invoke()
        }
        onResult.invoke()
    }
}
