// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package sender

import app.crash.settings.Settings
import com.google.android.gms.tasks.TaskCompletionSource
import crash.ReportWithSessionId
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import json.ReportJsonTransform
import report.CrashlyticsReport
import transport.Transport
import utils.OnDemandCounter

/** Hands a report to the transport and completes its task with it. */
class NetworkCodec(
    private val transport: Transport<CrashlyticsReport>,
    val settings: Settings,
    val onDemandCounter: OnDemandCounter,
) {
    fun send(report: ReportWithSessionId, task: TaskCompletionSource<Any?>) {
        try {
            transport.send(report.report)
            task.trySetResult(report)
        } catch (e: Exception) {
            task.trySetException(e)
        }
    }
}

/** The reports waiting to be sent, at most [capacity], sent one at a time by [executor]. */
class ReportQueue(private val codec: NetworkCodec, val capacity: Int) {
    val queue = ArrayBlockingQueue<Runnable>(capacity)
    val executor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue)
    val onDemandCounter: OnDemandCounter get() = codec.onDemandCounter

    /** A full queue drops the report; the drop is counted by the caller. */
    fun onQueueFull() {
        diagnostics.Diagnostics.LOGGER.debug("Report queue is full")
    }

    fun sendReport(report: ReportWithSessionId, task: TaskCompletionSource<Any?>) {
        codec.send(report, task)
    }
}

class ReportSender(codec: NetworkCodec) {
    val reportQueue = ReportQueue(codec, QUEUE_CAPACITY)

    companion object {
        const val QUEUE_CAPACITY = 100

        /** Where reports would go; the transport keeps them on the device. */
        const val ENDPOINT = "local"
        val API_KEY: String? = null

        /** A report as the transport sends it: its JSON in UTF-8. */
        @JvmField
        val REPORT_TRANSFORMER: (CrashlyticsReport) -> ByteArray =
            { ReportJsonTransform.reportToJson(it).toByteArray(Charsets.UTF_8) }

        @JvmField
        val TRANSFORM: (CrashlyticsReport) -> String = { ReportJsonTransform.reportToJson(it) }
    }
}
