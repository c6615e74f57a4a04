/*
 * Decides at construction whether to start the survey SDK, using a stored consent preference.
 * Setup also requires the remote feature flag. startTalsano succeeds at most once per instance,
 * guarded by initialized, and builds the process-wide FlexboxHelper only if none exists yet. It
 * wires three observers to SurveySyncManager callbacks, computes components, then marks the shared
 * helper initialized.
 */
package app.talsano

import android.content.Context
import app.featureflag.EnableTalsano
import remoteconfig.RemoteConfig2
import app.survey.SurveySyncManager
import app.platform.NetworkStateProvider
import app.support.ComponentHelper
import app.telneno.ConsentPreferenceHolder
import app.yc.FlexboxHelper
import app.surveys.SurveySyncCallback
import app.yc.TalsanoStorage
import app.ui.reference.ListenerWrapper

class TalsanoInitializer(
    val appContext: Context,
    val getRemoteConfig: RemoteConfig2,
    isTalsanoConsented: ConsentPreferenceHolder
) {
    var initialized = false
    var started = false

    init {
        val consentPreference = isTalsanoConsented.consentPreference
        // An unset preference counts as not allowed. The cast throws if the stored value is not a
        // Boolean.
        val isAllowed = if (consentPreference.isSet()) consentPreference.get() as Boolean else false

        if (isAllowed) {
            startTalsano()
            // If the first call succeeded, this second call returns immediately. started is set
            // even when the feature flag kept both calls from initializing.
            if (!initialized) startTalsano()
            started = true
        }
    }

    fun startTalsano() {
        // With the flag off, initialized stays false, so a later call can still start once the
        // flag turns on.
        if (initialized || !getRemoteConfig.isFeatureEnabled(EnableTalsano.ENABLE_TALSANO)) return

        initialized = true
        // A second TalsanoInitializer finds the shared instance and skips wiring, yet still marks
        // itself initialized.
        if (FlexboxHelper.instance == null) {
            val helper = FlexboxHelper(appContext.applicationContext)
            FlexboxHelper.instance = helper
            val m = helper.mgr as SurveySyncManager
            (m.networkStateProvider as NetworkStateProvider).stateObservable()
                .addObserver(ListenerWrapper(5, SurveySyncCallback(m, 0)))
            val storage = m.dataSource as TalsanoStorage
            storage.surveysObservable.addObserver(ListenerWrapper(6, SurveySyncCallback(m, 1)))
            storage.answersObservable.addObserver(ListenerWrapper(7, SurveySyncCallback(m, 2)))
            (helper.componentHelper as ComponentHelper).compute()
            // Set only after every observer is attached and components are computed.
            FlexboxHelper.isInitialized = true
        }
    }
}
