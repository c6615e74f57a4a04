// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.ui.reference

import android.content.Context
import android.content.Intent
import app.checkout5.CheckoutUtils
import app.logging.DefaultSurveyLogger
import app.support.ComponentHelper
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import surveys.PendingSurvey
import kotlin.reflect.KProperty0

/**
 * The surveys library's in-memory state: the challenge surveys, the event being handled, the
 * reported events' history, the surveys that can show now and the suggested events. Callers lock
 * on the store while they change it. Its [componentHelper] is the library's trigger scheduler
 * (app.support.ComponentHelper over the clock, the logger and the main dispatcher): a reported event
 * queues the surveys the installed workspace's triggers name, and once a survey's delay has passed
 * [refresh] shows it on the survey screen.
 */
class TalsanoSurveyStore(private val context: Context) {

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

    class SuggestionScope {
        val job: Job = SupervisorJob()
    }

    /** The surveys that can show now, and the event names and property names seen so far. */
    class Suggestions {
        var matchedSurveys: List<Survey> = emptyList()
        var pendingSurveys: List<Survey> = emptyList()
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
    val componentHelper = ComponentHelper(CheckoutUtils(0), DefaultSurveyLogger(), Dispatchers.Main).also {
        // The scheduler's timers fire when a queued survey's delay has passed.
        it.septenaryDependency = { synchronized(this) { refresh() } }
    }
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

    /**
     * The queued surveys whose delay has passed and which the installed workspace holds can show; while
     * none shows, the first of them shows on the survey screen and leaves the queue, the rest wait.
     */
    fun refresh() {
        val workspace = (app.yc.FlexboxHelper.instance?.secondary as app.yc.TalsanoStorage?)?.notificationBuilder?.workspace as Workspace?
        val now = System.currentTimeMillis()
        @Suppress("UNCHECKED_CAST")
        val queued = componentHelper.queuedSurveys as List<PendingSurvey>
        val due = queued.filter { now - it.event.triggeredAt >= it.delay }
            .mapNotNull { pending -> workspace?.surveys?.firstOrNull { it.id.toString() == pending.surveyId }?.let { pending to it } }
        suggestions.matchedSurveys = due.map { it.second }
        suggestions.pendingSurveys = if (suggestions.isPresenting) suggestions.matchedSurveys else emptyList()
        suggestions.isPending = suggestions.pendingSurveys.isNotEmpty()
        val (pending, survey) = due.firstOrNull() ?: return
        if (suggestions.isPresenting) return
        suggestions.isPresenting = true
        componentHelper.queuedSurveys = queued - pending
        context.startActivity(
            Intent(context, SurveyActivity::class.java).putExtra(SurveyActivity.EXTRA_SURVEY, survey).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
