package app.notifications2;

import android.content.Context;

import androidx.core.app.D_2;

/**
 * Implementations supply a builder for a given Context, plus an int id.
 */
public interface NotificationChannelSpec {
    D_2 buildNotificationBuilder(Context context);

    int getId();
}
