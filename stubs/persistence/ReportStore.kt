// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package persistence

import crash.SessionsSubscriber
import java.io.File
import org.json.JSONObject
import report.SessionEvent
import settings.SettingsController

/**
 * Writes each event as a report file of the current session under the metadata store's directory
 * (named by the session id, cut or padded to [prefixLength], and the event's time), and lists the
 * reports waiting to be sent.
 */
class ReportStore(
    private val fileStore: MetadataStore,
    private val settingsController: SettingsController,
    private val sessionsSubscriber: SessionsSubscriber,
) {
    private val reportsDir: File get() = File(fileStore.directory, "reports").apply { mkdirs() }

    @Synchronized
    fun storeEvent(event: SessionEvent, message: String?, isCrash: Boolean) {
        val json = JSONObject()
            .put("type", event.type)
            .put("timestamp", event.timestamp)
            .put("crash", isCrash)
            .put("message", message)
            .put("log", event.log?.content)
        val keys = JSONObject()
        event.app.customAttributes?.forEach { keys.put(it.key, it.value) }
        json.put("customKeys", keys)
        val sessionId = sessionsSubscriber.sessionId ?: "session"
        File(reportsDir, sessionId.padEnd(prefixLength, '_').take(prefixLength) + "_" + event.timestamp + ".json")
            .writeText(json.toString())
    }

    /** The stored reports, oldest first. */
    fun loadFinalizedReports(): ArrayList<File> =
        ArrayList((reportsDir.listFiles() ?: emptyArray()).filter { it.isFile }.sortedBy { it.lastModified() })

    companion object {
        /** Report file names start with the session id, cut or padded to this length. */
        const val prefixLength = 32

        @JvmStatic
        fun readTextFile(file: File): String = file.readText()
    }
}
