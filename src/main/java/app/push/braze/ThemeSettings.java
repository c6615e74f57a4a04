/*
 * Gathers the settings used for Braze push. It keeps the install-id holder and remote config
 * passed in, picks one of three key strings from the theme type's value, and builds a notification
 * config from a fixed small icon and the primary color. isEnabled reads the ENABLE_BRAZE flag from
 * the remote config on each call, so its answer can change after construction.
 */
package app.push.braze;

import analytics.events.InstallIdHolder;

import app.resources4.ColorRes;

import app.config4.BuildConfigCleaner;

import app.resource.ids.DrawableResourceIds;

import app.featureflag.EnableBraze;

import app.braze.BrazeNotificationConfig;

import remoteconfig.RemoteConfig2;

import theme.ThemeType;

public final class ThemeSettings {
    public final InstallIdHolder config;
    public final String themeId;
    public final BrazeNotificationConfig icon;
    public final RemoteConfig2 repository;

    public ThemeSettings(BuildConfigCleaner config, InstallIdHolder remoteConfig, ThemeType themeManager, RemoteConfig2 defaultValueManagerProvider) {
        String str;

        this.config = remoteConfig;
        this.repository = defaultValueManagerProvider;
        // reset() is called only for its effect on config. Nothing it returns is kept.
        config.reset();
        // Value 0 picks the first string and 1 picks the second. Any other value, negative ones
        // included, falls to the third.
        int type = themeManager.value;
        if (type == 0) {
            str = "YOUR_API_KEY_1";
        } else if (type == 1) {
            str = "YOUR_API_KEY_2";
        } else {
            str = "YOUR_API_KEY_3";
        }
        this.themeId = str;
        this.icon = new BrazeNotificationConfig(DrawableResourceIds.ic_stat_notify_icon, ColorRes.flix_primary);
    }

    public final boolean isEnabled() {
        EnableBraze featureFlag = EnableBraze.ENABLE_BRAZE;
        return this.repository.isEnabled(featureFlag);
    }
}
