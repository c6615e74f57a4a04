// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the micro survey's checkbox input, a card ([c]) holding the box ([d]) and its label ([e]).
package com.talsano.surveys.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class MicroTalsanoCheckboxInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    @JvmField val c: FrameLayout = FrameLayout(context).apply { background = GradientDrawable() }
    @JvmField val d: CheckBox = CheckBox(context)
    @JvmField val e: TextView = TextView(context)

    /** Whether the answer must be ticked before the survey goes on. */
    var isRequired: Boolean = false

    var inputLabel: String?
        get() = e.text?.toString()
        set(value) {
            e.text = value
        }

    init {
        orientation = VERTICAL
        c.addView(d)
        addView(c)
        addView(e)
    }

    /** True when the box is ticked or need not be; shows the label as an error otherwise. */
    fun validate(): Boolean {
        val valid = d.isChecked || !isRequired
        e.error = if (valid) null else e.text
        return valid
    }
}
