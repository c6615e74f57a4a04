// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package diagnostics

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import report.ProcessDetailsImpl

object Diagnostics {
    /** The app's processes as the activity manager lists them. */
    @JvmStatic
    fun appProcessDetails(context: Context): List<ProcessDetailsImpl> {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val processes = manager?.runningAppProcesses ?: return emptyList()
        return processes.filter { it.uid == Process.myUid() }.map {
            ProcessDetailsImpl(it.processName, it.pid, it.importance, it.processName == context.packageName)
        }
    }

    @JvmField
    val PROCESS_DETAILS = ProcessDetailsProvider()

    @JvmField
    val LOGGER = CrashLogger()

    class ProcessDetailsProvider {
        /** This process's details; importance 0 when the activity manager does not list it. */
        fun currentProcessDetails(context: Context): ProcessDetailsImpl =
            appProcessDetails(context).firstOrNull { it.pid == Process.myPid() }
                ?: ProcessDetailsImpl(context.packageName, Process.myPid(), 0, true)
    }

    class CrashLogger {
        fun debug(message: String) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d("FirebaseCrashlytics", message)
        }
    }
}
