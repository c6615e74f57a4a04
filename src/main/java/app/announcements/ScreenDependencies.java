/*
 * Carries a RemoteConfig2, a Serializer held in the field named navigator, and a
 * ContinuousInterviewHomeCardPreference as public final fields, which the constructor sets once
 * and nothing changes afterwards.
 */
package app.announcements;

import remoteconfig.RemoteConfig2;
import serialization.Serializer;
import preferences.ContinuousInterviewHomeCardPreference;

/**
 * Bundles config, serializer and the interview's preferences exactly as passed.
 */
public final class ScreenDependencies {
    public final RemoteConfig2 config;
    public final Serializer navigator;
    public final ContinuousInterviewHomeCardPreference preferences;

    public ScreenDependencies(RemoteConfig2 config, Serializer navigator, ContinuousInterviewHomeCardPreference preferences) {
        this.config = config;
        this.navigator = navigator;
        this.preferences = preferences;
    }
}
