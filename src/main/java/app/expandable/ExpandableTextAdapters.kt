package app.expandable

import app.text.links.OnStringListener
import de.braberio.common.ui.view.text.ExpandableTextView

/** Binding adapters of ExpandableTextView. */
object ExpandableTextAdapters {
    /** The listener told of links clicked in the view's text. */
    @JvmStatic
    fun setCallback(view: ExpandableTextView, listener: OnStringListener?) {
        view.linkClickCallBackListener = listener
    }
}
