package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.config4.BusOperatorVariant

/** The app's own colours beside Material's: the text, state and background colours its screens read. */
class AppPalette(
    val onBackground: Color,
    val textSecondary: Color,
    val primary: Color,
    val accent: Color,
    val danger: Color,
    val neutral: Color,
    val background: Color,
)

/** The colours of content (text and icons) on the screen's background. */
class AppContentColors(val primary: Color)

/** The theme's colours: Material's palette, the app's own, content and link colours. */
class AppColors(val material: Colors, val palette: AppPalette, val content: AppContentColors, val link: Color)

/** The theme's type: Material's type scale. */
class AppTypography(val material: Typography)

/** Each operator's brand colour leads its palette, so the variants can be told apart. */
private fun colorsFor(variant: BusOperatorVariant): AppColors {
    val brand = when (variant) {
        BusOperatorVariant.BraberioDebug, BusOperatorVariant.BraberioRelease -> Color(0xFF2E7D32)
        BusOperatorVariant.GreyhoundDebug, BusOperatorVariant.GreyhoundRelease -> Color(0xFF1565C0)
        BusOperatorVariant.KamilkocDebug, BusOperatorVariant.KamilkocRelease -> Color(0xFFC62828)
    }
    val material = Colors(primary = brand, primaryVariant = brand, secondary = brand, secondaryVariant = brand)
    val palette = AppPalette(
        onBackground = material.onBackground,
        textSecondary = Color(0xFF616161),
        primary = brand,
        accent = brand,
        danger = material.error,
        neutral = Color(0xFF616161),
        background = material.background,
    )
    return AppColors(material, palette, AppContentColors(primary = material.onBackground), link = Color(0xFF1565C0))
}

val LocalAppColors = staticCompositionLocalOf { colorsFor(BusOperatorVariant.BraberioRelease) }
val LocalAppTypography = staticCompositionLocalOf { AppTypography(Typography()) }

/** The app's Compose theme for the operator [appVariant]: its colours and type around [content]. */
@Composable
fun AppTheme(appVariant: BusOperatorVariant, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalAppColors provides colorsFor(appVariant),
        LocalAppTypography provides AppTypography(Typography()),
        content = content,
    )
}

/** The colours and type of the [AppTheme] around the caller. */
object AppTheme {
    val colors: AppColors
        @Composable get() = LocalAppColors.current

    val colorScheme: AppColors
        @Composable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable get() = LocalAppTypography.current
}
