package app.analytics.mapping;

import app.notifications.NotificationCategory;

public abstract class FeatureTypeMap {

    // Switch labels indexed by the category's ordinal.
    public static final int[] $SwitchMap$app$notifications$NotificationCategory;

    static {
        int[] map = new int[NotificationCategory.values().length];

        try {
            // Labels start at 1, so an unmapped category keeps 0. A NoSuchFieldError leaves its
            // slot at 0 instead of failing class initialization.
            map[NotificationCategory.TRIP_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[NotificationCategory.MARKETING_PROMOTIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[NotificationCategory.FEATURES_FUNCTIONAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$app$notifications$NotificationCategory = map;
    }
}
