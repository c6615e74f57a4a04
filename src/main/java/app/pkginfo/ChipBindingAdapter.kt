package app.pkginfo

import android.view.View
import app.model2.DateTime
import app.time.toZonedDateTime
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import de.braberio.storage.entity.configuration.LocalCurrency
import java.util.Currency
import org.threeten.bp.ZonedDateTime

/**
 * The app's binding adapters for chips and its small view helpers (lazy values, snackbars, text
 * separators), as their callers use them.
 */
object ChipBindingAdapter {

    /**
     * A currency as the settings list shows it: its name and symbol in the default locale, e.g.
     * "Euro (€)" for EUR.
     */
    @JvmStatic
    fun formatCurrency(currency: LocalCurrency): String {
        val javaCurrency = Currency.getInstance(currency.code)
        return "${javaCurrency.displayName} (${javaCurrency.symbol})"
    }

    /** A value built on first access, once, from initializer. */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** A value built on first access, once, from initializer. */
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** A long snackbar with text under view; the caller shows it. */
    @JvmStatic
    fun make(view: View, text: CharSequence): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)

    @JvmStatic
    fun makeSnackbar(view: View, text: CharSequence): Snackbar = make(view, text)

    @JvmStatic
    fun makeMessageSnackbar(view: View, text: CharSequence): Snackbar = make(view, text)

    @JvmStatic
    fun snackbar(view: View, text: CharSequence): Snackbar = make(view, text)

    @JvmStatic
    fun createSnackbar(view: View, text: CharSequence): Snackbar = make(view, text)

    /** Appends separator to builder. */
    @JvmStatic
    fun appendText(separator: String, builder: StringBuilder): StringBuilder = builder.append(separator)

    /** Appends separator to builder. */
    @JvmStatic
    fun appendSeparator(separator: String, builder: StringBuilder): StringBuilder = builder.append(separator)

    /** Sets the chip's icon from a drawable resource; 0 removes it. */
    @JvmStatic
    fun setChipIcon(chip: Chip, iconRes: Int) {
        if (iconRes != 0) {
            chip.setChipIconResource(iconRes)
        } else {
            chip.chipIcon = null
        }
    }

    /** Sets the chip's background from a color resource; null or 0 keeps the style's color. */
    @JvmStatic
    fun setChipBackgroundColor(chip: Chip, colorRes: Int?) {
        if (colorRes != null && colorRes != 0) {
            chip.setChipBackgroundColorResource(colorRes)
        }
    }

    /** Colours the status chip's background with the resolved theme colour of its variant; 0 keeps the style's colour. */
    @JvmStatic
    fun setStatusVariant(chip: Chip, color: Int) {
        if (color != 0) {
            chip.chipBackgroundColor = android.content.res.ColorStateList.valueOf(color)
        }
    }

    /** A trip time in its own time zone. */
    @JvmStatic
    fun toDateTime(dateTime: DateTime): ZonedDateTime = dateTime.toZonedDateTime()
}
