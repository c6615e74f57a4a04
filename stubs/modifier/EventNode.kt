// Stands in for a UI library's event modifier node (not served) under the names the sources give it:
// app.dispatch2.CallbackDispatcher hands an event to the node, then to its listener.
package modifier

/** An input event a node receives. */
class ModifierEvent(val value: Any?)

/** A node that takes events; [listener] hears each one after the node. */
open class EventNode(var listener: ((ModifierEvent) -> Unit)? = null) {
    var lastEvent: ModifierEvent? = null
        private set

    open fun onEvent(event: ModifierEvent) {
        lastEvent = event
    }
}
