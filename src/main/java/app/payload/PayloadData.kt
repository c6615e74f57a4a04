package app.payload

/** The key-value pairs of one tracked event as they are sent: set one by one or a map at a time. */
class PayloadData {
    @JvmField
    val data: HashMap<String, Any?> = HashMap()

    /** Adds every entry of [map]; a null map adds nothing. */
    fun addMap(map: Map<String, Any?>?) {
        map?.let { data.putAll(it) }
    }
}
