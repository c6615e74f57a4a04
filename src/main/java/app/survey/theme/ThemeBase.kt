/*
 * Theme base classes are PointFragments typed by a ColorScheme subtype.
 */
package app.survey.theme

import com.talsano.surveys.entities.survey.theme.ColorScheme
import survey.PointFragment

abstract class ThemeBase<T : ColorScheme> : PointFragment<T>()
