package questionbase

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.AnswerStorage
import survey.PointFragment

/**
 * The question fragments' base under the names the matrix question gives its steps: the point
 * screen's scheme goes to [setColorScheme], the saved state to [setUpContent], and the answers
 * and their validity come from [collectAnswers] and [isValid].
 */
abstract class QuestionFragment<T : ColorScheme> : PointFragment<T>() {
    val answerStorage: AnswerStorage get() = answerStorage()

    abstract fun setColorScheme(colorScheme: ColorScheme)

    abstract fun setUpContent()

    abstract fun collectAnswers(): List<SurveyAnswer>

    abstract fun isValid(): Boolean

    override fun applyColorScheme(colorScheme: T) = setColorScheme(colorScheme)

    override fun restoreState() = setUpContent()

    override fun getAnswers(): List<SurveyAnswer?> = collectAnswers()

    override fun isAnswerValid(): Boolean = isValid()
}
