/*
 * Holds View.generateViewId as a function value; each call yields a new view id.
 */
package app.checkout2

import android.view.View

internal object ViewIdGenerator {
    val VIEW_ID_GENERATOR: () -> Int = View::generateViewId
}
