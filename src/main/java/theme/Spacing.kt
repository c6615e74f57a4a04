package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's spacing scale for Compose screens: gaps between items and the padding of
 * content and screens.
 */
@Immutable
data class Spacing(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 12.dp,
    val large: Dp = 16.dp,
    val xLarge: Dp = 24.dp,
    val xxLarge: Dp = 32.dp,
    val itemSpacing: Dp = 8.dp,
    val contentPadding: Dp = 16.dp,
    val screenPadding: Dp = 16.dp,
    /** The gap inside a row: between its texts and icons (the booking number row). */
    val spacing: Dp = 8.dp,
    /** The size of a row's icon. */
    val iconSize: Dp = 24.dp,
    /** The least height of a tappable row (the order PDF's attachment row). */
    val minHeight: Dp = 48.dp,
)

/** The spacing of the current theme; the default scale unless a theme provides another. */
val LocalSpacing = staticCompositionLocalOf { Spacing() }
