package logging

import android.util.Log

/** The app's logger: [Logger.tag] names the next line, which then goes to android.util.Log. */
object AppLog {
    @JvmField
    val logger = Logger()

    class Logger {
        private val nextTag = ThreadLocal<String?>()

        fun tag(tag: String): Logger {
            nextTag.set(tag)
            return this
        }

        fun debug(message: String) {
            Log.d(takeTag(), message)
        }

        fun error(message: String) {
            Log.e(takeTag(), message)
        }

        /** The tag set for this line, or the app's name, which is then cleared. */
        private fun takeTag(): String {
            val tag = nextTag.get() ?: "Braberio"
            nextTag.remove()
            // android.util.Log rejects tags longer than 23 characters before API 26.
            return tag.take(23)
        }
    }
}
