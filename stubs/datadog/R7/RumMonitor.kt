// Stands in for the Datadog Android SDK's RUM monitor (its class R7.b_2), which no registry serves:
// decides once whether its session is kept (the sample rate in percent) and writes the events it
// handles, on its executor, to the RUM feature's writer.
package R7

import android.os.Handler
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import kotlin.random.Random

class b_2(
    private val sdkCore: N6.a_2,
    sampleRate: Float,
    val backgroundEventTracking: Boolean,
    val trackFrustrations: Boolean,
    private val writer: J7.RumDataWriter,
    private val handler: Handler,
    private val telemetryHandler: X0.d_2,
    private val reporter: Q4.b_2,
    val firstPartyHosts: Set<String>,
    val cpuVitalMonitor: J7.VitalMonitor,
    val memoryVitalMonitor: J7.VitalMonitor,
    val frameRateVitalMonitor: J7.VitalMonitor,
    val sessionListener: J7.SessionListener?,
    private val executorService: ExecutorService,
) {
    /** Whether this session's events are kept. */
    val isSessionSampled: Boolean = sampleRate >= 100f || Random.nextFloat() * 100f < sampleRate

    /** Handles [event]: a kept session writes it. */
    fun v(event: Any) {
        if (!isSessionSampled || event is N7.TriggerEvent) return
        try {
            executorService.execute { writer.write(event) }
        } catch (e: RejectedExecutionException) {
            sdkCore.o().log(I6.b_2.ERROR, I6.c_2.MAINTAINER, { "The RUM pipeline is shut down; an event is dropped." }, e, false)
        }
    }
}
