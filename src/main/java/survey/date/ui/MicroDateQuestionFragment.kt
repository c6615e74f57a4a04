/*
 * Shows a micro-theme date question in a MicroDateView, tints it from the color scheme and reports
 * the picked date as one answer. Once bindViews has set dateView, restoreState reads this
 * question's bundle from answerStorage and passes the saved date, or null, to the view's setup.
 * onStop writes the calendar's current time back under the same question id, so the date survives
 * leaving and returning to the question. The question itself is read lazily from the
 * "SURVEY_POINT" argument.
 */
package survey.date.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat as BlendModeType
import graphics.ColorMath as ColorBlend
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.date.micro.MicroDateView
import compat.getSelectedDate
import survey.R
import survey.theme.SurveyThemeBase
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The same key is used by onStop to write the date and by the pre-33 branch of restoreState to
 * read it.
 */
private const val SELECTED_DATE_KEY = "SELECTED_DATE"
private const val DATE_FORMAT = "yyyy-MM-dd"

/**
 * Date question of the micro theme; the picked date is kept per question when the fragment stops.
 */
internal class MicroDateQuestionFragment : SurveyThemeBase<MicroColorScheme>() {

    /**
     * Resolved on first access; requireArguments throws without arguments, and !! throws if the
     * parcelable is absent.
     */
    private val question by lazy { requireArguments().getParcelable<SurveyQuestionSurveyPoint>("SURVEY_POINT")!! }

    private lateinit var dateView: MicroDateView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_micro_question_date, container, false)
    }

    override fun onStop() {
        super.onStop()
        // A fresh bundle replaces any earlier one for this question, so only the latest date is
        // kept.
        val state = Bundle()
        // The date is stored under the question id so that restoreState can find it with
        // getBundle when the question is shown again.
        state.putSerializable(SELECTED_DATE_KEY, dateView.calendar.time)
        answerStorage().bundles[question.id] = state
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        // The color keeps the answer color's RGB, combines alpha 255 with the DatePickerOverlay
        // opacity through ColorMath, and applies it with SRC_IN, which recolors the background
        // while keeping its shape.
        val fill = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ColorBlend.argbWithOpacity(
                255,
                MicroColorControlOpacity.DatePickerOverlay.opacityValue,
                Color.red(colorScheme.answer),
                Color.green(colorScheme.answer),
                Color.blue(colorScheme.answer)
            ),
            BlendModeType.SRC_IN
        )
        dateView.d.background.colorFilter = fill
        // The view's a, b and c fields each get the scheme so they are styled to match the tinted
        // d background.
        dateView.a.setupView(colorScheme)
        dateView.b.setupView(colorScheme)
        dateView.c.setupView(colorScheme)
    }

    override fun restoreState() {
        val state = answerStorage().getBundle(question.id)
        // On API 33 and above the compat getSelectedDate helper is used; older versions use the
        // untyped getSerializable with a safe cast, so a missing bundle or a non-Date value gives
        // null.
        val selectedDate =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state?.getSelectedDate()
            } else {
                state?.getSerializable(SELECTED_DATE_KEY) as? Date
            }
        dateView.setup(selectedDate)
        // The question is reported valid straight away, matching isAnswerValid, which always returns
        // true.
        validationListener.onValidationStateChanged(QuestionValidationState(true, false))
    }

    override fun bindViews(view: View) {
        // dateView is lateinit, so onStop, applyColorScheme, restoreState and getAnswers throw
        // if they run before this binding.
        dateView = view.findViewById(R.id.fragment_micro_question_date_picker)
    }

    override fun getAnswers(): List<SurveyAnswer> {
        val answer = SurveyAnswer()
        // The pattern zero-pads month and day, giving a four-digit year, then month, then day
        // separated by hyphens, formatted with the default locale.
        val answerString = SimpleDateFormat(DATE_FORMAT).format(dateView.calendar.time)
        answer.content = answerString
        // content and answer carry the same formatted string.
        answer.answer = answerString
        return listOf(answer)
    }

    override fun isAnswerValid(): Boolean {
        return true
    }
}
