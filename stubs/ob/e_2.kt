// Stands in for Firebase Sessions' session event (no registry serves Firebase at the versions tried),
// under the obfuscated name the sources give it: the event type and the session it belongs to.
package ob

class e_2(@JvmField val eventType: String, @JvmField val sessionId: String) {
    override fun toString(): String = "{\"event_type\":\"$eventType\",\"session_id\":\"$sessionId\"}"
}
