// Stands in for the Datadog Android SDK's NDK crash report reader (in its internal package B7), which
// no registry serves: reads the last run's crash log, user and network information files of its data
// directory through the given deserializers, and clears that directory. The NDK crash feature is not
// part of this build, so nothing here is started by the app.
package B7

import com.datadog.android.api.InternalLogger
import java.io.File

class CrashDataLoader(
    @JvmField val dataDirectory: File,
    @JvmField val internalLogger: InternalLogger,
    @JvmField val contextProvider: () -> Any?,
    @JvmField val crashLogDeserializer: Deserializer,
    @JvmField val userInfoDeserializer: Deserializer,
    @JvmField val networkInfoDeserializer: Deserializer,
    @JvmField val fileReader: FileReader,
) {
    /** Reads one file's content as text, or gives null. */
    fun interface Deserializer {
        fun deserialize(content: String): Any?
    }

    /** Reads one file's bytes, or gives null. */
    fun interface FileReader {
        fun readData(file: File): ByteArray?
    }

    @JvmField var lastContext: Any? = null
    @JvmField var crashLog: Any? = null
    @JvmField var userInfo: Any? = null
    @JvmField var networkInfo: Any? = null

    /** The file's content as UTF-8 text, or null when it can't be read or is empty. */
    fun readFileContent(file: File, reader: FileReader): String? {
        val bytes = reader.readData(file) ?: return null
        return if (bytes.isEmpty()) null else String(bytes, Charsets.UTF_8)
    }

    /** Deletes the files of the data directory. */
    fun clearCrashData() {
        dataDirectory.listFiles()?.forEach { it.delete() }
    }
}

/** The message logged when the crash data directory can't be read. */
class CrashDataReadErrorMessage private constructor() : () -> String {
    override fun invoke(): String = "Error while trying to read the NDK crash directory"

    companion object {
        @JvmField
        val INSTANCE = CrashDataReadErrorMessage()
    }
}
