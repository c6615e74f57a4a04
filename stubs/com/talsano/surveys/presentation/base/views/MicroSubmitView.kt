// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the micro survey's submit bar, a back button and a submit button whose clicks go to [b] and [a]
// through the app's MicroSubmitViewClickListener.
package com.talsano.surveys.presentation.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.survey.R
import app.survey.submit.MicroSubmitViewClickListener
import app.survey.submit.NavigationState
import app.survey.submit.SubmitState
import app.survey.submit.SubmitViewConfiguration
import app.survey.submit.SurveyState
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroSubmitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /** Told when submit is clicked. */
    var a: (() -> Unit)? = null

    /** Told when back is clicked. */
    var b: (() -> Unit)? = null

    private val backButton = Button(context).apply { id = R.id.view_micro_submit_button_back }
    private val submitButton = Button(context).apply { id = R.id.view_micro_submit_button_submit }

    init {
        orientation = HORIZONTAL
        addView(backButton)
        addView(submitButton)
        backButton.setOnClickListener(MicroSubmitViewClickListener(this, 0))
        submitButton.setOnClickListener(MicroSubmitViewClickListener(this, 1))
    }

    /** The buttons' titles; forceCenter centres the bar, else it keeps to the end. */
    fun setup(configuration: SubmitViewConfiguration) {
        backButton.text = configuration.backButtonTitle
        submitButton.text = configuration.submitButtonTitle
        gravity = if (configuration.forceCenter) Gravity.CENTER_HORIZONTAL else Gravity.END
    }

    /** Navigation shows back and submit, Submit only submit; each enabled as the state says. */
    fun setState(state: SurveyState) {
        when (state) {
            is NavigationState -> {
                backButton.visibility = View.VISIBLE
                backButton.isEnabled = state.backEnabled
                submitButton.isEnabled = state.submitEnabled
            }
            is SubmitState -> {
                backButton.visibility = View.GONE
                submitButton.isEnabled = state.submitEnabled
            }
        }
    }

    fun setColors(scheme: MicroColorScheme) {
        backButton.setTextColor(scheme.answer)
        submitButton.setTextColor(scheme.answer)
    }
}
