package fennorex

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer

/**
 * Told which answer of a numerical question the user picked.
 */
interface AnswerClickListener {
    fun onAnswerClick(answer: QuestionPointAnswer)
}
