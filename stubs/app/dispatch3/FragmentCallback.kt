// Stands in for an internal interface of an outside SDK that the app's merged classes (app.checkout5's CheckoutMapper
// and CheckoutUtils) implement, under the name the sources give it; no registry serves it. Only the members they
// implement; nothing in the app calls through it.
package app.dispatch3

/** Told when a component (a fragment) is taken up and when it is let go. */
interface FragmentCallback<T> {
    fun accept(component: T)

    fun release(component: T)
}
