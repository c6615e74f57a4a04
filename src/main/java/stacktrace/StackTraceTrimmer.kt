package stacktrace

/** Shortens a stack trace that is too long to report; a short one comes back as it is. */
interface StackTraceTrimmer {
    fun resolveFile(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
