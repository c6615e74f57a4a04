package app.braze;

/** The small icon and accent colour of Braze's push notifications. */
public final class BrazeNotificationConfig {
    public final int iconRes;
    public final int colorRes;

    public BrazeNotificationConfig(int iconRes, int colorRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
