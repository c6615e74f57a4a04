package app.datadog2

import app.analytics4.DatadogSetup

/**
 * Holds the Datadog configuration store.
 */
class DatadogConfigProvider(
	val datadogConfigStore: DatadogSetup
)
