/*
 * Adapts survey question events into single-argument callbacks. kind picks the behaviour, and
 * target is cast to the object it acts on: a list, a SmileyFragment or a
 * MicroQuestionTextFragment. Any kind other than 0 or 1 takes the text branch, and a value or
 * target of the wrong type throws ClassCastException.
 */
package ui

import app.survey.microquestion.MicroQuestionTextFragment
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import smiley.SmileyFragment

/** One-argument callbacks that share a class; [kind] selects the callback and [target] is what it works on. */
class SurveyQuestionCallbacks(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val index = (value as Number).toInt()
                (target as List<*>)[index]
                null
            }
            1 -> {
                val questionPointAnswer = value as QuestionPointAnswer
                val fragment = target as SmileyFragment
                // The validation state goes to the listener before the answer itself.
                val state = QuestionValidationState(fragment.isAnswerValid(), fragment.surveyPoint.isMandatory)
                fragment.listener.onValidationStateChanged(state)
                val surveyAnswer = SurveyAnswer()
                // questionAnswerId takes the chosen point's id, and both content and answer carry
                // its possibleAnswer.
                surveyAnswer.questionAnswerId = questionPointAnswer.id
                surveyAnswer.content = questionPointAnswer.possibleAnswer
                surveyAnswer.answer = surveyAnswer.content
                fragment.listener.onAnswerChanged(surveyAnswer, true)
                Unit
            }
            else -> {
                val text = value as String
                val fragment = target as MicroQuestionTextFragment
                // The text is stored even when no listener is attached; only the validation report
                // depends on the listener.
                fragment.answerText = text
                val listener = fragment.listener
                if (listener != null) {
                    val mandatory = fragment.question.isMandatory
                    // A blank answer is valid only when the question is optional.
                    val isValid = fragment.answerText.isNotBlank() || !mandatory
                    // A mandatory question answered with " " reports (false, true); an optional
                    // one answered with "" reports (true, false).
                    listener.onValidationStateChanged(QuestionValidationState(isValid, mandatory))
                }
                Unit
            }
        }
    }
}
