/*
 * Holds a single AppModule reference that is set once at construction.
 */
package app.wiring;

public final class AppModuleHolder {
    public final AppModule appModule;

    public AppModuleHolder(AppModule appModule) {
        this.appModule = appModule;
    }
}
