// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.ui.reference

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.reflect.KProperty0

/**
 * The surveys library's in-memory state: the challenge surveys, the event being handled, the
 * reported events' history, the surveys that can show now and the suggested events. Callers lock
 * on the store while they change it.
 */
class TalsanoSurveyStore {

    class ChallengeState {
        var payload: Set<ChallengeSurvey> = emptySet()
    }

    class EventHolder {
        var current: SurveyEvent? = null
    }

    class Flags {
        var initialized = false
    }

    /** The running evaluation jobs and the challenge surveys last handed on. */
    class Jobs {
        var evaluationJob: Job? = null
        var delayedJob: Job? = null
        var lastSurveys: Set<ChallengeSurvey> = emptySet()

        fun notifyChanged(value: Set<ChallengeSurvey>, property: KProperty0<Set<ChallengeSurvey>>) {
            lastSurveys = value
        }
    }

    /** The surveys queued for the reported events. */
    inner class SurveyUpdater {
        var updateJob: Job? = null
        var queuedSurveys: List<ChallengeSurvey> = emptyList()

        /** Queues the challenge surveys for the event, oldest first. */
        fun updateSurveyState(event: SurveyEvent) {
            updateJob?.cancel()
            updateJob = null
            queuedSurveys = state.payload.sortedBy { it.addedAt }
        }
    }

    class SuggestionScope {
        val job: Job = SupervisorJob()
    }

    /** The surveys that can show now, and the event names and property names seen so far. */
    class Suggestions {
        var matchedSurveys: List<ChallengeSurvey> = emptyList()
        var pendingSurveys: List<ChallengeSurvey> = emptyList()
        var isPresenting = false
        var isPending = false
        val scope = SuggestionScope()
        val suggested = LinkedHashMap<String, Set<String>>()

        /** Adds the event's name and any property names not seen before for it. */
        fun mergeSuggestion(event: SurveyEvent) {
            suggested[event.eventName] = suggested[event.eventName].orEmpty() + event.properties.keys
        }
    }

    /** The reported events, the latest report of each name first. */
    class EventsSource {
        internal val events = ArrayList<SurveyEvent>()

        fun loadEventsHistory(): List<SurveyEvent> = ArrayList(events)
    }

    class EventsHistory {
        val source = EventsSource()

        fun record(event: SurveyEvent) {
            source.events.removeAll { it.eventName == event.eventName }
            source.events.add(0, event.copy(history = null))
        }
    }

    val state = ChallengeState()
    val eventHolder = EventHolder()
    val flags = Flags()
    val jobs = Jobs()
    val componentHelper = SurveyUpdater()
    val suggestions = Suggestions()
    val history = EventsHistory()

    val challengeSurveys: Set<ChallengeSurvey> get() = state.payload

    fun ensureLoaded() {
        flags.initialized = true
    }

    /** An event is tracked unless it is no newer than its last report. */
    fun shouldTrack(event: SurveyEvent): Boolean {
        ensureLoaded()
        val last = event.history ?: return true
        return event.triggeredAt > last.triggeredAt
    }

    /** The queued surveys whose challenge is still set can show; the rest wait while one shows. */
    fun refresh() {
        val matched = componentHelper.queuedSurveys.filter { queued -> state.payload.any { it.key == queued.key } }
        suggestions.matchedSurveys = matched
        suggestions.pendingSurveys = if (suggestions.isPresenting) matched else emptyList()
        suggestions.isPending = suggestions.pendingSurveys.isNotEmpty()
    }
}
