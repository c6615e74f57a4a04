// Stands in for Firebase Crashlytics' crash report model, which no registry serves, under the names the
// sources give it: app.support.ComponentHelper builds a session event from a crash and its threads,
// adds the log, the custom and internal keys and the rollouts, and hands it on to be persisted.
package report

/** A custom key and its value, as the report carries it. */
class CustomAttribute(val key: String, val value: String)

class RolloutVariant(val rolloutId: String, val variantId: String)

/** A rollout the session ran in: the variant, the parameter it sets and the template version. */
class EventRolloutAssignment(
    val rolloutVariant: RolloutVariant,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long,
)

class RolloutAssignmentBuilder {
    var rolloutVariant: RolloutVariant? = null
    var parameterKey: String? = null
    var parameterValue: String? = null
    var templateVersion: Long = 0L
    /** Bit 0: the template version was set. */
    var setFlags: Byte = 0

    fun build(): EventRolloutAssignment {
        val missing = StringBuilder()
        if (rolloutVariant == null) missing.append(" rolloutVariant")
        if (parameterKey == null) missing.append(" parameterKey")
        if (parameterValue == null) missing.append(" parameterValue")
        if (setFlags.toInt() and 1 == 0) missing.append(" templateVersion")
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return EventRolloutAssignment(rolloutVariant!!, parameterKey!!, parameterValue!!, templateVersion)
    }
}

class EventRolloutsState(val assignments: List<Any?>)

/** The log written during the session. */
class EventLog(val content: String)

/** A thread at the time of the event: importance 4 marks the crashed one. */
class ThreadRecord(val importance: Int, val name: String, val frames: List<*>)

class Execution(
    val threads: List<ThreadRecord>,
    val exception: Any?,
    val appExitInfo: Any?,
    val signal: Any?,
    val binaries: List<*>,
)

/** The process's name, id and importance, and whether it is the app's default process. */
class ProcessDetailsImpl(val processName: String, val pid: Int, val importance: Int, val isDefaultProcess: Boolean)

class EventApplication(
    val execution: Execution,
    val customAttributes: List<CustomAttribute>?,
    val internalKeys: List<CustomAttribute>?,
    val background: Boolean?,
    val currentProcessDetails: ProcessDetailsImpl?,
    val appProcessDetails: List<*>?,
    val uiOrientation: Int,
)

interface SessionEvent {
    val timestamp: Long
    val type: String
    val app: EventApplication
    val device: Any?
    val log: EventLog?
    val rollouts: EventRolloutsState?
}

class SessionEventImpl(
    override val timestamp: Long,
    override val type: String,
    override val app: EventApplication,
    override val device: Any?,
    override val log: EventLog?,
    override val rollouts: EventRolloutsState?,
) : SessionEvent {
    fun toBuilder(): SessionEventBuilder = SessionEventBuilder().also {
        it.timestamp = timestamp
        it.type = type
        it.app = app
        it.device = device
        it.log = log
        it.rollouts = rollouts
        it.setFlags = 1
    }
}

class SessionEventBuilder {
    var timestamp: Long = 0L
    var type: String? = null
    var app: EventApplication? = null
    var device: Any? = null
    var log: EventLog? = null
    var rollouts: EventRolloutsState? = null
    /** Bit 0: the timestamp was set. */
    var setFlags: Byte = 0

    fun build(): SessionEventImpl {
        val missing = StringBuilder()
        if (setFlags.toInt() and 1 == 0) missing.append(" timestamp")
        if (type == null) missing.append(" type")
        if (app == null) missing.append(" app")
        if (device == null) missing.append(" device")
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return SessionEventImpl(timestamp, type!!, app!!, device, log, rollouts)
    }
}
