// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.yc

import android.content.Context
import android.content.SharedPreferences
import app.storage.SynchronizationDataSource
import app.ui.reference.ChallengeSurvey
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.SurveySeenEvent

/**
 * The surveys library's local storage: the user's traits in the app's preferences, the seen events
 * and answers waiting to be sent, the loaded workspace, and state holders that tell their observers
 * when a value changes.
 */
class TalsanoStorage(context: Context) : SynchronizationDataSource {

    fun interface StateObserver<T> {
        fun onChanged(value: T)
    }

    class StateHolder<T>(initial: T) {
        var value: T = initial
            private set
        private val observers = ArrayList<StateObserver<T>>()

        fun addObserver(observer: StateObserver<T>) {
            synchronized(observers) { observers.add(observer) }
        }

        fun update(newValue: T) {
            value = newValue
            synchronized(observers) { ArrayList(observers) }.forEach { it.onChanged(newValue) }
        }
    }

    data class UserTrait(val key: String, val value: String?)

    /** The user's traits, one preference each. */
    class UserTraits(val store: SharedPreferences) {
        fun loadUserTraits(): List<UserTrait> = store.all.map { UserTrait(it.key, it.value?.toString()) }
    }

    /**
     * The seen events and answers waiting to be sent. Each queue is current while its key is in
     * the store; once the key is removed the queue counts as empty.
     */
    class PendingUploads(val store: SharedPreferences) {
        internal val seenEvents = ArrayList<SurveySeenEvent>()
        internal val answers = ArrayList<AnsweredSurveyPoint>()

        fun loadSeenEvents(): List<SurveySeenEvent> = synchronized(this) {
            if (!store.contains(SEEN_EVENTS_KEY)) seenEvents.clear()
            ArrayList(seenEvents)
        }

        fun loadAnswersToSend(): List<AnsweredSurveyPoint> = synchronized(this) {
            if (!store.contains(ANSWERS_KEY)) answers.clear()
            ArrayList(answers)
        }
    }

    /** The loaded workspace and what was worked out from it. */
    class WorkspaceCache {
        var workspace: Any? = null
        val primaryCache = HashMap<Any, Any?>()
        val secondaryCache = HashMap<Any, Any?>()
        var isLoaded = false
        var payload: Set<ChallengeSurvey> = emptySet()
        var lastResult: Any? = null
    }

    val sharedState = UserTraits(context.getSharedPreferences("talsano_user_traits", Context.MODE_PRIVATE))
    val surveyHelper = PendingUploads(context.getSharedPreferences("talsano_surveys", Context.MODE_PRIVATE))
    val notificationBuilder = WorkspaceCache()
    val workspaceState = StateHolder<Any?>(null)
    val surveysState = StateHolder<Any?>(sharedState.loadUserTraits())
    val seenEventsState = StateHolder(surveyHelper.loadSeenEvents())
    val answersState = StateHolder(surveyHelper.loadAnswersToSend())
    val surveysObservable: StateHolder<Any?> get() = surveysState
    val answersObservable: StateHolder<List<AnsweredSurveyPoint>> get() = answersState

    /** Stores the attributes the server took as the user's traits. */
    override fun saveUserAttributes(attributes: Map<String, String>) {
        val edit = sharedState.store.edit()
        for ((key, value) in attributes) edit.putString(key, value)
        edit.apply()
        surveysState.update(sharedState.loadUserTraits())
    }

    override fun removeAnswer(answer: AnsweredSurveyPoint) {
        val left = synchronized(surveyHelper) {
            surveyHelper.answers.remove(answer)
            writeMarker(ANSWERS_KEY, surveyHelper.answers.size)
            ArrayList(surveyHelper.answers)
        }
        answersState.update(left)
    }

    override fun removeSurveySeenEvent(event: SurveySeenEvent) {
        val left = synchronized(surveyHelper) {
            surveyHelper.seenEvents.remove(event)
            writeMarker(SEEN_EVENTS_KEY, surveyHelper.seenEvents.size)
            ArrayList(surveyHelper.seenEvents)
        }
        seenEventsState.update(left)
    }

    private fun writeMarker(key: String, count: Int) {
        if (count == 0) surveyHelper.store.edit().remove(key).apply()
        else surveyHelper.store.edit().putInt(key, count).apply()
    }

    companion object {
        const val SEEN_EVENTS_KEY = "surveySeenEventsToSend"
        const val ANSWERS_KEY = "answersToSend"
    }
}
