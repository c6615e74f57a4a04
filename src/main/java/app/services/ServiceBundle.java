/*
 * Groups a Context, a FusedLocationProviderClient and a LocationPermissionChecker into one object
 * so they can be passed together; each final field is set once by the constructor.
 */
package app.services;

import android.content.Context;

public final class ServiceBundle {
    public final Context context;
    public final com.google.android.gms.location.FusedLocationProviderClient settings;
    public final app.location.LocationPermissionChecker tracker;

    public ServiceBundle(Context context, com.google.android.gms.location.FusedLocationProviderClient appSettings, app.location.LocationPermissionChecker locationPermissionChecker) {
        this.context = context;
        this.settings = appSettings;
        this.tracker = locationPermissionChecker;
    }
}
