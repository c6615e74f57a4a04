/*
 * Abstract PointFragment base whose type parameter must be a ColorScheme subtype.
 */
package app.survey.theme2

import survey.PointFragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

abstract class ColorSchemeHolder<T : ColorScheme> : PointFragment<T>()
