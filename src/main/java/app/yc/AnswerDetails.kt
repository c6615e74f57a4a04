/*
 * Holds the answers given to one survey point, along with its survey and an overwrite flag.
 */
package app.yc

import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.SurveyPoint

data class AnswerDetails(
    val answers: List<Any>,
    val question: SurveyPoint,
    val survey: Survey,
    val shouldOverwrite: Boolean
)
