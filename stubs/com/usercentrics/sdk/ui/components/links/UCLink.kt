// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.components.links

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.components.UCTextView

/** A link: its text in a row. */
open class UCLink @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val text: UCTextView = UCTextView(context).also { it.id = com.usercentrics.sdk.ui.R.id.ucLinkText; addView(it) }
}
