package app.stations.detail;

import app.provider3.AppSettingsOpener;

/**
 * Pairs the stations screen (the permission requester) with the settings opener; both are fixed at construction.
 */
public final class LocationRequest2 {
    public final StationsFragment request;
    public final AppSettingsOpener settings;

    public LocationRequest2(StationsFragment request, AppSettingsOpener settings) {
        this.request = request;
        this.settings = settings;
    }

}
