// Stands in for the Datadog SDK's RUM scope key (no registry serves Datadog), under the name the
// sources give it: a tracked screen's id, its qualified name and the name it is shown under.
package analytics

data class ScreenKey(val id: String, val url: String, val name: String)
