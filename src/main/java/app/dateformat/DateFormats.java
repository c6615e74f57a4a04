package app.dateformat;

import app.format.DateFormatter;
import app.time.Timestamp;

import java.util.Locale;

public abstract class DateFormats {

    /**
     * Locale.US keeps digits and separators fixed whatever the device locale.
     */
    public static final DateFormatter dottedDate = DateFormatter.create("dd.MM.yyyy", Locale.US);

    public static final DateFormatter isoDate = DateFormatter.create("yyyy-MM-dd", Locale.US);

    static {
        // Built and discarded; only the two formatters above are kept
        DateFormatter.create("HHmm", Locale.US);
        DateFormatter.create("M/yy", Locale.US);
        DateFormatter.create("yyyy", Locale.US);
        DateFormatter.create("MM", Locale.US);
        DateFormatter.create("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).setTimeZone(Timestamp.UTC);
    }
}
