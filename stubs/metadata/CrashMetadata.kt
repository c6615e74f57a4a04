// Stands in for Firebase Crashlytics' crash report model, which no registry serves, under the names the
// sources give it: app.support.ComponentHelper builds a session event from a crash and its threads,
// adds the log, the custom and internal keys and the rollouts, and hands it on to be persisted.
package metadata

import java.io.File
import java.util.Collections

/** A rollout assignment as the remote config reports it; a field may be missing. */
interface RolloutAssignment {
    val rolloutId: String?
    val variantId: String?
    val parameterKey: String?
    val parameterValue: String?
    val templateVersion: Long
}

class RolloutAssignmentImpl(
    override val rolloutId: String?,
    override val variantId: String?,
    override val parameterKey: String?,
    override val parameterValue: String?,
    override val templateVersion: Long,
) : RolloutAssignment

class RolloutsState(private val assignments: List<RolloutAssignment>) {
    fun getRolloutAssignmentList(): List<RolloutAssignment> = assignments
}

/** Custom keys: at most [maxEntries], each value cut to [maxLength] characters. */
class KeysMap(private val maxEntries: Int, private val maxLength: Int) {
    private val keys = HashMap<String, String>()

    /** False when the map is full and [key] is new. */
    @Synchronized
    fun setKey(key: String, value: String?): Boolean {
        val trimmedKey = key.trim().take(maxLength)
        if (keys.size >= maxEntries && !keys.containsKey(trimmedKey)) return false
        keys[trimmedKey] = value?.trim()?.take(maxLength) ?: ""
        return true
    }

    @Synchronized
    fun getKeys(): Map<String, String> = Collections.unmodifiableMap(HashMap(keys))
}

/** The session's log file. */
class FileLogStore(private val file: File) {
    /** The log's text, or null when nothing was logged. */
    fun getLogAsString(): String? = if (file.exists() && file.length() > 0) file.readText() else null
}

class LogFileManager(val currentLog: FileLogStore)
