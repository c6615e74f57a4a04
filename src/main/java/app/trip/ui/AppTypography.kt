/*
 * Bundles material typography with extra h6 medium, h7, h7 medium and body2 medium text styles.
 */
package app.trip.ui

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

data class AppTypography(
    val materialTypography: Typography,

    val h6Medium: TextStyle,
    val h7: TextStyle,
    val h7Medium: TextStyle,
    val body2Medium: TextStyle,
)
