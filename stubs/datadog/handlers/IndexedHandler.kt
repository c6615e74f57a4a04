// Stands in for the Datadog SDK's RUM resource attributes provider (no registry serves Datadog), under
// the name the sources give it: what the tracing interceptor asks for the extra attributes of a traced
// request. The stand-in's interceptor sends nothing, so no attributes are ever asked for.
package handlers

/** The no-op attributes provider ([kind] 7) that `app.di.ModuleProvider` hands the tracing interceptor. */
class IndexedHandler(val kind: Int)
