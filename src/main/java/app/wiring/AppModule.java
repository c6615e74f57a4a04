/*
 * Holds the FlixApp instance it is given, fixed for the life of the object.
 */
package app.wiring;

import de.braberio.app.FlixApp;

public final class AppModule {
    public final FlixApp app;

    public AppModule(FlixApp flixApp) {
        this.app = flixApp;
    }
}
