// Stands in for the Datadog Android SDK's safe file helpers (its internal package e9), which no
// registry serves: file checks and reads that log a SecurityException to the internal logger and
// answer false or null instead of throwing.
package e9

import com.datadog.android.api.InternalLogger
import java.io.File
import java.nio.charset.Charset

object FileExtensions {
    @JvmStatic
    fun safeExists(file: File, logger: InternalLogger): Boolean =
        guarded(file, logger, false) { file.exists() }

    @JvmStatic
    fun safeListFiles(file: File, logger: InternalLogger): Array<File>? =
        guarded(file, logger, null) { file.listFiles() }

    @JvmStatic
    fun safeReadText(file: File, charset: Charset, logger: InternalLogger): String? =
        guarded(file, logger, null) { if (file.exists() && file.canRead()) file.readText(charset) else null }

    private fun <T> guarded(file: File, logger: InternalLogger, fallback: T, block: () -> T): T =
        try {
            block()
        } catch (e: SecurityException) {
            logger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { "Security exception was thrown for file ${file.path}" },
                e,
                false,
                null
            )
            fallback
        } catch (e: java.io.IOException) {
            fallback
        }
}

/**
 * The same helpers under the SDK's internal names: [W] is safeExists, [k0] the file's length in bytes (0 when it can't be read).
 * [O] is the null check of provided values that the app's generated wiring calls under the same name (as Dagger's
 * Preconditions.checkNotNullFromProvides).
 */
object f_2 {
    @JvmStatic
    fun <T : Any> O(value: T?): T = dagger.internal.Preconditions.checkNotNullFromProvides(value)!!

    @JvmStatic
    fun W(file: File, logger: InternalLogger): Boolean = FileExtensions.safeExists(file, logger)

    @JvmStatic
    fun k0(file: File, logger: InternalLogger): Long =
        try {
            file.length()
        } catch (e: SecurityException) {
            0L
        }
}
