/*
 * Click listener for a MicroSubmitView. Action 0 invokes b, any other action invokes a, and a null
 * callback makes the click do nothing.
 */
package app.survey.submit

import android.view.View
import com.talsano.surveys.presentation.base.views.MicroSubmitView

class MicroSubmitViewClickListener(private val view: MicroSubmitView, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                view.b?.invoke()
            }

            else -> {
                view.a?.invoke()
            }
        }
    }
}
