/*
 * Holds one BridgeHolder, set once in the constructor as settings.
 */
package app.location4;

import app.bridge.BridgeHolder;

public final class ConfigHolder {
    public final BridgeHolder settings;

    public ConfigHolder(BridgeHolder settings) {
        this.settings = settings;
    }
}
