/*
 * Immutable wrapper around one BuildConfigCleaner, which ObjectFactory builds for kind 0.
 */
package app.di4;

import app.config4.BuildConfigCleaner;

public final class SessionHolder {
    public final BuildConfigCleaner session;

    public SessionHolder(BuildConfigCleaner session) {
        this.session = session;
    }
}
