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
import app.validation.Validator
import com.talsano.surveys.entities.views.AnswerableView
import com.talsano.surveys.entities.views.InitialValidationView
import com.talsano.surveys.entities.views.ValidationView

class MicroTalsanoCheckboxInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), AnswerableView, ValidationView, InitialValidationView {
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

    /** Checks the box's state with this before the answer goes; null: [isRequired] decides. */
    private var check: Validator? = null
    private var errorText: String? = null

    /** The box must pass [check] (e.g. be ticked); a failure shows [error]. */
    fun bindValidation(error: String, check: Validator) {
        this.errorText = error
        this.check = check
    }

    override fun getAnswer(): String = d.isChecked.toString()

    override fun isInitiallyValid(): Boolean = check?.invoke(d.isChecked) as Boolean? ?: (d.isChecked || !isRequired)

    /** True when the box is ticked or need not be; shows the label as an error otherwise. */
    override fun validate(): Boolean {
        val valid = check?.invoke(d.isChecked) as Boolean? ?: (d.isChecked || !isRequired)
        e.error = if (valid) null else (errorText ?: e.text)
        return valid
    }
}
