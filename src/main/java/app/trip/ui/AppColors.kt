/*
 * Holds the material palette plus extra status bar, link and light and dark surface colors.
 */
package app.trip.ui

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

data class AppColors(
    val material: Colors,
    val statusBarColor: Color,
    val linkColor: Color,
    val surfaceLightColor: Color,
    val surfaceDarkColor: Color,
)
