// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain Android views showing their text.
package com.usercentrics.sdk.ui.components.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.components.UCTextView

/** A card: a vertical column with a title and a description. */
open class UCCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val title: UCTextView = UCTextView(context).also { addView(it) }
    @JvmField val description: UCTextView = UCTextView(context).also { addView(it) }
    /** Told when the card has expanded, with its top on screen and its height, so the list can scroll to it. */
    @JvmField var onExpandedListener: (Int, Int) -> Unit = { _, _ -> }
    init { orientation = VERTICAL }
}

/** A column of cards. */
open class UCCardSections @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init { orientation = VERTICAL }
}
