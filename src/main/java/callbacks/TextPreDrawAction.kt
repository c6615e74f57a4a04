package callbacks

import android.view.View
import android.widget.TextView
import de.braberio.common.ui.view.text.ExpandableTextView

/**
 * Runs once before the expandable text is drawn with new text: the toggle button shows only when
 * the text needs more lines than the collapsed view shows (or it is expanded), clicks toggle it
 * only then, and the accessibility text is built from the new layout.
 */
class TextPreDrawAction(
    private val textView: TextView,
    private val expandableTextView: ExpandableTextView,
) : Runnable {
    override fun run() {
        // The layout is not cut at maxLines (no ellipsis), so lineCount is the full text's count.
        val overflows = textView.lineCount > textView.maxLines
        // Clicks toggle the text only while there is more to show or it is open.
        expandableTextView.wasExpanded = overflows || expandableTextView.expanded
        expandableTextView.binding.actionButton.visibility =
            if (overflows || expandableTextView.expanded) View.VISIBLE else View.GONE
        if (textView.layout != null) {
            expandableTextView.updateAccessibilityText()
        }
    }
}
