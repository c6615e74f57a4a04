/*
 * On each click, flips the shared read-more state and has the container rebuild its read-more view
 * for the new state through createOrRemoveReadMoreView.
 */
package app.layout2

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.components.UCTextView
import layer.LayerViewModel
import uitheme.UiTheme

class ReadMoreClickListener(
    val viewModel: LayerViewModel,
    val container: LinearLayoutCompat,
    val readMoreView: UCTextView,
    val theme: UiTheme
) : View.OnClickListener {

    override fun onClick(view: View) {
        val vm = viewModel
        val c = container
        val read = readMoreView
        val t = theme
        // Toggle the shared expanded state, then rebuild the read-more view for the new state.
        val current = readMoreExpanded
        // readMoreExpanded lives outside this object, so every listener shares one state.
        readMoreExpanded = !current
        // Only when expanding: marks the second layer as shown and removes the current view before
        // it is rebuilt.
        if (!current) {
            vm.secondLayerShown = true
            c.removeView(read)
        }
        c.createOrRemoveReadMoreView(t, vm)
    }
}
