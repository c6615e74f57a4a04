/*
 * Gives ARRIVAL_NOTIFICATION_FOR_TRANSFER case 1, ARRIVAL_NOTIFICATION_FOR_ARRIVAL case 2 and
 * DEPARTURE_LOCATION_NOTIFICATION case 3, and leaves every other type at 0. Each write has its own
 * catch, so a constant missing at runtime leaves only its own entry at 0.
 */
package ticketdetails;

import app.notifications.NotificationType;

// Ordinal lookup table for switches over NotificationType.
public abstract class NotificationTypeMap {
    public static final int[] $SwitchMap$app$notifications$NotificationType;

    static {
        int[] ordinals = new int[NotificationType.values().length];
        try {
            ordinals[NotificationType.ARRIVAL_NOTIFICATION_FOR_TRANSFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.ARRIVAL_NOTIFICATION_FOR_ARRIVAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.DEPARTURE_LOCATION_NOTIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$notifications$NotificationType = ordinals;
    }
}
