package survey.theme

import com.talsano.surveys.entities.survey.theme.ColorScheme
import survey.PointFragment

/**
 * Base class parameterized by the survey's color scheme.
 */
abstract class SurveyThemeBase<C : ColorScheme> : PointFragment<C>()
