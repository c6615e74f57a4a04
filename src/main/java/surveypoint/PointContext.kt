package surveypoint

import com.talsano.surveys.entities.survey.Survey

/**
 * The survey a point is shown in, and the theme the survey screen draws its points with ("micro").
 * The point screens close the survey through [onCloseBtnClicked], show their card full screen
 * when [fullScreen] and pass their title and introduction through [textFilter].
 */
class PointContext(
    val survey: Survey?,
    val themeType: String = "micro",
    private val onClose: () -> Unit = {},
    private val fullScreen: Boolean = false,
    val textFilter: TextFilter = TextFilter(),
) {
    fun onCloseBtnClicked() = onClose()

    fun isFullScreen(): Boolean = fullScreen
}
