/*
 * Immutable record of a resource start event holding a key, url, method, attributes and eventTime,
 * whose equals and hashCode cover all five fields in the same order.
 */
package app.events

import app.payments.FlagBase
import app.eltevan.Attribute

class StartResource(key: Any, url: String, method: Attribute, attributes: Map<String?, Any?>, eventTime: EventTime) : FlagBase() {
    override fun getEventTime(): EventTime {
        return eventTime
    }

    val key: Any
    val url: String
    val method: Attribute
    val attributes: Map<String?, Any?>
    /**
     * Exposed to Java as a field; getEventTime returns the same value.
     */
    @JvmField
    val eventTime: EventTime

    init {
        this.key = key
        this.url = url
        this.method = method
        this.attributes = attributes
        this.eventTime = eventTime
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StartResource) {
            return false
        }
        val that: StartResource = other as StartResource
        // key is typed Any, so this uses whatever equals the key's own class defines.
        if (!key.equals(that.key)) {
            return false
        }
        if (!url.equals(that.url)) {
            return false
        }
        // method is compared by reference, unlike the other fields.
        if (method !== that.method) {
            return false
        }
        if (!attributes.equals(that.attributes)) {
            return false
        }
        if (!eventTime.equals(that.eventTime)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int
        // Each field's hash is added after multiplying the running total by 31, so swapping two
        // field values generally changes the result.
        result = key.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + eventTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "StartResource(" +
                "key=" + key + ", " +
                "url=" + url + ", " +
                "method=" + method + ", " +
                "attributes=" + attributes + ", " +
                "eventTime=" + eventTime +
                ")"
    }
}
