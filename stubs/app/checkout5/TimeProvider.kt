// Stands in for an internal interface of an outside SDK that the app's merged classes (app.checkout5's CheckoutMapper
// and CheckoutUtils) implement, under the name the sources give it; no registry serves it. Only the members they
// implement; nothing in the app calls through it.
package app.checkout5

/** A source of the current time in milliseconds. */
interface TimeProvider {
    fun now(): Long
}
