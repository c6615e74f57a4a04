// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package crash

import android.content.Context
import android.os.Build
import java.util.UUID
import stacktrace.StackTraceTrimmer

/** The ids a report is sent under. */
class InstallIds(val installationId: String?, val authToken: String?)

/** The app's installation id, made once and kept in the app's preferences. */
class IdManager(private val context: Context) {
    fun getInstallIds(refresh: Boolean): InstallIds {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var id = prefs.getString(KEY_ID, null)
        if (id == null || refresh && id.isBlank()) {
            id = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_ID, id).apply()
        }
        return InstallIds(id, null)
    }

    private companion object {
        const val PREFS = "crashlytics"
        const val KEY_ID = "installation_id"
    }
}

/** The id of the app session that is running, as the sessions library reports it. */
class SessionsSubscriber {
    @Volatile
    var sessionId: String? = null
}

/** A stack frame as a report carries it. */
class Frame(val symbol: String, val file: String?, val line: Int, val importance: Int)

/** A device as a report carries it. */
class Device(val model: String, val osVersion: Int, val orientation: Int)

/** Builds a report's frames, exception, signal, binaries and device. */
class CrashManager(
    val context: Context,
    val idManager: IdManager,
    val appData: Any?,
    val trimmingStrategy: StackTraceTrimmer,
    val settingsController: Any?,
) {
    /** The app's own code is the one binary a JVM crash names. */
    fun buildBinaries(): List<String>? = listOf(context.packageName)

    fun buildDevice(orientation: Int): Device = Device(Build.MODEL ?: "", Build.VERSION.SDK_INT, orientation)

    companion object {
        @JvmStatic
        fun buildFrames(stackTrace: Array<StackTraceElement>, importance: Int): List<Frame>? =
            stackTrace.map { Frame(it.className + "." + it.methodName, it.fileName, it.lineNumber, importance) }

        /** The exception's type and message; [depth] counts the causes it wraps. */
        @JvmStatic
        fun buildException(throwable: Any?, depth: Int): Map<String, Any?> =
            mapOf("exception" to throwable?.toString(), "depth" to depth)

        /** A JVM crash raises no signal: the signal is "0". */
        @JvmStatic
        fun buildSignal(): Map<String, String> = mapOf("name" to "0", "code" to "0", "address" to "0")
    }
}
