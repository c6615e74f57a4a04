/*
 * Defines a question fragment with no visible content: it shows an empty FrameLayout, ignores
 * colour schemes and view binding, returns no answers and always reports its answer as valid. Its
 * superclass is the aliased SurveyThemeBase import, not the base of the same name in this package.
 */
package app.survey.point2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import survey.theme.SurveyThemeBase as BaseQuestionFragment

class MicroQuestionFragment : BaseQuestionFragment<MicroColorScheme>() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? = FrameLayout(requireContext())

	override fun applyColorScheme(colorScheme: MicroColorScheme) = Unit

	/**
	 * On restore it pushes a fixed validation state to the listener.
	 */
	override fun restoreState() {
		validationListener.onValidationStateChanged(
			QuestionValidationState(
				true,
				false,
			),
		)
	}

	override fun bindViews(view: View) = Unit

	override fun getAnswers(): List<SurveyAnswer?> = emptyList()

	override fun isAnswerValid(): Boolean = true
}
