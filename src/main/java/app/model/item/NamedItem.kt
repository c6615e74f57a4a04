package app.model.item

abstract class NamedItem(val name: String, val visible: Boolean) {

    var parent: Amenity? = null

    abstract fun getTimestamp(): Long

    // Plain field, so it does not clash with getTimestamp()
    @JvmField
    var timestamp = -1L

    /**
     * Returns name alone, so visible and parent never appear in the text.
     */
    override fun toString(): String {
        return name
    }

}
