// Stands in for the Datadog Android SDK's logcat-backed internal logger (its internal class V6.e_2),
// which no registry serves. Messages go to logcat under the logger's tag; a message marked onlyOnce is
// written the first time only; metrics are kept in memory.
package V6

import android.util.Log
import java.util.Collections

class e_2(private val tag: String) : I6.d_2 {
    private val loggedOnce: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** The metrics given to [c], newest last. */
    val metrics: MutableList<Pair<Any?, Map<String, Any?>>> = Collections.synchronizedList(ArrayList())

    override fun log(
        level: I6.b_2,
        target: I6.c_2,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        additionalProperties: Map<String, Any?>?
    ) = log(level, listOf(target), messageBuilder, throwable, onlyOnce, additionalProperties)

    override fun log(
        level: I6.b_2,
        targets: List<I6.c_2>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        additionalProperties: Map<String, Any?>?
    ) {
        val text = messageBuilder()
        if (onlyOnce && !loggedOnce.add(text)) return
        val priority = when (level) {
            I6.b_2.VERBOSE -> Log.VERBOSE
            I6.b_2.DEBUG -> Log.DEBUG
            I6.b_2.INFO -> Log.INFO
            I6.b_2.WARN -> Log.WARN
            I6.b_2.ERROR -> Log.ERROR
        }
        Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    /** Keeps a metric named by [name] with its properties when the sample rate lets it through. */
    fun c(name: Any?, properties: Map<String, Any?>, sampleRate: Float) {
        if (Math.random() * 100.0 < sampleRate) metrics.add(name to properties)
    }
}
