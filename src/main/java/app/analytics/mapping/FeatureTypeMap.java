/*
 * Builds a table from each notification channel category's ordinal to a switch label: 1 for trip
 * info, 2 for marketing promotions and 3 for features functional.
 */
package app.analytics.mapping;

import channels.NotificationChannelType;

public abstract class FeatureTypeMap {

    // Switch labels indexed by the category's ordinal.
    public static final int[] $SwitchMap$channels$NotificationChannelType;

    static {
        // The table is sized to the enum's constant count at run time, so any ordinal without an
        // entry keeps the label 0.
        int[] map = new int[NotificationChannelType.values().length];

        try {
            map[NotificationChannelType.TRIP_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[NotificationChannelType.MARKETING_PROMOTIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[NotificationChannelType.FEATURES_FUNCTIONAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$channels$NotificationChannelType = map;
    }
}
