// Stand-in for the file helpers' close utility of the same SDK, under the name the sources give it
// (closing.CloseUtils): closes a stream or file, logging instead of throwing when closing fails.
package closing

import java.io.Closeable
import java.io.IOException
import logging.SdkLog

object CloseUtils {
    @JvmStatic
    fun closeQuietly(source: Class<*>, closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: IOException) {
            SdkLog.logError(source, e)
        }
    }
}
