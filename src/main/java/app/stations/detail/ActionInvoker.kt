package app.stations.detail

import app.country.ui.SheetSlideCallback
import app.resources.Ids
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.support.ui.about.AboutActivity

/**
 * Parameterless function whose work is chosen by [type]; [argument] is cast to the
 * type the chosen case needs.
 */
internal class ActionInvoker(
    val type: Int,
    val argument: Any,
) : () -> Any? {
    /**
     * An argument of the wrong class fails with ClassCastException at the cast.
     */
    override fun invoke(): Any? = when (type) {
        0 -> (argument as StationDetailActivity).run {
            // Wires the toolbar container to the bottom sheet callback, then syncs it once laid out.
            // This assignment must stay before the post below, because BottomSheetRunnable type 1
            // reads bottomSheetCallback with !!.
            bottomSheetCallback = mapStrategy.createBottomSheetCallback(findViewById(Ids.asd_toolbar_container))
            bottomSheetBehavior!!.addBottomSheetCallback(bottomSheetCallback!!)
            // Posting queues the first callback call on the bottom sheet's view instead of running
            // it inside this call.
            binding.bottomSheet.post(BottomSheetRunnable(this, 1))
            // Cases without a result return Unit so every branch fits the Any? return type.
            Unit
        }
        2 -> {
            (argument as AboutActivity).onBackPressedDispatcher.onBackPressed()
            Unit
        }
        // The other cases of this merged lambda class (1 and 3..28) ran Braze SDK internals of
        // another SDK build, which the served Braze SDK does not hold; nothing in the app creates
        // them.
        else -> throw IllegalArgumentException("ActionInvoker type $type")
    }
}
