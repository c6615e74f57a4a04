// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.yc

import android.content.Context
import android.content.SharedPreferences
import app.storage.SynchronizationDataSource
import app.ui.reference.ChallengeSurvey
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.SurveySeenEvent
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import java.util.concurrent.ConcurrentHashMap

/**
 * The surveys library's local storage: the user's traits in the app's preferences, the seen events
 * and answers waiting to be sent, the loaded workspace, and state holders that tell their observers
 * when a value changes. It is also the library's persistence manager (the answers manager's target).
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

        /** An integration handing a new value on: observers are told. */
        fun handle(newValue: T) = update(newValue)
    }

    data class UserTrait(val key: String, val value: String?)

    /**
     * The user's traits, one preference each; [primary] holds the visitor's id, [attributes] the
     * attributes the server took; [tertiary] is the library's logger.
     */
    class UserTraits(val store: SharedPreferences, val primary: SharedPreferences, val attributes: SharedPreferences) {
        val tertiary = Qc.c_2()

        fun loadUserTraits(): List<UserTrait> = store.all.map { UserTrait(it.key, it.value?.toString()) }

        fun loadAttributesMap(): Map<String, String> =
            attributes.all.mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap()
    }

    /**
     * The seen events and answers waiting to be sent, each queue stored as JSON text under its key;
     * once the key is removed the queue is empty.
     */
    class PendingUploads(val store: SharedPreferences) {
        val storage: SharedPreferences get() = store
        val serializer = TalsanoSerializer()

        fun loadSeenEvents(): List<SurveySeenEvent> = synchronized(this) {
            store.getString(SEEN_EVENTS_KEY, null)?.let { serializer.deserializeSurveySeenEvents(it) } ?: emptyList()
        }

        fun loadAnswersToSend(): List<AnsweredSurveyPoint> = synchronized(this) {
            store.getString(ANSWERS_KEY, null)?.let { serializer.deserializeAnsweredSurveyPoints(it) } ?: emptyList()
        }
    }

    /** The last answer saved for each survey point, by its id. */
    class AnsweredPoints {
        val requestKey = ConcurrentHashMap<Long, AnsweredSurveyPoint>()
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

    val sharedState = UserTraits(
        context.getSharedPreferences("talsano_user_traits", Context.MODE_PRIVATE),
        context.getSharedPreferences("talsano_visitor", Context.MODE_PRIVATE),
        context.getSharedPreferences("talsano_user_attributes", Context.MODE_PRIVATE),
    )
    val surveyHelper = PendingUploads(context.getSharedPreferences("talsano_surveys", Context.MODE_PRIVATE))
    val notificationBuilder = WorkspaceCache()
    val workspaceState = StateHolder<Any?>(null)
    val surveysState = StateHolder<Any?>(sharedState.loadUserTraits())
    val seenEventsState = StateHolder(surveyHelper.loadSeenEvents())
    val answersState = StateHolder(surveyHelper.loadAnswersToSend())
    val surveysObservable: StateHolder<Any?> get() = surveysState
    val answersObservable: StateHolder<List<AnsweredSurveyPoint>> get() = answersState
    val workspaceHolder = AnsweredPoints()
    val answersIntegration: StateHolder<List<AnsweredSurveyPoint>> get() = answersState
    val seenEventsIntegration: StateHolder<List<SurveySeenEvent>> get() = seenEventsState

    /** Stores the attributes the server took for the user's traits. */
    override fun saveUserAttributes(attributes: Map<String, String>) {
        val edit = sharedState.attributes.edit()
        for ((key, value) in attributes) edit.putString(key, value)
        edit.apply()
        surveysState.update(sharedState.loadUserTraits())
    }

    /** Queues an answered point to be sent; the answers' observers (the sync manager) are told. */
    fun saveAnswer(answer: AnsweredSurveyPoint) {
        val queued = synchronized(surveyHelper) {
            val queued = surveyHelper.loadAnswersToSend() + answer
            writeQueue(ANSWERS_KEY, queued.size, surveyHelper.serializer.serializeAnsweredSurveyPoints(queued))
            queued
        }
        answersState.update(queued)
    }

    /** The visitor's id, made once and kept with the user's traits. */
    fun visitorId(): String = synchronized(sharedState) {
        sharedState.primary.getString(VISITOR_ID_KEY, null)
            ?: java.util.UUID.randomUUID().toString().also { sharedState.primary.edit().putString(VISITOR_ID_KEY, it).apply() }
    }

    override fun removeAnswer(answer: AnsweredSurveyPoint) {
        val left = synchronized(surveyHelper) {
            val left = surveyHelper.loadAnswersToSend() - answer
            writeQueue(ANSWERS_KEY, left.size, surveyHelper.serializer.serializeAnsweredSurveyPoints(left))
            left
        }
        answersState.update(left)
    }

    override fun removeSurveySeenEvent(event: SurveySeenEvent) {
        val left = synchronized(surveyHelper) {
            val left = surveyHelper.loadSeenEvents() - event
            writeQueue(SEEN_EVENTS_KEY, left.size, surveyHelper.serializer.serializeSurveySeenEvents(left))
            left
        }
        seenEventsState.update(left)
    }

    private fun writeQueue(key: String, count: Int, json: String) {
        if (count == 0) surveyHelper.store.edit().remove(key).apply()
        else surveyHelper.store.edit().putString(key, json).apply()
    }

    companion object {
        const val SEEN_EVENTS_KEY = "surveySeenEventsToSend"
        const val ANSWERS_KEY = "answersToSend"
        const val VISITOR_ID_KEY = "visitorId"
    }
}
