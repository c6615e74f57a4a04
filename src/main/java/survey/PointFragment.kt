package survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * Base of a survey question's content fragment. The point screen that shows it sets [scheme] and
 * [validationListener] and [answerListener]; once the view exists the views are bound, the scheme applied and the
 * saved state restored, in that order. The point screen reads the answers and their validity.
 */
abstract class PointFragment<T : ColorScheme> : Fragment() {
    lateinit var scheme: T
    lateinit var validationListener: PointValidationListener
    lateinit var answerListener: PointAnswerListener

    /** Both listeners under the one name the question callbacks (ui.SurveyQuestionCallbacks) use. */
    val listener: PointListener get() = PointListener(validationListener, answerListener)

    /** The survey's saved selections, shared by all questions of the activity. */
    fun answerStorage(): AnswerStorage = ViewModelProvider(requireActivity())[AnswerStorage::class.java]

    abstract fun bindViews(view: View)

    abstract fun applyColorScheme(colorScheme: T)

    abstract fun restoreState()

    abstract fun getAnswers(): List<SurveyAnswer?>

    abstract fun isAnswerValid(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        applyColorScheme(scheme)
        restoreState()
    }

    companion object {
        /** The argument the question's survey point is handed under. */
        const val ARG_QUESTION_POINT = "SURVEY_POINT"
    }
}
