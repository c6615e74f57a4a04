// Stands in for the Adyen checkout SDK's analytics events (no registry serves the SDK), under the names
// app.analytics3.ComponentHolder gives them: the info and log events its analytics repository stores,
// loads and sends. Plain holders written from that caller.
package app.adyen.analytics

/** An analytics event of a payment component. */
abstract class TrackedEvent {
    abstract val id: String?
    abstract val timestamp: String?
    abstract val component: String?
}

/** An interaction with a component (rendered, focused, unfocused, validation error ...). */
class TrackedInfoEvent(
    override val id: String? = null,
    override val timestamp: String? = null,
    override val component: String? = null,
    val type: Type? = null,
    val target: String? = null,
    val isStoredPaymentMethod: Boolean? = null,
    val brand: String? = null,
    val issuer: String? = null,
    val validationErrorCode: String? = null,
    val validationErrorMessage: String? = null,
    val configData: Map<String, String>? = null,
) : TrackedEvent() {
    enum class Type(val value: String) {
        RENDERED("rendered"), FOCUS("focus"), UNFOCUS("unfocus"), VALIDATION_ERROR("validationError"),
        SELECTED("selected"), INPUT("input"), DISPLAYED("displayed"),
    }
}

/** A step of the payment flow (action, redirect, submit, error ...). */
class TrackedLogEvent(
    override val id: String? = null,
    override val timestamp: String? = null,
    override val component: String? = null,
    val type: Type? = null,
    val subType: String? = null,
    val result: String? = null,
    val target: String? = null,
    val message: String? = null,
) : TrackedEvent() {
    enum class Type(val value: String) {
        ACTION("action"), SUBMIT("submit"), REDIRECT("redirect"), THREEDS2("threeDS2"), CLOSED("closed"),
    }
}

/** The platform the events are sent for, and the SDK version. */
object AnalyticsPlatformInfo {
    @JvmStatic var platform: String = "android"
    @JvmStatic var version: String = "5.0.0"
}

/** The component or drop-in that sends the events. */
class AnalyticsSourceInfo(val componentName: String)
