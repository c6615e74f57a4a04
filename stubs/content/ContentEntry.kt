// Stands in for the Adyen 3DS2 SDK's compiled Compose content list (no registry serves the SDK), under
// the names atd.a.SharedHelpers gives it: a composition's entries, each a slot with its content.
package content

import runtime.ComposableLambda
import slots.Slot

class ContentEntry(@JvmField val key: Any?, @JvmField val slot: Slot, @JvmField val content: ComposableLambda)

class ContentEntries : ArrayList<ContentEntry>() {
    fun insert(index: Int, entry: ContentEntry) = add(index, entry)
}

/** A composition of the screen: its content entries in order. */
class Composition {
    @JvmField val items = ContentEntries()
}
