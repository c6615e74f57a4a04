/*
 * Customises the accessibility node of a view according to an integer type fixed at construction.
 * For type 1 it also turns expand and collapse actions into clicks. Every branch calls the base
 * implementation first and then adjusts the node it has filled.
 */
package app.validation

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.yc.ViewIds
import viewcompat.AccessibilityDelegateBase

class AccessibilityDelegate(val type: Int) : AccessibilityDelegateBase() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        when (type) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.f0("android.widget.Button")
            }

            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.f0("android.widget.ProgressBar")
            }

            3 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.h0(null)
            }

            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // as? gives null when the tag is missing or is not a Boolean, and in that case no
                // action is added. A true tag offers ACTION_COLLAPSE, and a false tag offers
                // ACTION_EXPAND.
                val state = host.getTag(ViewIds.accessibility_state_expanded) as? Boolean

                if (state != null) {
                    info.a(if (state) AccessibilityNodeInfo.ACTION_COLLAPSE else AccessibilityNodeInfo.ACTION_EXPAND)
                }
            }

            4 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.I0(false)
            }

            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.h0(null)
            }
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        return if (type == 1) {
            // Both actions become the same performClick and return true, so the view's own click
            // handling decides the new state. Any other action, and every action for other types,
            // goes to the base class.
            if (action == AccessibilityNodeInfo.ACTION_EXPAND || action == AccessibilityNodeInfo.ACTION_COLLAPSE) {
                host.performClick()
                true
            } else {
                super.performAccessibilityAction(host, action, args)
            }
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
