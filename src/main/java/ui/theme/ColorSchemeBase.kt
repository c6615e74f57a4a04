/*
 * Abstract PointFragment base whose model type is limited to ColorScheme subtypes.
 */
package ui.theme

import survey.PointFragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

abstract class ColorSchemeBase<M : ColorScheme> : PointFragment<M>()
