package monitoringsetup

/**
 * Handed by the dependency graph to the Datadog set-up (mivotec.DatadogInitializer and the monitoring
 * providers of app.di.ModuleProvider); none of them reads a member of it.
 */
class ConfigurationProvider
