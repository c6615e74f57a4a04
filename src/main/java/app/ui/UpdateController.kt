package app.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.consent.flow2.ConsentRunner
import app.di7.SoftUpdateDismissalHolder
import app.di7.SoftUpdateDismissalManager
import app.payments.UpdateManagerComponent
import app.trip.seats.TrackerConfig
import home.HomeFragment
import update.UpdateMode

class UpdateController(
    val updateManager: UpdateManagerComponent,
    private val analyticsPreferences: ConsentRunner,
    private val dismissalManager: SoftUpdateDismissalHolder,
    private val snackbarHostFactory: SoftUpdateDismissalManager
) {

    fun requestUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>, forceUpdateExpirationPeriodInDays: Int) {
        updateManager
            .getAppUpdateInfo()
            .addOnSuccessListener {
                // The prompt is updated from the fetched info before startUpdate is handed the
                // same info.
                InstallStateHandler(this, forceUpdateExpirationPeriodInDays).invoke(it)
                updateManager.startUpdate(it, launcher)
            }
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
            updateManager.listenerRegistry.unregisterHost(host)
        }

        this.host = null
    }
}
