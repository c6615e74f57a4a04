package app.announcements;

import remoteconfig.RemoteConfig2;
import serialization.Serializer;
import analytics.AnalyticsTracker;

/**
 * Bundles config, serializer and analytics exactly as passed.
 */
public final class ScreenDependencies {
    public final RemoteConfig2 config;
    public final Serializer navigator;
    public final AnalyticsTracker analytics;

    public ScreenDependencies(RemoteConfig2 config, Serializer navigator, AnalyticsTracker analytics) {
        this.config = config;
        this.navigator = navigator;
        this.analytics = analytics;
    }
}
