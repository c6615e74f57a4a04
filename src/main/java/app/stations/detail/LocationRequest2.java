package app.stations.detail;

import app.provider3.AppSettingsOpener;

/**
 * Pairs the refresh routine with the settings opener; both are fixed at construction.
 */
public final class LocationRequest2 {
    public final RefreshCheckoutRoutine request;
    public final AppSettingsOpener settings;

    public LocationRequest2(RefreshCheckoutRoutine request, AppSettingsOpener settings) {
        this.request = request;
        this.settings = settings;
    }

}
