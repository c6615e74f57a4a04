package de.braberio.ancillary.ui.seatreservation.vehicle.views

import android.view.View
import android.widget.Checkable
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility of a seat cell (VehicleCellView): the cell is announced as checkable while it can
 * be clicked (a seat that can be chosen) and as checked while its seat is chosen.
 */
class CheckableCellAccessibilityDelegate : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isCheckable = host.isClickable
        info.isChecked = (host as Checkable).isChecked
    }
}
