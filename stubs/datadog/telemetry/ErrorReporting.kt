// Stands in for the Datadog Android SDK's messages and no-op callback of its handled-error reporting
// (read by app.support.ComponentHelper.reportHandledException), which no registry serves.
package telemetry

/** The internal logger's messages of the handled-error reporting. */
object LogMessages {
    @JvmField
    val writeErrorMessage: () -> String = { "An error occurred while reporting a handled exception." }

    @JvmField
    val noCallbackMessage: () -> String = { "No callback was set for handled exceptions; the empty callback is used." }
}

/** The callback in place while none is set: it does nothing. */
class EmptyEventCallback private constructor() : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyEventCallback()
    }
}
