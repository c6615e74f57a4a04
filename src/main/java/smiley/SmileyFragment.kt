/*
 * Shows a smiley scale question as a row of tappable faces, one per answer point, and keeps the
 * picked point in selectedAnswer. restoreState builds the row from surveyPoint's answers and the
 * bundle stored under the question id, then select and showSelection keep selectedAnswer and the
 * faces' highlight in step. onStop writes the pick back into answerStorage, and getAnswers and
 * isAnswerValid read it. restoreState needs bindViews and applyColorScheme to have run first,
 * since it uses the lateinit scaleView and colorScheme.
 */
package smiley

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.mappers.ModelMappers.Companion.createAnswerBackground
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import app.yc.R
import survey.theme.SurveyThemeBase
import ui.SurveyQuestionCallbacks

/**
 * Smiley scale question of the micro theme: one face per answer point in a row; a tapped face is the
 * answer, sent at once. The picked point is kept per question when the fragment stops.
 */
class SmileyFragment : SurveyThemeBase<MicroColorScheme>() {

    /**
     * Read on first use only, and throws if the arguments lack "SURVEY_POINT".
     */
    val surveyPoint: SurveyQuestionSurveyPoint by lazy { requireArguments().getParcelable<SurveyQuestionSurveyPoint>("SURVEY_POINT")!! }

    private lateinit var scaleView: LinearLayout
    private lateinit var colorScheme: MicroColorScheme
    private var selectedAnswer: QuestionPointAnswer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_smiley_scale, container, false)

    override fun onStop() {
        super.onStop()
        val state = Bundle()
        // With nothing picked the stored bundle is empty, so a later restore finds no id.
        selectedAnswer?.let { state.putLong(SELECTED_ANSWER_ID, it.id) }
        answerStorage().bundles[surveyPoint.id] = state
    }

    override fun bindViews(view: View) {
        scaleView = view as LinearLayout
        scaleView.orientation = LinearLayout.HORIZONTAL
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun restoreState() {
        val answers = surveyPoint.answers.orEmpty()
        val state = answerStorage().getBundle(surveyPoint.id)
        // Without a stored id selectedAnswer keeps its current value; an id no longer among the
        // answers sets it to null through firstOrNull.
        if (state != null && state.containsKey(SELECTED_ANSWER_ID)) {
            val id = state.getLong(SELECTED_ANSWER_ID)
            selectedAnswer = answers.firstOrNull { it.id == id }
        }
        // Clearing first keeps faces from doubling when restoreState runs again.
        scaleView.removeAllViews()
        for (answer in answers) {
            val face = TextView(requireContext())
            face.text = answer.possibleAnswer
            face.setTextColor(colorScheme.answer)
            face.setOnClickListener { select(answer) }
            // Width 0 with weight 1 gives each face an equal share of the row, e.g. five faces
            // each take a fifth.
            scaleView.addView(face, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        showSelection()
        // An optional question is reported valid here even before any pick.
        validationListener.onValidationStateChanged(QuestionValidationState(isAnswerValid(), surveyPoint.isMandatory))
    }

    private fun select(answer: QuestionPointAnswer) {
        selectedAnswer = answer
        showSelection()
        // Reports the validity, then sends the picked point as the answer at once.
        SurveyQuestionCallbacks(1, this)(answer)
    }

    private fun showSelection() {
        val answers = surveyPoint.answers.orEmpty()
        for (i in 0 until scaleView.childCount) {
            val face = scaleView.getChildAt(i)
            // Child i is the face for answers[i], as restoreState adds them in that order; a null
            // selectedAnswer highlights no face.
            face.isSelected = answers[i] == selectedAnswer
            face.background = createAnswerBackground(requireContext(), colorScheme, face.isSelected)
        }
    }

    override fun getAnswers(): List<SurveyAnswer> {
        val answer = selectedAnswer ?: return emptyList()
        val surveyAnswer = SurveyAnswer()
        surveyAnswer.questionAnswerId = answer.id
        surveyAnswer.content = answer.possibleAnswer
        // answer mirrors content, so both carry the point's text.
        surveyAnswer.answer = surveyAnswer.content
        return listOf(surveyAnswer)
    }

    /**
     * For example, a mandatory question with no pick gives false, while an optional one gives
     * true.
     */
    override fun isAnswerValid(): Boolean = selectedAnswer != null || !surveyPoint.isMandatory

    companion object {
        private const val SELECTED_ANSWER_ID = "SELECTED_ANSWER_ID"
    }
}
