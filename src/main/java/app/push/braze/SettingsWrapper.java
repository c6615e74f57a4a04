/*
 * Holds one ConsentRunner, set once in the constructor and exposed as source.
 */
package app.push.braze;

import app.consent.flow2.ConsentRunner;

public final class SettingsWrapper {
    public final ConsentRunner source;

    public SettingsWrapper(ConsentRunner source) {
        this.source = source;
    }
}
