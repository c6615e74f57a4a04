// Stands in for the Datadog Android SDK's logcat-backed internal logger (its internal class V6.e_2),
// which no registry serves. Messages go to logcat under the logger's tag; a message marked onlyOnce is
// written the first time only; metrics are kept in memory.
package V6

import android.util.Log
import com.datadog.android.api.InternalLogger
import java.util.Collections

class e_2(private val tag: String) : InternalLogger {
    private val loggedOnce: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** The metrics given to [c], newest last. */
    val metrics: MutableList<Pair<Any?, Map<String, Any?>>> = Collections.synchronizedList(ArrayList())

    override fun log(
        level: InternalLogger.Level,
        target: InternalLogger.Target,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        additionalProperties: Map<String, Any?>?,
    ) {
        val text = messageBuilder()
        if (onlyOnce && !loggedOnce.add(text)) return
        val priority = when (level) {
            InternalLogger.Level.VERBOSE -> Log.VERBOSE
            InternalLogger.Level.DEBUG -> Log.DEBUG
            InternalLogger.Level.INFO -> Log.INFO
            InternalLogger.Level.WARN -> Log.WARN
            InternalLogger.Level.ERROR -> Log.ERROR
        }
        Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    override fun log(
        level: InternalLogger.Level,
        targets: List<InternalLogger.Target>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        additionalProperties: Map<String, Any?>?,
    ) {
        // One line whatever the number of audiences.
        if (targets.isNotEmpty()) log(level, targets.first(), messageBuilder, throwable, onlyOnce, additionalProperties)
    }

    /** Keeps a metric named by [name] with its properties when the sample rate lets it through. */
    fun c(name: Any?, properties: Map<String, Any?>, sampleRate: Float) {
        if (Math.random() * 100.0 < sampleRate) metrics.add(name to properties)
    }
}
