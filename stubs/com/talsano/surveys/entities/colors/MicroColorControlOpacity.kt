// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.colors

/** Opacity (0..1) that the micro theme lays over the answer colour for each control state. */
enum class MicroColorControlOpacity(val opacityValue: Float) {
    AnswerBackground(0.1f),
    Pressed(0.2f),
    DatePickerOverlay(0.1f),
}
