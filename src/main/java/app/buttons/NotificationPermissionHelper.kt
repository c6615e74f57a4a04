/*
 * Shows the notification permission dialog and routes its answer. The static entry point first
 * registers a fragment result listener on the manager, scoped to owner, that holds the helper, a
 * PermissionDialogCallback, onResult and source. It then builds and shows the dialog under the
 * same request key, so the dialog's result reaches that listener. Texts come from the helper's
 * stringProvider, and after showing, it records a SHOWN event tagged with source through the
 * helper's analytics runner.
 */
package app.buttons

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.analytics.OptInStatus as AnalyticsKind
import app.analytics.PaymentAnalyticsEvent
import app.consent.flow2.ConsentRunner
import app.listeners2.FlixDialogFragment as ActionDialogFragment
import app.notification2.ResultListener
import resources.R.drawable as NotificationIcons
import app.provider3.NotificationSettingsOpener
import app.resource.ids.StringResources
import callbacks.PermissionDialogCallback
import functions.ZeroArgFunction
import theme.StringResolver

class NotificationPermissionHelper(
    val stringProvider: StringResolver,
    val permissionChecker: NotificationSettingsOpener,
    val analytics: ConsentRunner,
) {
    companion object {
        @JvmStatic
        fun showNotificationPermissionDialog(
            helper: NotificationPermissionHelper,
            manager: FragmentManager,
            owner: LifecycleOwner,
            source: String,
            onResult: ZeroArgFunction,
        ) {
            val permissionCallback = PermissionDialogCallback(4, helper)
            // Results are delivered only while owner is at least started, and a later listener
            // under this key on the same manager replaces this one.
            manager.setFragmentResultListener(
                "notification_permission_dialog_request_key",
                owner,
                ResultListener(
                    helper,
                    permissionCallback,
                    onResult,
                    source,
                ),
            )

            val dialogCompanion = ActionDialogFragment.factory
            val id = NotificationIcons.ic_notification_permission
            val label = StringResources.notification_permission_dialog_subtitle
            val property = helper.stringProvider
            val getStringResource = property.getStringResource(label)
            // The positive and negative buttons reuse the geofencing dialog's call-to-action
            // strings.
            val actionDialogFragment = dialogCompanion.createDialog(
                "notification_permission_dialog_request_key",
                property.getStringResource(StringResources.notification_permission_dialog_description),
                property.getStringResource(StringResources.geofencing_dialog_positive_cta),
                property.getStringResource(StringResources.geofencing_dialog_negative_cta),
                id,
                subtitle = getStringResource,
            )
            actionDialogFragment.show(manager, "notification_permission_dialog_request_key")
            val event = PaymentAnalyticsEvent(AnalyticsKind.SHOWN, source)
            val analyticsApplier = helper.analytics
            analyticsApplier.applyAll(event)
        }
    }
}
