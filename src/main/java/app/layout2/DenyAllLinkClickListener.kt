/*
 * Forwards a click to LayerViewModel.onLinkClick with the DENY_ALL_LINK event; both kind branches
 * make the same call, so kind does not change the result.
 */
package app.layout2

import android.view.View
import layer.LayerViewModel
import me.SeatDeselectedEvent

class DenyAllLinkClickListener(
    val viewModel: LayerViewModel,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val vm = viewModel
        when (kind) {
            0 -> {
                vm.onLinkClick(SeatDeselectedEvent.DENY_ALL_LINK)
            }
            else -> {
                vm.onLinkClick(SeatDeselectedEvent.DENY_ALL_LINK)
            }
        }
    }
}
