package settingsres;

import settings.R;

/**
 * Layout resource ids of the settings module's data-binding layouts.
 */
public abstract class Amenity {
    public static int activity_notification_preferences = R.layout.activity_notification_preferences;
    public static int activity_settings = R.layout.activity_settings;
    public static int fragment_notification_preferences = R.layout.fragment_notification_preferences;
}
