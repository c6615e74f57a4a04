/*
 * Sends the departure broadcast to DepartureNotificationReceiver with an order uid and a trip uid,
 * then checks the outcome. Exactly one notification must appear, with the departure title, and its
 * tap intent must carry both uids as query parameters. The key, trip uid followed by order uid,
 * must be stored in the departure_notification string set of the default shared preferences. When
 * that key is already stored, no notification may appear. Both tests poll, since the receiver's
 * work finishes after the main looper idles.
 */
package de.braberio.orders.ui.departure;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import de.braberio.app.FlixApp;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlin.sequences.SequencesKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trip notifications: the departure alarm, as TripAlarmScheduler sets it, shows the departure notification. */
@RunWith(RobolectricTestRunner.class)
public class DepartureNotificationReceiverTest {

    @Test
    public void departureAlarmShowsTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DepartureNotificationReceiver.class);
        intent.putExtra("order_uid", "order-1");
        intent.putExtra("trip_uid", "trip-1");
        // The data URI and action match how the alarm intent is described as being built, so the
        // receiver sees the same intent the scheduled alarm delivers.
        intent.setData(Uri.parse("tripUid://trip-1"));
        intent.setAction("ProcessTripImpl.action.ACTION_REGISTER_DEPARTURE_NOTIFICATION_EVENT");

        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Polls up to 300 times, 50 ms apart (about 15 s), until a notification appears.
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals(app.getString(resources.R.string.departure_notification_title),
                shown.get(0).extras.getString(NotificationCompat.EXTRA_TITLE));
        Uri ticket = Uri.parse(shown.get(0).contentIntent == null ? "" :
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getDataString());
        // The notification's tap intent must open the ticket for exactly this trip and order.
        assertEquals("trip-1", ticket.getQueryParameter("tripUid"));
        assertEquals("order-1", ticket.getQueryParameter("orderUid"));

        Set<String> handled = PreferenceManager.getDefaultSharedPreferences(app).getStringSet("departure_notification", null);
        // The key is the trip uid and order uid joined with no separator: trip-1 and order-1 give
        // trip-1order-1.
        assertTrue(handled != null && handled.contains("trip-1order-1"));
    }

    @Test
    public void anAlreadyHandledDepartureShowsNoSecondNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the key the receiver would have stored. commit writes it synchronously, before the
        // broadcast is sent.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("departure_notification", Collections.singleton("trip-1order-1")).commit();
        Intent intent = new Intent(app, DepartureNotificationReceiver.class);
        intent.putExtra("order_uid", "order-1");
        intent.putExtra("trip_uid", "trip-1");
        intent.setAction("ProcessTripImpl.action.ACTION_REGISTER_DEPARTURE_NOTIFICATION_EVENT");

        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The job runs in the orders module's scope; it is done when that scope has no child left.
        Job jobs = JobKt.getJob(((FlixApp) app).getAppInjector().getOrders().getAppCoroutineScope().getCoroutineContext());
        // Waits up to 300 times 50 ms for the scope's children to end. Checking before then could
        // count zero notifications only because the work had not run yet.
        for (int i = 0; i < 300 && SequencesKt.any(jobs.getChildren()); i++) {
            Thread.sleep(50);
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
