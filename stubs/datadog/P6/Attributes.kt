// Stands in for the Datadog Android SDK's event attributes resolver (its internal package P6), which no
// registry serves: the attributes an event carries, as app.delegate.TripUtils.applyWithDefaults asks for
// them. The stand-in copies the given attributes, leaving out the excluded keys; the two options (the
// SDK's own additions) are accepted and not added.
package P6

/** An attributes resolver. */
interface a_2

/** The SDK's attributes resolver. */
class f_2 : a_2 {
    /** The attributes of an event: [attributes] in their order, without the keys in [excluded]. */
    fun a(
        attributes: Map<String, Any?>,
        firstOption: String?,
        secondOption: String?,
        excluded: Set<String>?,
    ): LinkedHashMap<String, Any?> {
        val result = LinkedHashMap<String, Any?>()
        for ((key, value) in attributes) {
            if (excluded == null || key !in excluded) {
                result[key] = value
            }
        }
        return result
    }
}
