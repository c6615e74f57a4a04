/*
 * Adds or removes a keyed challenge survey in the shared survey store, and does nothing unless the
 * Talsano guard is both started and initialized. Both methods initialize the helper and refresh
 * stale settings before taking the store. They then read, change and notify under the store's
 * lock, and refresh the store even when the set is unchanged.
 */
package app.telneno

import app.talsano.TalsanoInitializer
import app.ui.reference.ChallengeSurvey
import app.ui.reference.TalsanoSurveyStore
import app.yc.FlexboxHelper

class ChallengeSurveyManager(val talsanoGuard: TalsanoInitializer) {

    fun addChallengeSurvey(surveyKey: String) {
            if (!talsanoGuard.started || !talsanoGuard.initialized)
        return
            FlexboxHelper.ensureInitialized()
            FlexboxHelper.instance.refreshSettingsIfStale()
            val store = FlexboxHelper.instance.target as TalsanoSurveyStore
        synchronized(store) {
                val current = store.state.payload as Set<ChallengeSurvey>
                // Keys stay unique: a key already present leaves the set, and the timestamp stored
                // with it, untouched.
                if (current.none { it.key == surveyKey }) {
                    val updated = current + ChallengeSurvey(surveyKey, System.currentTimeMillis())
                    store.state.payload = updated
                    store.jobs.notifyChanged(updated, store::challengeSurveys)
                }
            store.refresh()
        }
    }

    fun removeChallengeSurvey(surveyKey: String) {
            if (!talsanoGuard.started || !talsanoGuard.initialized)
        return
            FlexboxHelper.ensureInitialized()
            FlexboxHelper.instance.refreshSettingsIfStale()
            val store = FlexboxHelper.instance.target as TalsanoSurveyStore
        synchronized(store) {
                val current = store.state.payload as Set<ChallengeSurvey>
                // Only the first survey with the matching key is removed; an unknown key changes
                // nothing.
                val toRemove = current.firstOrNull { it.key == surveyKey }
                if (toRemove != null) {
                    val updated = current - toRemove
                    store.state.payload = updated
                    store.jobs.notifyChanged(updated, store::challengeSurveys)
                }
            store.refresh()
        }
    }
}
