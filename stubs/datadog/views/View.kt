// Stands in for part of the Datadog Android SDK's RUM event model (no registry serves the SDK), under
// the name the sources give it: the view an event happened on, which app.util.mappers.ModelMappers reads.
package views

/** The view an event happened on. */
data class View(val id: String)
