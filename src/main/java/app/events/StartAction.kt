/*
 * Immutable event record carrying a type, name, waitForStop flag, attributes and eventTime, with
 * eventTime also returned through the FlagBase override getEventTime. equals and hashCode both use
 * all five fields, so equal instances hash alike.
 */
package app.events

import app.payments.FlagBase
import app.eltevan.EventType

class StartAction(type: EventType, name: String, waitForStop: Boolean, attributes: Map<String?, Any?>, eventTime: EventTime) : FlagBase() {
    override fun getEventTime(): EventTime {
        return eventTime
    }

    val type: EventType
    val name: String
    val waitForStop: Boolean
    val attributes: Map<String?, Any?>
    @JvmField
    val eventTime: EventTime

    init {
        this.type = type
        this.name = name
        this.waitForStop = waitForStop
        this.attributes = attributes
        this.eventTime = eventTime
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StartAction) {
            return false
        }
        val that: StartAction = other as StartAction
        // type is compared by reference, so two distinct but equal EventType instances make the
        // events unequal.
        if (type !== that.type) {
            return false
        }
        if (!name.equals(that.name)) {
            return false
        }
        if (waitForStop != that.waitForStop) {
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
        result = type.hashCode()
        result = 31 * result + name.hashCode()
        var c: Int
        // 1231 and 1237 are the values Java's Boolean.hashCode returns for true and false.
        c = if (waitForStop) 1231 else 1237
        // Two steps in one: result first folds in c, then is multiplied by 31 again and the
        // attributes hash is added.
        result = 31 * (31 * result + c) + attributes.hashCode()
        result = 31 * result + eventTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "StartAction(" +
                "type=" + type + ", " +
                "name=" + name + ", " +
                "waitForStop=" + waitForStop + ", " +
                "attributes=" + attributes + ", " +
                "eventTime=" + eventTime +
                ")"
    }
}
