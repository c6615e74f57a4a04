package surveypoint

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.PointFragment

/**
 * One survey point as the survey screen shows it: its toolbar config, the question fragment that
 * shows it in the screen's theme, and the point its answers lead to.
 */
abstract class ValidationListener(point: SurveyPoint, val context: PointContext) {
    val surveyPoint: SurveyPoint = point

    abstract fun getConfig(): PointConfig

    abstract fun createFragment(): PointFragment<*>

    abstract fun resolveNextPoint(answers: List<SurveyAnswer>): PointResult

    /** Runs [block] only when the survey is shown in the micro theme, the one these fragments draw. */
    fun checkMicroThemeTypeIsSupported(block: () -> Unit) {
        if (context.themeType == "micro") block()
    }
}
