package accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Gives a view the spoken [description] (a search result row's "result N of the list"), on top of
 * the delegate it already had ([original], which keeps its other node information).
 */
class ContentDescriptionDelegate(
    private val description: String,
    private val original: AccessibilityDelegateCompat?,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        if (original != null) {
            original.onInitializeAccessibilityNodeInfo(host, info)
        } else {
            super.onInitializeAccessibilityNodeInfo(host, info)
        }
        info.contentDescription = description
    }
}
