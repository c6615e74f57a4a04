package app.metrics

/**
 * A telemetry record handed to the telemetry listeners, e.g. a [Metric].
 */
abstract class BaseModel
