package app.analytics5;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Captures the device's time zone offset and locale when the component is initialized.
 */
public final class DeviceTimeInfo extends InitializableComponent {
	/**
	 * The device time zone offset, including daylight saving, in minutes.
	 */
	public long offsetMinutes;
	/**
	 * The device locale as a lower-case "language-country" tag.
	 */
	public String localeTag;

	public DeviceTimeInfo(AppMeasurementHost host) {
		super(host);
	}

	@Override
	public final boolean onInitialize() {
		Calendar ca = Calendar.getInstance();
		TimeUnit unit = TimeUnit.MINUTES;
		// Zone and daylight saving offsets are summed in milliseconds and then truncated to
		// minutes. For example, 19,800,000 ms gives 330 and -18,000,000 ms gives -300.
		int timeZoneOffsetMillis = ca.get(Calendar.ZONE_OFFSET);
		int timeZoneOffsetMillis2 = ca.get(Calendar.DST_OFFSET);
		int timeZoneTotalOffsetMillis = timeZoneOffsetMillis + timeZoneOffsetMillis2;
		this.offsetMinutes = unit.convert(timeZoneTotalOffsetMillis, TimeUnit.MILLISECONDS);
		Locale locale = Locale.getDefault();
		// Lowercasing with Locale.ENGLISH avoids locale-specific case rules. An empty country
		// gives a tag such as "en-".
		String languageTag = locale.getLanguage().toLowerCase(Locale.ENGLISH);
		String countryTag = locale.getCountry().toLowerCase(Locale.ENGLISH);
		this.localeTag = languageTag + "-" + countryTag;
		return false;
	}

	public final long getOffsetMinutes() {
		// Both getters are meant to be read only after onInitialize has run.
		this.checkInitialized();
		return this.offsetMinutes;
	}

	public final String getLocaleTag() {
		this.checkInitialized();
		return this.localeTag;
	}
}
