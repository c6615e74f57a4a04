package app.announcements;

import remoteconfig.RemoteConfig2;
import serialization.Serializer;
import app.consent.flow2.ConsentRunner;

/**
 * Bundles config, serializer and analytics exactly as passed.
 */
public final class ScreenDependencies {
    public final RemoteConfig2 config;
    public final Serializer navigator;
    public final ConsentRunner analytics;

    public ScreenDependencies(RemoteConfig2 config, Serializer navigator, ConsentRunner analytics) {
        this.config = config;
        this.navigator = navigator;
        this.analytics = analytics;
    }
}
