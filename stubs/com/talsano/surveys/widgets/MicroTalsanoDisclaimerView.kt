// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// a form's security note, a card ([a]) with an icon ([b]) and its text ([c]).
package com.talsano.surveys.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class MicroTalsanoDisclaimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    @JvmField val a: LinearLayout = LinearLayout(context).apply { background = GradientDrawable() }
    @JvmField val b: ImageView = ImageView(context).apply { setImageResource(android.R.drawable.ic_secure) }
    @JvmField val c: TextView = TextView(context)

    /** The note's text. */
    var disclaimerLabel: String?
        get() = c.text?.toString()
        set(value) {
            c.text = value
        }

    init {
        orientation = VERTICAL
        a.orientation = HORIZONTAL
        a.addView(b)
        a.addView(c)
        addView(a)
    }
}
