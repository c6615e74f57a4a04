/*
 * Shows a numerical point-scale question in a FennoRexView, saves the picked point across stops
 * and restarts, and reports whether the question counts as answered. bindViews must set the
 * lateinit numericalView before any other override reads it, or that read throws. onStop writes
 * the selection to answerStorage() under the question id. restoreState reads it back, binds the
 * view and sends a first validation state, and each click sends a fresh one.
 */
package fennorex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.numerical.micro.FennoRexView
import survey.theme.SurveyThemeBase as ThemeBase

class FennoRexFragment : ThemeBase<MicroColorScheme>(), AnswerClickListener {

    /**
     * Read once, on first use. It throws if the fragment has no arguments or the SURVEY_POINT
     * entry is missing.
     */
    val question: SurveyQuestionSurveyPoint by lazy { requireArguments().getParcelable<SurveyQuestionSurveyPoint>("SURVEY_POINT")!! }
    lateinit var numericalView: FennoRexView

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_micro_numerical, container, false)
    }

    @Override
    override fun onStart() {
        super.onStart()
        // The fragment listens only between onStart and onStop, which removes the listener again.
        numericalView.setOnItemClickListener(this)
    }

    @Override
    override fun onStop() {
        super.onStop()
        val wrapper = Bundle()
        val answer = numericalView.selectedAnswer
        // With no selection the bundle is stored empty, so restoreState finds no key and binds no
        // selection.
        if (answer != null) {
            wrapper.putLong("SELECTED_ANSWER_ID", answer.id)
        }
        answerStorage().bundles.put(question.id, wrapper)
        numericalView.setOnItemClickListener(null)
    }

    @Override
    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        numericalView.colorScheme = colorScheme
        numericalView.leftLabel.setTextColor(colorScheme.answer)
        numericalView.rightLabel.setTextColor(colorScheme.answer)
    }

    @Override
    override fun restoreState() {
        val storage = answerStorage()
        val bundle = storage.getBundle(question.id)
        val answers = question.answers ?: emptyList()
        // The containsKey check keeps a missing id from reading as getLong's default of 0. A
        // stored id of 7 picks the answer whose id is 7; if no answer has it, nothing is selected.
        val selectedAnswer = if (bundle != null && bundle.containsKey("SELECTED_ANSWER_ID")) {
            val selectedAnswerId = bundle.getLong("SELECTED_ANSWER_ID")
            answers.firstOrNull { it.id == selectedAnswerId }
        } else null
        numericalView.bind(resources.getBoolean(R.bool.isWidthRegular), question, selectedAnswer)
        validationListener.onValidationStateChanged(QuestionValidationState(isAnswerValid(), question.isMandatory()))
    }

    @Override
    override fun bindViews(view: View) {
        numericalView = view.findViewById(R.id.fragment_micro_numerical_view)
    }

    @Override
    override fun getAnswers(): List<SurveyAnswer> {
        val answer = numericalView.selectedAnswer ?: return emptyList()
        val surveyAnswer = SurveyAnswer()
        surveyAnswer.questionAnswerId = answer.id
        surveyAnswer.answer = answer.possibleAnswer
        return listOf(surveyAnswer)
    }

    @Override
    override fun isAnswerValid(): Boolean {
        // An optional question is always valid; a mandatory one is valid only once a point is
        // picked.
        return numericalView.selectedAnswer != null || !question.isMandatory()
    }

    /** A picked point answers the question: its validity is reported again. */
    override fun onAnswerClick(answer: QuestionPointAnswer) {
        validationListener.onValidationStateChanged(QuestionValidationState(isAnswerValid(), question.isMandatory()))
    }

}
