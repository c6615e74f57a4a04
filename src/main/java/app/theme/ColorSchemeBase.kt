/*
 * Abstract PointFragment base, typed to a ColorScheme subtype, adding no members.
 */
package app.theme

import com.talsano.surveys.entities.survey.theme.ColorScheme
import survey.PointFragment

abstract class ColorSchemeBase<T : ColorScheme> : PointFragment<T>()
