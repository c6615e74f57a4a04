// Stands in for the Datadog Android SDK's task that reports the last ANR (its class D.r_2), which no
// registry serves: writes the exit's time and description to the RUM feature's writer.
package D

import android.app.ApplicationExitInfo
import android.os.Build
import androidx.annotation.RequiresApi

class r_2(
    private val kind: Int,
    private val rumFeature: J7.l_2,
    private val exitInfo: ApplicationExitInfo,
) : Runnable {
    @RequiresApi(Build.VERSION_CODES.R)
    override fun run() {
        rumFeature.d.write(FatalAnr(exitInfo.timestamp, exitInfo.description))
    }
}

/** An ANR the platform recorded for the app. */
data class FatalAnr(val timestampMs: Long, val description: String?)
