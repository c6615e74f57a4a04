package app.survey.point

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.PointAnswerListener
import survey.PointFragment
import survey.PointValidationListener
import surveypoint.PointConfig
import surveypoint.PointContext
import surveypoint.ValidationListener

/**
 * Runs one survey point on its point screen: adds the question fragment that [router] picks and
 * the submit bar, keeps the submit bar enabled while the answer is valid, and hands the answers
 * to [onAnswers] on submit, or at once where the question asks for that (CSAT, smiley).
 */
class SurveyPointPresenter internal constructor(
    private val router: ValidationListener,
    val scheme: ColorScheme,
    internal val submitConfig: SubmitFragmentConfig,
    private val onAnswers: (List<SurveyAnswer>) -> Unit,
    private val onBack: () -> Unit,
) {
    val displayEngine: PointContext get() = router.context
    val surveyPoint: SurveyPoint get() = router.surveyPoint
    val config: PointConfig get() = router.getConfig()

    /** The question fragment shown on the point screen. */
    var contentFragment: PointFragment<*>? = null
        private set

    /** Whether the shown answer lets the survey go on, as the question last reported it. */
    var isAnswerValid = false
        private set

    private var submitFragment: MicroSubmitFragment? = null

    fun addContentFragment(host: Fragment, containerId: Int) {
        @Suppress("UNCHECKED_CAST")
        val fragment = router.createFragment() as PointFragment<ColorScheme>
        fragment.scheme = scheme
        fragment.validationListener = PointValidationListener { state ->
            isAnswerValid = state.isValid
            submitFragment?.setSubmitEnabled(state.isValid)
        }
        fragment.answerListener = PointAnswerListener { answer, submitNow -> if (submitNow) onAnswers(listOf(answer)) }
        contentFragment = fragment
        host.childFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    fun addSubmitFragment(host: Fragment, containerId: Int) {
        val fragment = MicroSubmitFragment()
        fragment.arguments = Bundle().apply { putParcelable(MicroSubmitFragment.ARG_CONFIG, submitConfig) }
        submitFragment = fragment
        host.childFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    /** The submit bar's submit: the question's answers go when they are valid. */
    fun submit() {
        val fragment = contentFragment ?: return
        if (!fragment.isAnswerValid()) return
        onAnswers(fragment.getAnswers().filterNotNull())
    }

    fun back() = onBack()
}
