/*
 * Shared threeten date formatters fixed to Locale.US, so their output does not follow the device
 * locale. dottedDate prints day, month and year separated by dots, and isoDate prints
 * year-month-day separated by dashes.
 */
package app.dateformat;

import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

public abstract class DateFormats {

    public static final DateTimeFormatter dottedDate = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.US);

    public static final DateTimeFormatter isoDate = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);

    static {
        // Built and discarded; only the two formatters above are kept
        DateTimeFormatter.ofPattern("HHmm", Locale.US);
        DateTimeFormatter.ofPattern("M/yy", Locale.US);
        DateTimeFormatter.ofPattern("yyyy", Locale.US);
        DateTimeFormatter.ofPattern("MM", Locale.US);
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).withZone(ZoneOffset.UTC);
    }
}
