package viewadapters

import android.view.View
import androidx.core.view.isVisible

/** The view binding adapters that the layouts' bindings call: visibility, background and labels. */
object ViewBindingAdapters {

    /** Shows the view when [visible] is true and removes it from the layout (GONE) otherwise. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.isVisible = visible == true
    }

    /** Sets the background drawable, then its alpha (0 to 1, scaled to 0 to 255); null skips each. */
    @JvmStatic
    fun applyBackground(view: View, drawableResId: Int?, alpha: Float?) {
        drawableResId?.let { view.setBackgroundResource(it) }
        alpha?.let { view.background?.alpha = (it * 255).toInt() }
    }

    /**
     * Makes the view with [groupId] (looked up from the root) the accessibility label of [view], so
     * a screen reader announces the group with each of its fields.
     */
    @JvmStatic
    fun setGroupId(view: View, groupId: Int) {
        val label = view.rootView.findViewById<View>(groupId) ?: return
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        label.labelFor = view.id
    }

    /** The same as [setGroupId]; the trip cards name it so. */
    @JvmStatic
    fun setAccessibilityGroup(view: View, groupId: Int) = setGroupId(view, groupId)

    /** The same as [setGroupId]: the view with [labelId] labels the clickable [view]. */
    @JvmStatic
    fun setAccessibilityClickLabel(view: View, labelId: Int) = setGroupId(view, labelId)
}
