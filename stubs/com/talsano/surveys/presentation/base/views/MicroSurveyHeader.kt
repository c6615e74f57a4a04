// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the micro survey card's header, a progress bar through the survey's points and a close button.
package com.talsano.surveys.presentation.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.survey.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroSurveyHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        id = R.id.view_talsano_micro_card_header_progress_bar
    }
    private val closeButton = TextView(context).apply {
        id = R.id.view_talsano_micro_card_header_close_btn
        text = "\u2715"
        textSize = 20f
        contentDescription = context.getString(R.string.talsano_close_survey_content_description)
    }

    init {
        orientation = HORIZONTAL
        addView(progressBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { gravity = android.view.Gravity.CENTER_VERTICAL })
        addView(closeButton)
    }

    fun setOnCloseButtonListener(listener: () -> Unit) {
        closeButton.setOnClickListener { listener() }
    }

    /** Point [current] of [total]; no bar without points. */
    fun setProgress(current: Int, total: Int) {
        progressBar.visibility = if (total > 0) View.VISIBLE else View.GONE
        progressBar.max = total
        progressBar.progress = current
    }

    /** The close button and the bar take the survey's question colour. */
    fun a(scheme: MicroColorScheme) {
        closeButton.setTextColor(scheme.question)
        progressBar.progressTintList = ColorStateList.valueOf(scheme.question)
    }
}
