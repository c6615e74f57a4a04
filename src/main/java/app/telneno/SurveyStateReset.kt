/*
 * Clears all stored Talsano survey state and marks the guard as not started. The started flag is
 * cleared first, so the early-return checks in the other survey classes in this package take
 * effect even when the rest is skipped because the guard was never initialized. Persisted
 * preferences, in-memory caches and observed states are reset before the shared store. The store's
 * payload, flags, queues and jobs are then cleared under its lock, and the component helper
 * recomputes last.
 */
package app.telneno

import app.talsano.TalsanoInitializer
import app.ui.reference.ChallengeSurvey
import app.ui.reference.TalsanoSurveyStore
import app.yc.FlexboxHelper
import app.yc.TalsanoStorage

import kotlinx.coroutines.Job
import coroutines.CoroutineLauncher

class SurveyStateReset(val talsanoGuard: TalsanoInitializer) {

    fun reset() {
        talsanoGuard.started = false
        if (talsanoGuard.initialized) {
            FlexboxHelper.ensureInitialized()
                val storage = FlexboxHelper.instance.secondary as TalsanoStorage
                val userTraits = storage.sharedState
                // The whole user-traits preference file is cleared, but the survey helper drops
                // only its two queued keys.
                userTraits.store.edit().clear().apply()
                with(storage.surveyHelper) {
                    store.edit().remove("surveySeenEventsToSend").remove("answersToSend").apply()
                }
                storage.notificationBuilder.workspace = null
                storage.notificationBuilder.primaryCache.clear()
                storage.notificationBuilder.secondaryCache.clear()
                storage.notificationBuilder.isLoaded = false
                storage.notificationBuilder.payload = emptySet<ChallengeSurvey>()
                storage.notificationBuilder.lastResult = null
                storage.workspaceState.update(null)
                // These states are reloaded from the just-cleared storage rather than set to
                // empty, so they reflect whatever the preferences now hold.
                storage.surveysState.update(userTraits.loadUserTraits())
                storage.seenEventsState.update(storage.surveyHelper.loadSeenEvents())
                storage.answersState.update(storage.surveyHelper.loadAnswersToSend())
            // Store reset (synchronized)
                val store = FlexboxHelper.instance.target as TalsanoSurveyStore
            synchronized(store) {
                    store.state.payload = emptySet<ChallengeSurvey>()
                    store.eventHolder.current = null
                    store.flags.initialized = false
                    (store.jobs.evaluationJob as Job?)?.cancel(null)
                    (store.jobs.delayedJob as Job?)?.cancel(null)
                    store.jobs.lastSurveys = emptySet<ChallengeSurvey>()
                    (store.componentHelper.updateJob as Job?)?.cancel(null)
                // A single empty list is shared by the queued, matched and pending survey fields.
                val emptyPayloads = emptyList<Nothing>()
                store.componentHelper.queuedSurveys = emptyPayloads
                store.suggestions.matchedSurveys = emptyPayloads
                store.suggestions.pendingSurveys = emptyPayloads
                store.suggestions.isPresenting = false
                store.suggestions.isPending = false
                CoroutineLauncher.cancelAll(store.suggestions.scope.job)
            }
                val comp = FlexboxHelper.instance.componentHelper as app.support.ComponentHelper
                comp.compute()
        }
    }
}
