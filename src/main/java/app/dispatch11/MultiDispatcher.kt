package app.dispatch11

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.managebooking.SeatMapFragment
import app.ticketdetails.TicketDetailsHolder
import app.wiring.AppComponent
import injection.ActivityInjector

/**
 * One class for several roles.
 *
 * Built with a kind and two values, the kind picks the role:
 * - 12 (root, orderReference), 26 (cart, currency): the values of a tracking event (ValueLookup).
 *   The tracker's parameter names can't be told from the callers, so the map keys are the names the
 *   callers give the arguments.
 * - 22, 24 (app component, client or scope): an injector; 24 is the ticket details' seat map sheet's
 *   (app.wiring.InjectorModuleFactory kind 1, under the screen's component).
 * Built with the app component alone or with (component, part, target): an injector too. What the
 * other injectors set on their targets can't be told from the callers; they set nothing.
 *
 * Other roles read by their callers:
 * - the member annotation table of the metadata reader: memberAnnotations and annotationLoader
 *   (the loader is the first part it was built with);
 * - the target of the input source collector: dispatch hands each event to the first part when
 *   that is a one-argument function, and keeps it as lastEvent.
 */
class MultiDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : ValueLookup, ActivityInjector {

    constructor(component: Any?) : this(-1, component, null, null)

    constructor(kind: Int, first: Any?, second: Any?) : this(kind, first, second, null)

    constructor(component: Any?, part: Any?, target: Any?) : this(-1, component, part, target)

    @JvmField
    val memberAnnotations: HashMap<Any?, Any?> = HashMap()

    val annotationLoader: Any?
        get() = first

    /** The last event dispatched. */
    var lastEvent: Any? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun dispatch(event: Any?) {
        lastEvent = event
        (first as? (Any?) -> Any?)?.invoke(event)
    }

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = when (kind) {
        12 -> mapOf("root" to first, "orderReference" to second)
        26 -> mapOf("cart" to first, "currency" to second)
        else -> emptyMap()
    }

    override fun injectMembers(instance: Any?) {
        if (kind == 24) (first as AppComponent).injector.ticketDetails.injectSeatMap(instance as SeatMapFragment, second as TicketDetailsHolder)
    }
}
