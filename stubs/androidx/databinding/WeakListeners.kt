// Part of the data-binding runtime stand-in (see ViewDataBinding.java): the weak listener a binding keeps
// on one of its observed fields, and the factory that makes one, as the sources' merged classes
// (app.util3.EventMapper, app.tracking.TrackingHelper) implement and build them. The binding is held
// weakly, so an observed field does not keep it alive.
package androidx.databinding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Makes the weak listener a binding keeps for the field [localFieldId]. */
interface CreateWeakListener {
    fun create(
        viewDataBinding: ViewDataBinding?,
        localFieldId: Int,
        referenceQueue: ReferenceQueue<ViewDataBinding>?
    ): WeakListener?
}

/** A binding's listener on one observed field; [target] is the field observed. */
class WeakListener(
    binder: ViewDataBinding?,
    val localFieldId: Int,
    referenceQueue: ReferenceQueue<ViewDataBinding>?
) : WeakReference<ViewDataBinding>(binder, referenceQueue) {
    var target: Any? = null

    /** The binding, or null once it was collected. */
    val binder: ViewDataBinding? get() = get()
}

/** The weak listener on an observable property of the binding. */
class WeakPropertyListener(
    binder: ViewDataBinding?,
    localFieldId: Int,
    referenceQueue: ReferenceQueue<ViewDataBinding>?
) {
    val listener = WeakListener(binder, localFieldId, referenceQueue)
}
