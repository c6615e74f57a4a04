package app.textview

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.TextViewCompat
import textresadapters.TextResBindingAdapters

/** The text view binding adapters that the bindings call. */
object TextViewBindings {

    /** Shows the string [textRes]; 0 clears the text. */
    @JvmStatic
    fun setTextResource(view: TextView, textRes: Int) {
        TextResBindingAdapters.setTextRes(view, textRes)
    }

    /** Puts the drawable [drawableRes] before the text; 0 removes it. */
    @JvmStatic
    fun setDrawableStart(view: TextView, drawableRes: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    /** Tints the text's drawables with [color]. */
    @JvmStatic
    fun setDrawableTint(view: TextView, color: Int) {
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
    }

    /** A screen reader reads [label] before the text the view shows at that time. */
    @JvmStatic
    fun setAccessibilityLabel(view: TextView, label: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: android.view.View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = "$label ${view.text}"
            }
        })
    }
}
