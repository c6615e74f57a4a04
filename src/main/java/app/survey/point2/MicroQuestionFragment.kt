package app.survey.point2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroQuestionFragment : BaseQuestionFragment<MicroColorScheme>() {

	/**
	 * This fragment draws only an empty frame, applies no theme and offers no answers.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? = FrameLayout(requireContext())

	override fun q(colorScheme: MicroColorScheme) = Unit

	override fun r() {
		a?.e(
			QuestionValidationState(
				true,
				false,
			),
		)
	}

	override fun s(view: View) = Unit

	override fun t(): List<Any> = emptyList()

	/**
	 * Always true, regardless of any input.
	 */
	override fun v(): Boolean = true
}
