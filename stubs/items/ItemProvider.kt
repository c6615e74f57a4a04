// Stands in for an outside SDK's item provider under the names the sources give it (app.dispatch7.
// MultiplexHandler is one); no registry serves it.
package items

/** An item handed out by an [ItemProvider]. */
interface ProvidedItem

/** Hands out the item at an index. */
interface ItemProvider {
    fun get(index: Int): ProvidedItem
}
