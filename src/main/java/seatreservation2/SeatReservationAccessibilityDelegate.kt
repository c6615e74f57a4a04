/*
 * One accessibility delegate class serves three uses, chosen by kind, with payload cast to
 * whatever that kind needs. Kind 0 watches accessibility events bubbling up from children, kind 1
 * labels a node by a text field's input, and kind 2 overrides a node's text. A payload of the
 * wrong type throws ClassCastException the first time the matching callback runs.
 */
package seatreservation2

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.event.ConsumableEvent
import app.vehicle.VehicleUiEvent
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import textfield.TextFieldHolder

class SeatReservationAccessibilityDelegate(val kind: Int, val payload: Any) : View.AccessibilityDelegate() {
    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent,
    ): Boolean {
        return when (kind) {
            0 -> {
                // 32768: a view has gained accessibility focus
                if (event.eventType == 32768) {
                    val activity = payload as SeatReservationActivity
                    val adapter = activity.tabConfigurator
                    // tabConfigurator stays null until SeatReservationObserver installs the
                    // adapter. Focus events that arrive before the tabs exist are passed through
                    // without notifying any tab.
                    if (adapter != null) {
                        val selectedTabPosition = activity.binding.tabs.selectedTabPosition

                        // Notify the model of the currently selected tab
                        val currentTab = adapter.uiModels[selectedTabPosition]
                        currentTab.selectionState.value = ConsumableEvent(VehicleUiEvent)
                    }
                }

                // The tab notification is only a side effect; the super result still decides
                // whether the event is sent.
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
            else -> super.onRequestSendAccessibilityEvent(host, child, event)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (kind) {
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val textInputEditText = (payload as TextFieldHolder).textInput.editText
                if (textInputEditText != null) {
                    info.setLabeledBy(textInputEditText)
                }
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // This is set after super so that the payload replaces any text the default
                // initialisation filled in.
                info.text = payload as String
            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }
}
