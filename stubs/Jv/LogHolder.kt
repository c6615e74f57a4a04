// Stands in for the Garsatia fraud-prevention SDK's internal logger (com.garsatia, which no registry
// serves), under the name the sources give it: tag names the next line, log writes it to android.util.Log.
package Jv

import android.util.Log

object LogHolder {
    @JvmField
    val logger = SdkLogger()

    class SdkLogger {
        private val nextTag = ThreadLocal<String?>()

        fun tag(tag: String): SdkLogger {
            nextTag.set(tag)
            return this
        }

        fun log(message: String) {
            val tag = nextTag.get() ?: "Garsatia"
            nextTag.remove()
            Log.d(tag.takeLast(23), message)
        }
    }
}
