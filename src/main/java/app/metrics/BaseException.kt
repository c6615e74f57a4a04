package app.metrics

/**
 * An error reported to telemetry: its message and the attributes sent with it.
 */
open class BaseException(message: String, val attributes: Map<String, String>?) : Exception(message)
