// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the micro survey's text input widget, an edit field whose text changes go to textChangedListener.
package com.talsano.surveys.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import android.widget.TextView
import app.validation.Validator
import com.talsano.surveys.entities.attributes.MicroTalsanoTextInputStyle
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.entities.views.AnswerableView
import com.talsano.surveys.entities.views.InitialValidationView
import com.talsano.surveys.entities.views.ValidationView

class MicroTalsanoTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), AnswerableView, ValidationView, InitialValidationView {
    val labelView: TextView = TextView(context)
    val inputView: EditText = EditText(context)

    /** The field's label, shown above it (a form's fields have one). */
    var inputLabel: String?
        get() = labelView.text?.toString()
        set(value) {
            labelView.text = value
            labelView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    /** Decides whether the text as first shown is acceptable, without showing an error; null accepts it. */
    @JvmField var i: Validator? = null

    /** Told the whole text after every change; null tells no one. */
    var textChangedListener: ((String) -> Unit)? = null

    /** Whether losing focus checks the text (see [validate]). */
    var validationEnabled: Boolean = false

    /** Shown under the field while the text fails [validate]. */
    var errorText: String? = null

    /** Decides whether a text is acceptable; every text is by default. */
    var validator: (String) -> Boolean = { true }

    init {
        orientation = VERTICAL
        labelView.visibility = GONE
        addView(labelView)
        addView(inputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputView.doAfterTextChanged { textChangedListener?.invoke(it?.toString() ?: "") }
    }

    /** Applies the survey's colours: the text takes the answer colour. */
    fun a(colorScheme: MicroColorScheme) {
        inputView.setTextColor(colorScheme.answer)
    }

    /**
     * Shows [text] without telling anyone, then tells [listener] of each later change; [validate]
     * checks the shown text at once.
     */
    fun b(text: String, validate: Boolean, listener: (String) -> Unit) {
        textChangedListener = null
        inputView.setText(text)
        textChangedListener = listener
        if (validate) validate()
    }

    /** Whether the field keeps its text over a re-creation by itself. */
    fun setAutoSaveEnabled(enabled: Boolean) {
        inputView.isSaveEnabled = enabled
    }

    /** The field's layout; a form's field shows its label. */
    fun setInputStyle(style: MicroTalsanoTextInputStyle) {
        labelView.visibility = if (style == MicroTalsanoTextInputStyle.FORM && !inputLabel.isNullOrEmpty()) VISIBLE else GONE
    }

    /** The keyboard and text kind ([android.text.InputType]). */
    fun setInputType(type: Int) {
        inputView.inputType = type
    }

    /** Checks the text with [check] when the field loses focus and before the answer goes; fails show [error]. */
    fun bindValidation(error: String, check: Validator) {
        errorText = error
        validator = { check.invoke(it) as Boolean }
        validationEnabled = true
    }

    override fun getAnswer(): String = inputView.text.toString()

    override fun isInitiallyValid(): Boolean = i?.invoke(inputView.text.toString()) as Boolean? ?: true

    /** Checks the current text, showing [errorText] on the field when it fails. */
    override fun validate(): Boolean {
        val valid = validator(inputView.text.toString())
        inputView.error = if (valid) null else errorText
        return valid
    }
}
