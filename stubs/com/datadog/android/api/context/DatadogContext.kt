// Stand-in for the Datadog SDK's context (com.datadog.android.api.context.DatadogContext), which no
// registry serves; the sources also name it app.context.DatadogContext. Only the members they read: the
// environment name and the features' properties (per feature name, a map of values).
package com.datadog.android.api.context

class DatadogContext(
    val env: String,
    val properties: Map<String, Map<String, Any?>> = emptyMap()
)
