/*
 * Routes a compound button's checked change to one of three behaviours chosen by mode, casting
 * host to the type that mode expects. Mode 0 validates a checkbox input. Mode 1 runs a chip's
 * selection-group logic and then any external listener. Every other mode posts a CheckedEvent to
 * the host.
 */
package app.listeners

import android.widget.CompoundButton
import app.events.CheckedEvent
import app.notification2.MultiHolder
import com.google.android.material.chip.Chip
import com.talsano.surveys.widgets.MicroTalsanoCheckboxInput
import component.EventReceiver
import component.ViewModelHost
import delegate.ViewModelOwner
import selection.ActionData

/**
 * Switch-based OnCheckedChangeListener that handles various checked-change events.
 */
class CheckedChangeListener(
    val mode: Int,
    val host: Any,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val input = host as MicroTalsanoCheckboxInput
                // Validation runs only when the box becomes checked; unchecking leaves the input's
                // state untouched.
                if (isChecked) {
                    input.validate()
                }
            }
            1 -> {
                val chip = host as Chip
                // Let the owning selection group react to the new checked state
                val model = chip.onCheckedChangeListenerInternal
                if (model != null) {
                    val spec = (model as MultiHolder).target as ActionData
                    val selection = spec.selection
                    // Checking asks canSelect, and unchecking asks canDeselect with the current
                    // selection, so the group is notified only when it allows the change.
                    val accepts = if (isChecked) spec.canSelect(chip) else spec.canDeselect(chip, selection)
                    if (accepts) {
                        spec.notifySelectionChanged()
                    }
                }

                // Forward to any external checked-change listener
                val delegate = chip.onCheckedChangeListener
                delegate?.onCheckedChanged(buttonView, isChecked)
            }
            else -> {
                val view = host as ViewModelOwner as ViewModelHost
                val event = CheckedEvent(
                    action = 1,
                    checked = isChecked,
                )
                (view as EventReceiver).sendEvent(event)
            }
        }
    }
}
