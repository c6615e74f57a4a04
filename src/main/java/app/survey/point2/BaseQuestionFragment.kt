package app.survey.point2

import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * Base for question fragments themed with a [ColorScheme].
 */
abstract class BaseQuestionFragment<T : ColorScheme> : Vc.b_2<T>()
