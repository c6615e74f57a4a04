// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.components.cookie

import android.content.Context
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.components.UCTextView

/** Lists a service's stored cookies, one text line each. */
open class UCCookiesView(context: Context, @JvmField val settings: Any?, @JvmField val listener: Any?) : LinearLayout(context) {
    init { orientation = VERTICAL }

    companion object {
        /** Shows the given entries, one line each. */
        @JvmStatic fun r(view: UCCookiesView, entries: List<*>) {
            view.removeAllViews()
            for (e in entries) view.addView(UCTextView(view.context).apply { text = e.toString() })
        }
    }
}
