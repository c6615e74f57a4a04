package survey

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/** A point screen's validation and answer listeners as one, as the question callbacks (ui.SurveyQuestionCallbacks) call them. */
class PointListener(
    validation: PointValidationListener,
    private val answer: PointAnswerListener,
) : PointValidationListener by validation {
    fun onAnswerChanged(surveyAnswer: SurveyAnswer, submit: Boolean) = answer.onAnswer(surveyAnswer, submit)
}
