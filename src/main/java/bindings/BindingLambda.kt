package bindings

import app.station.LegStopsAdapter
import app.station.StopAdapter
import app.station.StopListViewModel

/**
 * An observer bound to a list adapter and one of its items. [kind] 21, the only one, shows a
 * timetable leg's stops (the emitted list) in that leg's [StopAdapter], which the
 * [LegStopsAdapter] keeps in its itemProps in the order of the legs.
 */
class BindingLambda(val kind: Int, val adapter: Any?, val item: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val legs = adapter as LegStopsAdapter
        val index = legs.items.filterIsInstance<StopListViewModel>().indexOf(item)
        // A leg no longer in the list has no adapter to update.
        if (index < 0) return
        @Suppress("UNCHECKED_CAST")
        (legs.itemProps[index] as StopAdapter).submitList(value as List<Any?>?)
    }
}
