// Stands in for Firebase Crashlytics' common utilities (no registry serves Crashlytics), under the
// obfuscated name the sources give them: reading a stream whole as text, and closing quietly.
package Na

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object g_2 {
    @JvmStatic
    fun i(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()

    /** Closes [closeable] if there is one; a failure is logged with [message]. */
    @JvmStatic
    fun b(closeable: Closeable?, message: String) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Log.e("FirebaseCrashlytics", message, e)
            }
        }
    }
}
