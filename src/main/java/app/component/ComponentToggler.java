/*
 * Turns a given app component class on or off through the package manager, and logs any failure
 * instead of throwing it.
 */
package app.component;

import app.logging.Logger;

import android.content.ComponentName;

import de.braberio.app.FlixApp;

public final class ComponentToggler {
    public final FlixApp app;

    public ComponentToggler(FlixApp flixApp) {
        this.app = flixApp;
    }

    public final void setEnabled(Class<?> cls, boolean enabled) {
        FlixApp flixApp = this.app;
        // Any exception from the package manager is logged through Logger and swallowed, so the
        // caller gets no sign that the change failed.
        try {
            // default state when enabled, disabled otherwise; flag 1 keeps the app running
            flixApp.getPackageManager().setComponentEnabledSetting(new ComponentName(flixApp, cls), enabled ? 0 : 2, 1);
        } catch (Exception e) {
            Logger.INSTANCE.error(e);
        }
    }
}
