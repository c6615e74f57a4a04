package app.core.shared

import android.util.Log
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A remote log's writer, as the app's Logger uses it: each entry goes to logcat at its priority,
 * with the attributes after the message. As a file download (DownloadPdfUseCase), it fetches [url]
 * with [client] into [destination].
 */
open class SharedStateHolder(private val tag: String = "RemoteLog") {

    fun reportError(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    var url: String? = null
    var destination: File? = null
    var client: OkHttpClient? = null

    /** Writes the answer's body to destination; an unsuccessful answer throws IOException. */
    fun downloadToFile(): File {
        val file = destination!!
        client!!.newCall(Request.Builder().url(url!!).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            file.parentFile?.mkdirs()
            file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
        }
        return file
    }
}
