/*
 * Supplies a NotificationCompat.Builder for a given Context, plus an int id.
 */
package app.notifications2;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public interface NotificationChannelSpec {
    NotificationCompat.Builder buildNotificationBuilder(Context context);

    int getId();
}
