/*
 * Checks AnswerShuffler on a single-choice point with eight answers, whose settings ask for the
 * shuffle that keeps the last answer in place. In each of 20 runs the last answer stays last, and
 * the set and size both match; because the ids are distinct, that makes the result a permutation.
 */
package app.survey2

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import org.junit.Assert.assertEquals
import org.junit.Test

/** A survey question's answers shown shuffled, with "except last" keeping e.g. "Other" at the end. */
class AnswerShufflerTest {

    @Test
    fun randomizeExceptLastKeepsTheLastAnswerLast() {
        val answers = (1L..8L).map { QuestionPointAnswer(it, "answer $it", false) }
        val point = SurveyQuestionSurveyPoint(
            1L, "single", "title", "intro", answers, SurveyPointSingleSettings(emptyList(), true, true), true,
        )

        // Twenty rounds make it very likely that a shuffle which could move the last answer would
        // show it at least once.
        repeat(20) {
            val shown = AnswerShuffler.getShuffledAnswers(point)
            assertEquals(answers.last(), shown.last())
            assertEquals(answers.toSet(), shown.toSet())
            assertEquals(answers.size, shown.size)
        }
        // The source list still runs 1 to 8, so the shuffle must not reorder it in place.
        assertEquals((1L..8L).toList(), answers.map { it.id })
    }
}
