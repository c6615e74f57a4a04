/*
 * A card view whose children never receive touch events. Intercepting every event sends touches to
 * the card's own handling, so the whole card responds as one. The three constructors forward
 * unchanged to the MaterialCardView ones.
 */
package de.braberio.connections.ui.rti.tripinfo.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView

class ClickableCardView : MaterialCardView {

    constructor(context: Context) :
            super(context)

    constructor(context: Context, attributeSet: AttributeSet?) :
            super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    // Keeps every touch on the card itself instead of its children.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = true
}
