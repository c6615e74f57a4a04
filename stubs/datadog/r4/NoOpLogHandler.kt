// Stands in for the Datadog Android SDK's no-op log handler (its class r4.q_2), which no registry
// serves: used where logs go neither to the SDK nor to logcat.
package r4

class q_2(private val kind: Int) : x7.f_2 {
    override fun handle(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
    }
}
