package survey

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/** Receives a question's answer as soon as it is picked; [submit] asks the point screen to send it at once. */
fun interface PointAnswerListener {
    fun onAnswer(answer: SurveyAnswer, submit: Boolean)
}
