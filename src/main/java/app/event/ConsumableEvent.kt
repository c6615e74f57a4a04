/*
 * Wraps a value so getContentIfNotHandled returns it once and then null. Equality and hash code
 * cover the handled flag too, so both change once the value is consumed.
 */
package app.event

class ConsumableEvent<out T>(val content: T) {

    private var handled = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConsumableEvent<*>

        if (content != other.content) return false
        if (handled != other.handled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + handled.hashCode()
        return result
    }

    /**
     * A null content looks the same as an event that was already handled.
     */
    fun getContentIfNotHandled(): T? =
        if (handled) null else content.also { handled = true }
}
