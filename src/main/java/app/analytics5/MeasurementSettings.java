package app.analytics5;

import android.content.Context;
import android.os.BaseBundle;
import common.NullChecks;

/**
 * Settings for the app measurement pipeline.
 */
public final class MeasurementSettings {
	/**
	 * The application context.
	 */
	public final Context context;
	/**
	 * The configuration the settings were read from.
	 */
	public com.google.android.gms.internal.measurement.e0_2 remoteConfig;

	public String appId;
	public String installSource;
	public String appVersion;
	public String appName;
	/**
	 * The "dataCollectionDefaultEnabled" extra of the configuration, if present.
	 */
	public Boolean dataCollectionEnabled;
	public long creationTime;
	/**
	 * Whether measurement is enabled.
	 * <p>
	 * Enabled by default.
	 */
	public boolean enabled;
	public final Long timestamp;


	/**
	 * Creates an instance of {@link MeasurementSettings}.
	 *
	 * @param context    Context whose application context is kept.
	 * @param config     Configuration to read settings from, may be null.
	 * @param timestamp  The timestamp to keep.
	 */
	public MeasurementSettings(Context context, com.google.android.gms.internal.measurement.e0_2 config, Long timestamp) {
		super();
		// Defaults to true and stays true when config is null.
		this.enabled = true;
		NullChecks.checkNotNull(context);
		// Keeps the application context rather than the given one. The result is checked because
		// getApplicationContext can return null.
		Context appContext = context.getApplicationContext();
		NullChecks.checkNotNull(appContext);
		this.context = appContext;
		this.timestamp = timestamp;
		// With no config, the strings stay null, creationTime stays 0 and dataCollectionEnabled
		// stays null.
		if (config != null) {
			this.remoteConfig = config;
			this.appId = config.f;
			this.appVersion = config.e;
			this.appName = config.d;
			this.enabled = config.c;
			this.creationTime = config.b;
			this.installSource = config.h;
			BaseBundle bundle = config.g;
			if (bundle != null) {
				// A missing key in a present bundle yields true. The field stays null only when
				// the config or its bundle is null.
				this.dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
			}
		}
	}
}
