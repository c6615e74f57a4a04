package app.survey2

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings

import java.util.ArrayList

object AnswerShuffler {

    /**
     * Returns the answers of the given point, shuffled when its settings ask for it;
     * the last answer can be kept in its place.
     */
    fun getShuffledAnswers(point: SurveyQuestionSurveyPoint): List<QuestionPointAnswer> {
        val shuffle = ShuffleAction
        val settings = point.settings

        // early exit
        if (settings == null) return point.answers
        // The same list instance is returned whenever nothing is shuffled.
        if (point.answers.isEmpty()) return point.answers

        // The settings flags can be null; only an explicit true turns randomizing on.
        var shouldRandomize: Boolean? = false
        var randomizeExceptLast: Boolean? = false
        // Any other settings type leaves both flags false, so the answers come back unchanged.
        when (settings) {
            is SurveyPointSingleSettings -> {
                shouldRandomize = settings.randomizeAnswers
                randomizeExceptLast = settings.randomizeExceptLast
            }

            is SurveyPointMultipleSettings -> {
                shouldRandomize = settings.randomizeAnswers
                randomizeExceptLast = settings.randomizeExceptLast
            }

            is SurveyPointMatrixSettings -> {
                shouldRandomize = settings.randomizeAnswers
                randomizeExceptLast = settings.randomizeExceptLast
            }
        }
        if (shouldRandomize != true) return point.answers

        // A copy, so point.answers itself is never reordered.
        val answers = ArrayList(point.answers)

        // take the last answer out so it keeps its place
        if (randomizeExceptLast == true) answers.removeLast()

        // shuffle answer list
        shuffle(answers)

        // add last answer
        if (randomizeExceptLast == true) answers += point.answers.last()

        return answers
    }
}
