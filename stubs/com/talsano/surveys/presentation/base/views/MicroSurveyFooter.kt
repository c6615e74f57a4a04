// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the micro survey's footer, a "powered by" label whose click goes to the listener set with
// setOnPoweredByClick.
package com.talsano.surveys.presentation.base.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroSurveyFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val poweredByView: TextView = TextView(context).apply { text = "Powered by Talsano" }

    /** Told when the "powered by" label is clicked; null tells no one. */
    var a: (() -> Unit)? = null

    init {
        addView(poweredByView)
        poweredByView.setOnClickListener { a?.invoke() }
    }

    fun setOnPoweredByClick(listener: () -> Unit) {
        a = listener
    }

    /** Colours the label with the survey's question colour. */
    fun a(scheme: MicroColorScheme) {
        poweredByView.setTextColor(scheme.question)
    }
}
