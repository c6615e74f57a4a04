/*
 * Keeps the single AppModule reference given at construction.
 */
package app.di4;

import app.wiring.AppModule;

public final class SdkConfigHolder {
    public final AppModule config;

    public SdkConfigHolder(AppModule config) {
        this.config = config;
    }

}
