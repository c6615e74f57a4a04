/*
 * Holds the context, duration formatter and theme color resolver used to render timetables.
 */
package app.di9

import android.content.Context
import app.text.DurationFormatter
import theme.ThemeColorResolver

internal class TimetableDependencies(
    val context: Context,
    val getFormattedTripDuration: DurationFormatter,
    val resolveThemeColor: ThemeColorResolver,
)
