/*
 * Function object the dialog passes to its observers: kind 0 loads a passenger list into the
 * adapter, and any other kind handles a selection.
 */
package ui.passengerselection

import androidx.fragment.app.Fragment
import passenger.PassengerLabel
import app.pkginfo.makeSnackbar as messageBar

class SeatingCallback(
    private val dialog: PassengerSelectionDialog,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                dialog.passengerAdapter.value.setItems(value as List<PassengerLabel>)
            }
            else -> {
                val event = value as PassengerSelected
                // The message shows only when a holder is set, but the dialog is dismissed either
                // way.
                dialog.dialogHolder?.let { holder ->
                    (holder.target as Fragment).requireView()
                        .messageBar(event.passenger.name)
                        .show()
                }
                dialog.dismiss()
            }
        }
    }
}
