/*
 * Receives Firebase Cloud Messaging traffic and decides whether each message becomes a local
 * notification. onCreate injects the fields from the application's injector, then logs the current
 * token. onMessageReceived first drops messages while the app is open unless the payload opts in.
 * It then hands Braze messages to the Braze SDK, and routes all other messages by payload keys to
 * delay, trip-info, uninstall-detection or trip-cancellation handling. onNewToken passes a fresh
 * token to Adjust, Braze and WorkManager.
 */
package de.braberio.notification.ui

import app.analytics.adjust.AdjustInitializer
import android.os.Bundle
import androidx.work.WorkManager
import app.push.braze.BrazeInitializer
import guard.NotificationGuard
import channels.NotificationChannelType
import notification.NotificationHelper
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions
import app.analytics3.ServiceHub
import javax.inject.Inject
import app.logging.Logger
import app.notification3.ActivityCounter
import app.notification3.NotificationIntentFactory
import payload.NotificationPayload
import app.preference.PreferenceGate
import app.core.misc.p_2
import notifications.TripInfoPreference
import app.notifications.TripNotificationBuilder
import app.mapping.PaymentConfigAdapter

class FusionPushService : FirebaseMessagingService(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var adjustGuard: AdjustInitializer
    @Inject
    lateinit var adjustUninstallNotificationGuard: PaymentConfigAdapter
    /**
     * Read only by the delays branch, which casts its navigator, gate, preference and helper
     * members to concrete types; a different runtime type throws ClassCastException.
     */
    @Inject
    lateinit var delayNotificationGuard: ServiceHub
    @Inject
    lateinit var defaultNotificationGuard: ServiceHub
    @Inject
    lateinit var cancellationNotificationGuard: NotificationGuard
    @Inject
    lateinit var appVisibilityMonitor: ActivityCounter
    @Inject
    lateinit var workManager: WorkManager
    @Inject
    lateinit var isNotificationEnabled: ServiceHub
    @Inject
    lateinit var brazeGuard: BrazeInitializer

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        application.let {
            if (it !is HasAndroidInjector) {
                throw RuntimeException(
                    "${it.javaClass.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}")
            }
            // Injection runs before super.onCreate and before any callback, because every handler
            // reads lateinit fields that throw if unset.
            Preconditions.checkNotNull(it.androidInjector(), "%s.androidInjector() returned null", it.javaClass)
                .inject(this)
        }
        super.onCreate()

        FirebaseMessaging.getInstance().token
        .addOnSuccessListener { token -> Logger.logInfo("FCM Registration Token: $token") }
        .addOnFailureListener { exception -> Logger.logException(exception) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // The app counts as open when at least one activity is started; a count of 0 lets every
        // message past this check.
        val isAppOpen = appVisibilityMonitor.startedCount > 0
        val isNotShowingBecauseAppIsOpen = isAppOpen && !showIfAppOpen(data)
        if (isNotShowingBecauseAppIsOpen) {
            Logger.logInfo("App is open, ignoring notification with data=$data")
            return
        }

        // Braze messages always return from here, so they never reach the key-based routing below.
        // A message whose ab_nc value matches no NotificationChannelType, or whose channel is
        // disabled, is dropped without logging.
        if (brazeGuard.userProvider.isEnabled &&
            BrazeFirebaseMessagingService.isBrazePushNotification(message)
        ) {
            val channelId = data["ab_nc"]
            val channelSpecification = NotificationChannelType.entries.firstOrNull { it.channelId == channelId }
            if (channelSpecification != null) {
                if (isNotificationEnabled.enabledFor(channelSpecification)) {
                    if (brazeGuard.userProvider.isEnabled && brazeGuard.braze != null) {
                        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(brazeGuard.application, message)
                    }
                }
            }
            return
        }

        when {
            "delays".equals(data["acc_channel"], ignoreCase = true) -> {
                // Branches are tested in order, so a message with acc_channel set to delays lands
                // here even if it also carries the trip-info keys; the comparison ignores case.
                val notificationExternalNavigator = delayNotificationGuard.notificationExternalNavigator as NotificationIntentFactory
                // getValue throws NoSuchElementException if a4stitle, a4scontent or a4ssysid is
                // missing, and that exception leaves onMessageReceived.
                val title = data.getValue("a4stitle")
                val content = data.getValue("a4scontent")
                val tempId = data.getValue("a4ssysid")
                val bundle = data.toBundle()
                val notification =
                    TripNotificationBuilder(title, content, tempId, bundle, notificationExternalNavigator)
                // The notification is shown only when the preference gate allows the trip-info
                // preference; otherwise it is discarded.
                if ((delayNotificationGuard.preferenceGate as PreferenceGate)
                        .isAllowed(delayNotificationGuard.tripInfoPreference as TripInfoPreference)
                ) {
                    (delayNotificationGuard.notificationHelper as NotificationHelper).show(notification)
                }
            }
            // For a message to match, title, content and push_uid must all be present, and
            // acc_channel must be absent or equal to TRIP_INFO's channel id exactly, case
            // included. A message with only a4stitle and a4scontent falls through to the later
            // branches.
            data.containsKey("a4stitle") && data.containsKey("a4scontent") && data.containsKey("push_uid") &&
                (!data.containsKey("acc_channel") ||
                    NotificationChannelType.TRIP_INFO.channelId == data["acc_channel"]) -> {
                val bundle = data.toBundle()
                val notification = NotificationPayload(
                    data.getValue("a4stitle"),
                    data.getValue("a4scontent"),
                    bundle,
                    defaultNotificationGuard.notificationExternalNavigator as NotificationIntentFactory
                )
                if ((defaultNotificationGuard.preferenceGate as PreferenceGate)
                        .isAllowed(defaultNotificationGuard.tripInfoPreference as TripInfoPreference)
                ) {
                    (defaultNotificationGuard.notificationHelper as NotificationHelper).show(notification)
                }
            }
            // This branch comes before the category check, so a message with this exact purpose is
            // ignored even if its category is trip_cancel.
            data.containsKey("adjust_purpose") && data["adjust_purpose"] == "uninstall detection" -> {
                // Uninstall detection pushes are not displayed.
            }
            "trip_cancel".equals(data["category"], ignoreCase = true) -> {
                val getRebookingNotificationIntent =
                    cancellationNotificationGuard.rebookingIntentFactory
                val title = data.getValue("title")
                val body = data.getValue("body")
                val rideUuid = data.getValue("ride_uuid")
                val rebookingUrl = data.getValue("rebooking_url")
                val bundle = data.toBundle()
                val notification =
                    TripNotificationBuilder(title, body, rideUuid, rebookingUrl, getRebookingNotificationIntent)
                // Unlike the two trip branches above, this one shows the notification without
                // consulting a preference gate.
                cancellationNotificationGuard.notificationHelper.show(notification)
            }
            else -> Logger.logException(IllegalArgumentException("Unknown type of notification with data=$data"))
        }
    }

    override fun onNewToken(token: String) {
        Logger.logInfo("FCM Registration Token: $token")

        // Any exception from the Adjust, Braze or WorkManager steps is wrapped and logged, not
        // rethrown; steps that already ran stay done.
        try {
            if (token.isBlank()) {
                Logger.logException(IllegalArgumentException("Registration token cannot be empty"))
            } else {
                // When adjustInstance is null, the Adjust call is skipped, and the Braze and
                // WorkManager steps still run.
                adjustGuard.adjustInstance?.setPushToken(token, adjustGuard.application.applicationContext)

                if (brazeGuard.userProvider.isEnabled) {
                    brazeGuard.braze?.registeredPushToken = token
                }

                workManager.enqueue(p_2.c(token))
            }
        } catch (exception: Exception) {
            Logger.logException(RuntimeException(exception))
        }
    }

    // A missing or empty flag means the notification is shown while the app is open.
    private fun showIfAppOpen(data: Map<String, String>): Boolean =
        if (data.containsKey("show_if_app_open")) {
            val showIfAppOpenField = data["show_if_app_open"]
            if (showIfAppOpenField.isNullOrBlank()) {
                Logger.logException(IllegalArgumentException("Field show if app open is empty"))
                true
            } else {
                // toBoolean is true only for "true" in any case, so "TRUE" shows the notification
                // while the app is open, but "yes" or "1" suppresses it.
                showIfAppOpenField.toBoolean()
            }
        } else {
            Logger.logException(IllegalArgumentException("Missing notification field show if app open"))
            true
        }

    private fun Map<String, String>.toBundle(): Bundle {
        val bundle = Bundle()
        for ((key, value) in this) {
            bundle.putString(key, value)
        }
        return bundle
    }
}
