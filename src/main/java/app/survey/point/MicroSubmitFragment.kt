/*
 * Shows a survey point's submit bar and wires it to the parent point screen's presenter. Layout
 * and labels come from the SubmitFragmentConfig argument, which must be present. Clicks call the
 * presenter's submit and back. The presenter then pushes answer validity through setSubmitEnabled,
 * which picks a navigation or submit-only state from the config.
 */
package app.survey.point

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.survey.R
import app.survey.submit.NavigationState
import app.survey.submit.SubmitState
import app.survey.submit.SubmitViewConfiguration
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.views.MicroSubmitView

/**
 * A point screen's submit bar (its [SubmitFragmentConfig] comes as argument): submit, and back
 * where the survey has navigation buttons and the point is not its first; clicks go to the point
 * screen's presenter.
 */
class MicroSubmitFragment : Fragment(R.layout.fragment_micro_submit) {
    private lateinit var submitView: MicroSubmitView
    private lateinit var config: SubmitFragmentConfig

    /**
     * Looked up on each use. It throws unless the parent is a BaseSurveyPointFragment whose
     * presenter is already set.
     */
    private val presenter: SurveyPointPresenter
        get() = (requireParentFragment() as BaseSurveyPointFragment<*>).presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        config = requireArguments().getParcelable(ARG_CONFIG)!!
        submitView = view.findViewById(R.id.fragment_micro_submit_view)
        submitView.setup(
            SubmitViewConfiguration(
                config.forceCenterLayout,
                getString(R.string.talsano_navigation_button_back),
                getString(R.string.talsano_button_submit),
            )
        )
        (presenter.scheme as? MicroColorScheme)?.let { submitView.setColors(it) }
        submitView.a = { presenter.submit() }
        submitView.b = { presenter.back() }
        // Starts from the validity the presenter last recorded, which may have changed before this
        // view existed.
        setSubmitEnabled(presenter.isAnswerValid)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        // Calls made before the view exists are dropped, and onViewCreated applies the current
        // state instead.
        if (!::submitView.isInitialized) return
        submitView.setState(
            if (config.hasNavigationButtons) NavigationState(!config.isFirstSurveyPoint, enabled) else SubmitState(enabled)
        )
    }

    companion object {
        const val ARG_CONFIG = "SUBMIT_CONFIG"
    }
}
