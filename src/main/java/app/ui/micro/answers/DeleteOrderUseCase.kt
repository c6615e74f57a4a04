package app.ui.micro.answers

import app.res.R
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.SurveyPointNpsSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * The NPS scale in one column. The screen hides its end descriptions in this layout, so the
 * lowest and the highest answer carry theirs next to the value.
 */
class DeleteOrderUseCase(colorScheme: MicroColorScheme, val settings: SurveyPointNpsSettings?) :
    ParcelMeasure(colorScheme, R.layout.item_micro_nps_vertical, R.id.item_micro_nps_vertical_label) {

    override fun labelText(answer: TalsanoNpsAnswerOption, position: Int): CharSequence {
        val description = when (position) {
            0 -> settings?.textOnTheLeft
            answers.lastIndex -> settings?.textOnTheRight
            else -> null
        }
        return if (description.isNullOrBlank()) answer.value.toString() else "${answer.value}  $description"
    }
}
