/*
 * Records a named survey event in the shared survey store, and returns early unless the Talsano
 * guard is started and initialized. The event carries empty properties, the current time and any
 * earlier history for that name.
 */
package app.telneno

import app.talsano.events.SurveyEventName

import app.talsano.TalsanoInitializer
import app.ui.reference.SurveyEvent
import app.ui.reference.TalsanoSurveyStore
import app.yc.FlexboxHelper

class SurveyEventTracker(val talsanoGuard: TalsanoInitializer) {

    fun launch(eventName: SurveyEventName) {
        val eventNameValue = eventName.value
            if (!talsanoGuard.started || !talsanoGuard.initialized)
        return
        val properties = emptyMap<String, Any>()
            FlexboxHelper.ensureInitialized()
            FlexboxHelper.instance.refreshSettingsIfStale()
            val store = FlexboxHelper.instance.target as TalsanoSurveyStore
        synchronized(store) {
            val now = System.currentTimeMillis()
            // Only the first history entry whose name matches is attached, and no match gives
            // null.
            val allSeen = store.history.source.loadEventsHistory()
            val history = allSeen.firstOrNull { it.eventName == eventNameValue }
            val candidate = SurveyEvent(
                eventName = eventNameValue,
                properties = properties,
                triggeredAt = now,
                history = history,
            )
            store.eventHolder.current = candidate
            // The event becomes current before the check, and refresh, record and merge run
            // whether or not it was tracked.
            if (store.shouldTrack(candidate))
                store.componentHelper.updateSurveyState(candidate)
            store.refresh()
            store.history.record(candidate)
            store.suggestions.mergeSuggestion(candidate)
        }
    }
}
