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
    init { orientation = VERTICAL }
}

/** A column of cards. */
open class UCCardSections @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init { orientation = VERTICAL }
}
