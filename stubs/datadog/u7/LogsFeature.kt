// Stands in for the Datadog Android SDK's logs feature (its class u7.c_2), which no registry serves:
// keeps the logs written to it in memory and sends nothing.
package u7

import android.content.Context
import java.util.Collections

class c_2(
    @JvmField val sdkCore: N6.a_2,
    @JvmField val configuration: q7.b_2,
) : N6.Feature {
    override val featureName: String = "logs"

    /** The logs written, oldest first: level, message and attributes. */
    val logs: MutableList<Triple<Int, String, Map<String, Any?>>> = Collections.synchronizedList(ArrayList())

    var context: Context? = null
        private set

    override fun onInitialize(context: Context) {
        this.context = context
    }
}
