/*
 * Survey fragment for a free-text question. It restores the typed text from answer storage and
 * reports validity to a listener on every change. When the fragment stops, it saves the text back.
 * The text lives in inputText and is stored under the question id, keyed by INPUT_TEXT_KEY.
 * getAnswers returns nothing for blank text.
 */
package app.survey.microquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.widgets.MicroTalsanoTextInput
import app.booking3.SharedHelpers
import survey.theme.SurveyThemeBase as QuestionFragment

class MicroQuestionTextFragment : QuestionFragment<MicroColorScheme>() {

    private lateinit var inputTextView: MicroTalsanoTextInput
    /**
     * Resolved once, on first access. The cast throws if the survey point is a different question
     * type.
     */
    private val questionLazy = lazy({ SharedHelpers.requireSurveyPoint(this) as SurveyQuestionSurveyPoint })
    private var inputText = ""

    /** The question and the typed text under the names the text callback (ui.SurveyQuestionCallbacks) uses. */
    val question: SurveyQuestionSurveyPoint get() = questionLazy.value
    /**
     * Delegates to inputText, so reads and writes go to the same backing property.
     */
    var answerText: String by ::inputText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_micro_question_text, container, false)
    }

    override fun onStop() {
        super.onStop()
        val bundle = Bundle()
        bundle.putString(INPUT_TEXT_KEY, inputText)
        // Stores a new bundle under the question id, which restoreState reads back later.
        answerStorage().bundles.put(questionLazy.value.id, bundle)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        inputTextView.a(colorScheme)
    }

    override fun restoreState() {
        val answer = answerStorage().getBundle(questionLazy.value.id)
        inputText = answer?.getString(INPUT_TEXT_KEY) ?: ""

        // Initial validity is true when the text is non-blank or the question is optional. For
        // example, an empty optional question reports valid.
        validationListener?.onValidationStateChanged(
                QuestionValidationState(
                    !inputText.isBlank() || !questionLazy.value.isMandatory,
                    false
                )
            )

        // Each edit updates inputText and reports validity again. This time it passes isMandatory
        // as the second flag instead of false.
        inputTextView.b(inputText, false, ({
            inputText = it
            validationListener?.onValidationStateChanged(QuestionValidationState(isAnswerValid(), questionLazy.value.isMandatory))
        }))
    }

    override fun bindViews(view: View) {
        inputTextView = view.findViewById(R.id.fragment_micro_question_text_input)
    }

    override fun getAnswers(): List<SurveyAnswer> {
        // Whitespace-only text counts as no answer, so "   " yields an empty list.
        if (inputText.isBlank()) {
            return emptyList()
        }

        // The single answer carries the same text in both content and answer.
        return listOf(SurveyAnswer().apply {
            content = inputText
            answer = inputText
        })
    }

    /**
     * Uses the same rule as the initial check: optional questions pass even when blank.
     */
    override fun isAnswerValid(): Boolean {
        return QuestionValidationState(
                (!questionLazy.value.isMandatory) || !inputText.isBlank(), false
            )
            .isSuccess
    }

    companion object {
        private const val INPUT_TEXT_KEY = "INPUT_TEXT"
    }
}
