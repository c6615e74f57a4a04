/*
 * Shows the answer points of a numerical question either as one horizontal row with left and right
 * labels or as a vertical column with the labels hidden. The init block inflates the layout and
 * finds the list and labels. bind then sets the list's layout parameters and layout manager,
 * builds a new adapter for that direction and fills the labels. colorScheme must be set before
 * bind and the click listener after it, because the selection and the listener live on the adapter
 * that bind replaces.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import fennorex.AnswerClickListener
import fennorex.HorizontalAdapter
import fennorex.MicroAnswerAdapter
import fennorex.VerticalAdapter

class FennoRexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    val leftLabel: TextView
    val rightLabel: TextView

    private var adapter: MicroAnswerAdapter? = null
    lateinit var colorScheme: MicroColorScheme

    /**
     * Casts the list's layout parameters to ConstraintLayout.LayoutParams, so the inflated layout
     * must place the list inside a ConstraintLayout or this throws ClassCastException.
     */
    private fun setupRecyclerView(isLayoutHorizontal: Boolean) {
        with(recyclerView) {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // A horizontal row wraps its content but stays within its constraints, while a
                // vertical column fills the constrained width and has its height bounded instead.
                width = if (isLayoutHorizontal) ConstraintLayout.LayoutParams.WRAP_CONTENT else ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                constrainedWidth = isLayoutHorizontal
                constrainedHeight = !isLayoutHorizontal
                bottomMargin = if (isLayoutHorizontal) resources.getDimensionPixelSize(R.dimen.talsano_micro_question_nps_distance_between_label_and_nps) else 0
            }.also { layoutParams = it }

            val orientation = if (isLayoutHorizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
            // The vertical list is laid out in reverse order
            layoutManager = LinearLayoutManager(context, orientation, !isLayoutHorizontal)
        }
    }

    fun bind(
        allowHorizontal: Boolean,
        surveyPoint: SurveyQuestionSurveyPoint,
        answer: QuestionPointAnswer?
    ) {
        val answerList = surveyPoint.answers.orEmpty()
        // More than five points fall back to the vertical column unless horizontal is allowed: 11
        // points with allowHorizontal false go vertical, while 5 points stay horizontal either
        // way.
        val showPointsInLineHorizontally = allowHorizontal || answerList.size <= 5

        setupRecyclerView(showPointsInLineHorizontally)

        val pointSettings = surveyPoint.settings as? SurveyPointNumericalSettings

        adapter = if (showPointsInLineHorizontally) {
            HorizontalAdapter(answerList, colorScheme)
        } else {
            VerticalAdapter(answerList, colorScheme, pointSettings)
        }
        if (answer != null) {
            adapter!!.selectedAnswer = answer
        }
        recyclerView.adapter = adapter

        val pointLabelVisibility = if (showPointsInLineHorizontally) VISIBLE else GONE
        leftLabel.visibility = pointLabelVisibility
        leftLabel.text = pointSettings?.leftText.orEmpty()

        rightLabel.visibility = if (showPointsInLineHorizontally) VISIBLE else GONE
        rightLabel.text = pointSettings?.rightText.orEmpty()
    }

    val selectedAnswer: QuestionPointAnswer?
        get() = adapter?.selectedAnswer

    /**
     * Does nothing before bind, and a later bind drops this listener along with the old adapter.
     */
    fun setOnItemClickListener(clickListener: AnswerClickListener?) {
        adapter?.clickListener = clickListener
    }

    init {
        val view = inflate(getContext(), R.layout.view_micro_numerical, this)
        recyclerView = view.findViewById(R.id.view_micro_numerical_recycler)
        leftLabel = view.findViewById(R.id.view_micro_numerical_label_left)
        rightLabel = view.findViewById(R.id.view_micro_numerical_label_right)
    }
}
