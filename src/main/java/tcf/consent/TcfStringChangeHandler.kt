package tcf.consent

import consent.reporting.ReportReason
import consent.service.ConsentSaver

/**
 * Handles the outcome of a TC string update; [selector] 0 handles success, any other value a failure.
 */
class TcfStringChangeHandler(
    val owner: TcfSettingsController,
    val selector: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Both branches increment the completed count, so each outcome is counted exactly once.
     */
    override fun invoke(obj: Any?): Any? {
        when (selector) {
            0 -> {
                (owner.consentSaveTarget as ConsentSaver).report(ReportReason.TCF_STRING_CHANGE)
                owner.metrics.completed++
            }
            else -> {
                // For any nonzero selector the argument must be a Throwable, or the cast throws.
                val error = obj as Throwable
                owner.logger.error("Failed while trying to updateTCString method", error)
                owner.metrics.completed++
            }
        }
        return Unit
    }
}
