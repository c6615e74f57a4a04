// Stands in for an outside SDK's posted scroll (the Usercentrics second layer's, com.usercentrics.*, which
// no registry serves), under the name the sources give it: scrolls [view] to [position].
package scroll

import androidx.recyclerview.widget.RecyclerView

class PositionRunnable(private val position: Int, private val kind: Int, private val view: RecyclerView) : Runnable {
    override fun run() {
        view.scrollToPosition(position)
    }
}
