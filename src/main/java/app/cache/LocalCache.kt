package app.cache

import com.airbnb.lottie.network.FileExtension
import java.io.File
import java.io.InputStream
import java.util.regex.Pattern

/**
 * One class for two caches, as the sources use it.
 *
 * - LocalCache(kind): a cache of compiled regular expressions; [patterns] is its map, which the
 *   caller sets (an LruMap), and putPattern stores a compiled pattern under its source.
 * - LocalCache(cacheDir): the network cache of downloaded animations: each URL's file lies under
 *   the directory, written first under a temporary name.
 */
class LocalCache private constructor(@JvmField val kind: Int, private val cacheDir: (() -> File)?) {

    constructor(kind: Int) : this(kind, null)

    constructor(cacheDir: () -> File) : this(0, cacheDir)

    @JvmField
    var patterns: Any? = null

    fun putPattern(pattern: String, compiled: Pattern) {
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (patterns as MutableMap<String, Pattern>)[pattern] = compiled
        }
    }

    /** The cache directory, created when missing. */
    fun parentDir(): File {
        val dir = cacheDir!!.invoke()
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** Copies the stream into the URL's temporary file and answers that file. */
    fun writeTempCacheFile(url: String, stream: InputStream, format: FileExtension): File {
        val file = File(parentDir(), filenameForUrl(url, format, true))
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        /** The file name a URL is cached under: its letters and digits, then the format's extension (".temp" added while temporary). */
        @JvmStatic
        fun filenameForUrl(url: String, format: FileExtension, isTemp: Boolean): String =
            "lottie_cache_" + url.replace("\\W+".toRegex(), "") + if (isTemp) format.tempExtension() else format.extension
    }
}
