// Stands in for an internal interface of an outside SDK that the app's merged classes (app.checkout5's CheckoutMapper
// and CheckoutUtils) implement, under the name the sources give it; no registry serves it. Only the members they
// implement; nothing in the app calls through it.
package app.shutdown

/** Run when the SDK shuts down. */
interface ShutdownHook {
    fun shutdown()
}
