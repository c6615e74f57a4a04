package app.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.consent.flow2.ConsentRunner
import app.di7.SoftUpdateDismissalHolder
import app.di7.SoftUpdateDismissalManager
import app.text.links.DispatchingLambda
import app.trip.seats.TrackerConfig
import com.google.android.play.core.appupdate.AppUpdateManager
import home.HomeFragment
import update.UpdateMode

class UpdateController(
    @JvmField val updateManager: AppUpdateManager,
    private val analyticsPreferences: ConsentRunner,
    private val dismissalManager: SoftUpdateDismissalHolder,
    private val snackbarHostFactory: SoftUpdateDismissalManager
) {

    fun requestUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>, forceUpdateExpirationPeriodInDays: Int) {
        updateManager
            .appUpdateInfo
            .addOnSuccessListener {
                // The prompt is updated from the fetched info before the forced update check is
                // handed the same info.
                InstallStateHandler(this, forceUpdateExpirationPeriodInDays).invoke(it)
                ActivityResultHandler(forceUpdateExpirationPeriodInDays, this, launcher).invoke(it)
            }
    }

    /** The analytics that the forced update check reports to (ActivityResultHandler). */
    @JvmField val storage: ConsentRunner = analyticsPreferences

    /** Starts the soft (flexible) update: it downloads in the background, and the home screen offers to install it. */
    fun startFlexibleUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        val startFlexibleFlow = DispatchingLambda(this, launcher)
        updateManager.appUpdateInfo.addOnSuccessListener { startFlexibleFlow(it) }
    }

    /** Whether the soft update card was dismissed before: a dismissal record is stored. */
    fun isDismissBefore(): Boolean =
        dismissalManager.store.operator.dismissedSoftUpdatePreference.isSet

    /** Reports that the soft (flexible) update was declined: its prompt was dismissed before. */
    fun launchSoftUpdateForceDismissedDeclinedEvent() {
        analyticsPreferences.track(TrackerConfig(UpdateMode.FLEXIBLE, 12))
    }

    /**
     * detach sets this to null, and InstallStateHandler skips UI work while it is null.
     */
    var host: HomeFragment? = null

    fun detach(host: HomeFragment) {
        // This runs one at a time with other code synchronized on updateManager.
        synchronized(updateManager) {
            updateManager.unregisterListener(host)
        }

        this.host = null
    }
}
