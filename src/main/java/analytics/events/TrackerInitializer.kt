/*
 * Sets up the analytics tracker when consent permits. It then attaches user identity: the hashed
 * customer id becomes the uid, and the Braze device id becomes a tagged global context. Finally it
 * restarts background session checking. The constructor fetches the tracker from the provider and
 * runs updateUid, addBrazeTag and resumeSessionChecking in that order; resumeSessionChecking can
 * also fetch the tracker later if it is still null. The shared tracker field must be non-null
 * before updateUid or addBrazeTag act on it. getSessionId only reads the current session and never
 * creates a tracker.
 */
package analytics.events

import app.core.misc.GeneratorWrapper
import inject.DependencyProvider
import app.mapping.PaymentConfigAdapter
import app.tasks.CheckerTask
import snowplow.BrazeUserEntity
import snowplow.SnowplowConsentHolder
import app.tracking.util.BackgroundExecutor as TaskRunner
import tracker.entity.EntityList
import tracker.entity.GlobalEntity as EntitySource
import snowplow.event.TaggedContextEvent
import snowplow.session.SessionAccess
import snowplow.subject.SubjectAccess
import snowplow.tag.BrazeTag
import snowplow.tag.SourceAdapter
import tracker.service.TrackerServiceController
import snowplow.tracker.TrackerLog

/**
 * config supplies the Braze device id and customer id preferences read by addBrazeTag and
 * updateUid.
 */
class TrackerInitializer(
    val config: AppInfo,
    analyticsConfig: PaymentConfigAdapter,
    val trackerProvider: DependencyProvider,
    consentHolder: SnowplowConsentHolder
) {

    /**
     * Null until consent allows tracking or resumeSessionChecking fetches it; updateUid always
     * dereferences it with !!, and addBrazeTag does so whenever a Braze id is set.
     */
    var tracker: TrackerServiceController? = null

    init {
        val consentPreference = consentHolder.snowplowConsentPreference
        // Tracking is allowed unless the consent preference is set and false
        if (if (consentPreference.isSet()) consentPreference.get() as Boolean else true) {
            // The provider result is cast, so a provider returning another type throws
            // ClassCastException here.
            tracker = trackerProvider.get() as TrackerServiceController
            // Identity is set before session checking resumes; since tracker is now non-null,
            // resumeSessionChecking skips its own fetch.
            updateUid()
            addBrazeTag()
            resumeSessionChecking()
        }
    }

    /**
     * Publishes the stored Braze device id as a global context tagged braze_tag; nothing happens
     * when the preference is unset or holds null.
     */
    fun addBrazeTag() {
        val brazeUserIdPreference = config.sessionInfo.brazeUserDeviceIdPreference
        val brazeUserId = if (brazeUserIdPreference.isSet()) brazeUserIdPreference.get() else null
        if (brazeUserId != null) {
            val core = tracker!!.controller
            val entities = listOf(BrazeUserEntity(brazeUserId))
            val source = EntitySource()
            source.entities = EntityList(entities)
            // Register the tag only when no tag with this name is present yet
            if (!core.tags.filterIsInstance<BrazeTag>().map { it.tag }.toSet().contains("braze_tag")) {
                val brazeTag = BrazeTag("braze_tag", source)
                val tagsCore = core.lazyTagsAccess.value.controller
                val tags = tagsCore.tags
                // Clears any braze_tag leftovers from the tags core's list and from the engine's
                // contexts, so the add below leaves exactly one entry of that name in the list.
                tags.removeAll { it is BrazeTag && it.tag == "braze_tag" }
                val engine = tagsCore.engine
                if (engine != null) {
                    engine.contexts.removeByTag("braze_tag")
                }
                tags.add(brazeTag)
                // The engine is read again; without one, only the tag list gets the entry and no
                // context event is registered.
                val currentEngine = tagsCore.engine
                if (currentEngine != null) {
                    currentEngine.addContext(
                        TaggedContextEvent("braze_tag", GeneratorWrapper(SourceAdapter(source)))
                    )
                }
            }
        }
    }

    /**
     * Returns the current session id, or null when there is no tracker, the engine has no session,
     * or the session state is null.
     */
    fun getSessionId(): String? {
        var sessionId: String? = null
        val tracker = tracker
        if (tracker != null) {
            val core = tracker.controller
            // Session access is created lazily and cached on the core
            var sessionAccess: SessionAccess? = core.sessionAccess
            if (sessionAccess == null) {
                sessionAccess = SessionAccess(core)
                core.sessionAccess = sessionAccess
            }
            // No session on the engine drops the access, so the method falls through and returns
            // null.
            if (sessionAccess.controller.requireEngine().session == null) {
                sessionAccess = null
            }
            if (sessionAccess != null) {
                val session = sessionAccess.controller.requireEngine().session
                // The session is read a second time; the warning and its empty-string result run
                // only if it became null after the check above.
                if (session == null) {
                    TrackerLog.warn(sessionAccess.TAG, "Attempt to access SessionController fields when disabled")
                    sessionId = ""
                } else {
                    val state = session.state
                    if (state != null) {
                        sessionId = state.sessionId
                    }
                }
            }
        }
        return sessionId
    }

    /**
     * Writes the same user id into both the subject configuration and the subject payload map so
     * the two stay equal; both branches need a non-null tracker.
     */
    fun updateUid() {
        val customerIdPreference = config.device.sessionPreference
        val customerId = if (customerIdPreference.isSet()) customerIdPreference.get() else null
        // A blank id such as only spaces counts as missing and takes the clearing branch.
        if (customerId != null && !customerId.isBlank()) {
            val core = tracker!!.controller
            var subjectAccess = core.subjectAccess
            if (subjectAccess == null) {
                subjectAccess = SubjectAccess(core)
                core.subjectAccess = subjectAccess
            }
            // Only the hash from md5Hash is stored, never the raw customer id.
            val uid = PaymentConfigAdapter.md5Hash(customerId)
            val subjectCore = subjectAccess.controller
            subjectCore.subjectConfiguration.userId = uid
            (subjectCore.subject().payload as HashMap<String, String?>).put("uid", uid)
        } else {
            // Without a customer id the uid is cleared
            val core = tracker!!.controller
            var subjectAccess = core.subjectAccess
            if (subjectAccess == null) {
                subjectAccess = SubjectAccess(core)
                core.subjectAccess = subjectAccess
            }
            val subjectCore = subjectAccess.controller
            subjectCore.subjectConfiguration.userId = null
            (subjectCore.subject().payload as HashMap<String, String?>).put("uid", null)
        }
    }

    /**
     * Fetches the tracker and sets identity if the field is still null, with no consent check
     * here, then marks the app as foreground and restarts checking.
     */
    fun resumeSessionChecking() {
        if (tracker == null) {
            tracker = trackerProvider.get() as TrackerServiceController
            updateUid()
            addBrazeTag()
        }
        val tracker = tracker!!

        // Foreground state is set on every call, even when checking was already running.
        tracker.controller.backgroundState().isInBackground = false

        val engine = tracker.trackerEngine()
        // Resume only when session checking was stopped
        if (engine.sessionChecking.compareAndSet(false, true)) {
            val session = engine.session
            // Without a session the flag stays true and the checker is still scheduled; only the
            // unpause and the log line are skipped.
            if (session != null) {
                session.setPaused(false)
                TrackerLog.info("l", "Session checking has been resumed.")
            }
            val checker = engine.backgroundChecker
            // Schedules the background checker through TaskRunner under the checker's own tag.
            TaskRunner.execute(false, checker.tag, CheckerTask(25, checker))
        }
    }
}
