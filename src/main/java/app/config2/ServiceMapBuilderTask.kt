package app.config2

import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import java.io.Serializable

/**
 * Hands a profile-install result to the diagnostics of the SdkConfig that ran it (its Executor
 * form keeps the diagnostics in merchantId); [kind] 0 is the result report. Without diagnostics
 * nothing is reported.
 */
class ServiceMapBuilderTask(
    private val code: Int,
    private val kind: Int,
    private val config: SdkConfig,
    private val data: Serializable?,
) : Runnable {
    override fun run() {
        val diagnostics = config.merchantId as DiagnosticsCallback? ?: return
        if (kind == 0) diagnostics.onResultReceived(code, data) else diagnostics.onDiagnosticReceived(code, data)
    }
}
