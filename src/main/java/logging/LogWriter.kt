package logging

/**
 * Writes one log line: the level, whether it also goes to the service and the local log, the
 * message and up to three arguments (null where absent).
 */
fun interface LogWriter {
    fun write(
        level: Int,
        toService: Boolean,
        toLocal: Boolean,
        message: String,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    )
}
