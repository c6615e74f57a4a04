/*
 * Adapts a no-argument action into a view click listener; every kind value runs the same action.
 */
package app.ui.widgets

import android.view.View

class ActionClickListener(
    val action: () -> Unit,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
