// Stands in for an internal interface of an outside SDK that the app's merged classes (app.checkout5's CheckoutMapper
// and CheckoutUtils) implement, under the name the sources give it; no registry serves it. Only the members they
// implement; nothing in the app calls through it.
package app.view.serializer

/** Writes one record as a JSON text. */
interface RecordSerializer<T> {
    fun serialize(model: T): String
}
