package microshape

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer

/** Told which answer of a shape rating question the user picked. */
interface ShapeItemClickListener {
    fun onShapeItemClick(answer: QuestionPointAnswer)
}
