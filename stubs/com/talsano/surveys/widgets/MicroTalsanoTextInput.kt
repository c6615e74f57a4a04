// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the micro survey's text input widget, an edit field whose text changes go to textChangedListener.
package com.talsano.surveys.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroTalsanoTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val inputView: EditText = EditText(context)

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

    /** Checks the current text, showing [errorText] on the field when it fails. */
    fun validate(): Boolean {
        val valid = validator(inputView.text.toString())
        inputView.error = if (valid) null else errorText
        return valid
    }
}
