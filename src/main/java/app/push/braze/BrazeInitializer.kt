/*
 * Sets up the Braze SDK during construction, but only when the stored Braze consent preference is
 * set and true. It then keeps the Braze instance and the tracking flags. syncUser configures
 * Braze, adds the install id as a user alias, and may send a tracking event. It also requests a
 * Firebase push token when Braze has none registered. enableBraze enables the SDK and calls
 * syncUser if no instance exists yet. It then registers the lifecycle listener and stores the
 * device id. Both methods return early when userProvider.isEnabled is false.
 */
package app.push.braze

import analytics5.TrackingEvent
import android.app.Application
import braze.BrazeAliasStatusHolder
import braze.BrazeAliasStatusReader
import braze.BrazeAliasStatusWrapper
import braze.BrazeConsentHolder
import braze.BrazeUserDeviceIdHolder
import braze.BrazeUserDeviceIdWrapper
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.google.firebase.messaging.FirebaseMessaging
import inject.DependencyProvider
import kotlinx.coroutines.Job

class BrazeInitializer(
    consentHolder: BrazeConsentHolder,
    private val identityHolder: BrazeUserDeviceIdWrapper,
    private val externalIds: BrazeUserDeviceIdHolder,
    val userProvider: ThemeSettings,
    private val brazeProvider: DependencyProvider,
    private val brazeConfig: BrazeConfig,
    val application: Application,
    private val analytics: SettingsWrapper,
    private val notificationState: BrazeAliasStatusHolder,
    private val sessionState: BrazeAliasStatusWrapper,
    private val tokenSink: BrazeAliasStatusReader
) {
    /**
     * Created on first use in enableBraze, and lazy hands back the same listener instance on every
     * access.
     */
    val activityCallbackListener = lazy { BrazeActivityLifecycleCallbackListener() }
    /**
     * Stays null until syncUser runs with isEnabled true.
     */
    var braze: Braze? = null

    /** Whether Braze runs with this user's data: set once the SDK is enabled for them. */
    val userDataState = UserDataState()

    /** Jobs of the work that follows the user's ids and the push token; shutdown cancels them. */
    val externalIdsFlow = SyncWork()
    val deviceTokenFlow = SyncWork()

    init {
        val consentPreference = consentHolder.brazeConsentPreference
        // An unset preference counts as no consent, so nothing is configured or enabled here.
        if (consentPreference.isSet() && consentPreference.get() == true) {
            syncUser()
            enableBraze()
        }
    }

    private fun syncUser() {
        if (!userProvider.isEnabled) return

        Braze.configure(application, brazeConfig)
        braze = (brazeProvider.get() as Braze)

        val userId = userProvider.config.installIdProvider.installationId()
        val currentUser = braze?.currentUser
        // A missing current user counts as not added, which skips the alias-status bookkeeping.
        val aliasAdded = currentUser?.addAlias(userId, "snowplow_network_userid") ?: false
        if (aliasAdded) {
            val aliasStatus = notificationState.brazeSnowplowAliasStatusPreference
            // The status is read from notificationState but written through sessionState. The
            // event is sent when the read preference is unset or not true.
            if (!aliasStatus.isSet() || aliasStatus.get() != true) {
                analytics.source.applyAll(TrackingEvent())
                sessionState.brazeSnowplowAliasStatusPreference.set(true)
            }
        }

        // Ask Firebase for a push token when Braze has none registered yet.
        val registeredPushToken = braze?.registeredPushToken
        // The success listener assigns the token later and asynchronously. If the request fails,
        // the registered token stays empty.
        if (registeredPushToken == null || registeredPushToken.length == 0) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                braze?.registeredPushToken = token
            }
        }
    }

    fun enableBraze() {
        if (!userProvider.isEnabled) return

        Braze.enableSdk(application)
        // If no instance exists yet, for example when enableBraze is called outside init, syncUser
        // creates one.
        if (braze == null) {
            syncUser()
        }

        application.registerActivityLifecycleCallbacks(activityCallbackListener.value)
        // braze is expected to be non-null here because syncUser ran under the same isEnabled
        // check.
        val deviceId = braze!!.deviceId
        identityHolder.brazeUserDeviceIdPreference.set(deviceId)
        userDataState.enabled = true
    }

    /**
     * Holds a Job, a new one by default, so each flow has its own cancellable handle.
     */
    class SyncWork(val delegate: Job = Job())

    /**
     * enableBraze sets enabled to true, hasUserData only reads it, and nothing in this class
     * resets it.
     */
    class UserDataState {
        var enabled = false

        fun hasUserData(): Boolean = enabled
    }
}
