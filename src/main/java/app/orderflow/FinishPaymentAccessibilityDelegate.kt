package app.orderflow

import android.view.View
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class FinishPaymentAccessibilityDelegate(
    private val textView: TextView,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // adds spaces between characters, TalkBack will read it
        // character by character, ie. READ "P","L" INSTEAD OF "PL"
        val v = textView.text.toString().replace(".".toRegex(), "$0 ")
        // Only the spoken text changes. "PL1" is read as "P L 1 " while the TextView still shows
        // "PL1".
        info.text = v
    }
}
