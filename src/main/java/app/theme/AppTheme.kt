package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.config4.BusOperatorVariant

/** The app's own colours beside Material's: the text colours its screens read. */
class AppPalette(val onBackground: Color, val textSecondary: Color)

/** The theme's colours: Material's palette and the app's own. */
class AppColors(val material: Colors, val palette: AppPalette)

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
    return AppColors(material, AppPalette(onBackground = material.onBackground, textSecondary = Color(0xFF616161)))
}

private val LocalAppColors = staticCompositionLocalOf { colorsFor(BusOperatorVariant.BraberioRelease) }
private val LocalAppTypography = staticCompositionLocalOf { AppTypography(Typography()) }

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
