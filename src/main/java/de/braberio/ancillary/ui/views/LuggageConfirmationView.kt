package de.braberio.ancillary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import layouts.LayoutIds

/**
 * The edit luggage screen's confirmation bar (LuggageConfirmationBinding.luggageView): it shows
 * the view_luggage_confirmation layout inside itself.
 */
class LuggageConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutIds.view_luggage_confirmation, this, true)
    }
}
