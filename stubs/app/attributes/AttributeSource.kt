// Stand-in for the Datadog SDK's attribute constraints under the name the sources give them
// (app.attributes): what a serializer asks before it writes a map of user attributes or metrics.
package app.attributes

interface AttributeSource {
    /** The attributes as they may be sent; [keyPrefix] names where they go ("meta.usr", "metrics"). */
    fun <T> fetchWithDefaults(attributes: Map<String, T>, keyPrefix: String?): Map<String, T>
}
