/*
 * Gathers app-level values for analytics. It keeps three injected collaborators, derives an
 * analytics-enabled flag from a stored preference, builds a user-agent string from a fixed app
 * prefix followed by the runtime's http.agent system property, and fixes the app id. The
 * constructor calls buildConfigResetter.reset() before reading the preference and
 * buildConfigCleaner.reset() after building the user agent.
 */
package analytics.events;

import app.booking2.FeatureFlags;
import app.config4.BuildConfigCleaner;
import app.config4.BuildConfigResetter;
import notifications.NotificationSettings;
import preferences.FlagPreference;
import atd.a.SharedHelpers;
import braze.BrazeUserDeviceIdReader;

public final class AppInfo {
    public final FeatureFlags device;
    public final InstallIdHolder platform;
    public final BrazeUserDeviceIdReader sessionInfo;
    public final boolean analyticsEnabled;
    public final String userAgent;
    public final String appId;

    public AppInfo(
            NotificationSettings notificationSettings,
            FeatureFlags device,
            InstallIdHolder platform,
            BrazeUserDeviceIdReader sessionInfo,
            BuildConfigResetter buildConfigResetter,
            FlagPreference analyticsPreference,
            BuildConfigCleaner buildConfigCleaner
    ) {
        this.device = device;
        this.platform = platform;
        this.sessionInfo = sessionInfo;
        buildConfigResetter.reset();
        // With no stored value the flag defaults to false; a stored true gives true and a stored
        // false gives false.
        analyticsEnabled = analyticsPreference.hasValue() ? analyticsPreference.getValue().booleanValue() : false;
        userAgent = SharedHelpers.concat("com.example.app/9.48.0 ", System.getProperty("http.agent"));
        buildConfigCleaner.reset();
        appId = "com.example.app";
    }
}
