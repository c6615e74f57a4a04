// Stand-in for the Datadog SDK's internal logger (com.datadog.android.api.InternalLogger), which no
// registry serves: the sources name it also as I6.d_2, logging.InternalLogger, app.logging.InternalLogger,
// logs.InternalLogger, SdkLogger, with its Level and Target under several names. Only what they call.
package com.datadog.android.api

interface InternalLogger {

    enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    /** Who a message is for: the app's developer, the SDK's maintainers, or the telemetry. */
    enum class Target { USER, MAINTAINER, TELEMETRY }

    fun log(
        level: Level,
        target: Target,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
        additionalProperties: Map<String, Any?>? = null
    )

    fun log(
        level: Level,
        targets: List<Target>,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
        additionalProperties: Map<String, Any?>? = null
    )
}
