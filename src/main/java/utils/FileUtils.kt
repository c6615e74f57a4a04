package utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Screen helpers: whether accessibility is on, so that a screen
 * announces its title.
 */
object FileUtils {

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled
    }
}
