package app.decoration;

import app.dispatch9.Dispatcher;

public final class PreferencesWrapper {
    /**
     * Holds the dispatcher as passed.
     */
    public final Dispatcher preferences;

    public PreferencesWrapper(Dispatcher dispatcher) {
        this.preferences = dispatcher;
    }
}
