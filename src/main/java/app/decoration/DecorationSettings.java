package app.decoration;

import app.dispatch9.TaggedWrapper;

/**
 * Holds the settings wrapper as passed.
 */
public final class DecorationSettings {
    public final TaggedWrapper settings;

    public DecorationSettings(TaggedWrapper taggedWrapper) {
        this.settings = taggedWrapper;
    }
}
