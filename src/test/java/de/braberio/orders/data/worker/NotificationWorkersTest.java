/*
 * Builds the subscribe and unsubscribe workers through the WorkerFactory from the app's
 * WorkManager configuration. Each worker gets the same input: one channel id under
 * SubscribeNotificationWorker.TAG_CHANNEL_IDS. With BackendStandIn running, both workers must
 * return success. With the NetworkModule base-URL property pointed at a local address and no
 * backend started, subscribing must return retry.
 */
package de.braberio.orders.data.worker;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.injection.NetworkModule;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendStandIn;
import de.braberio.testing.AppWorkers;

import static org.junit.Assert.assertEquals;

/** Trip notifications: the subscribe and unsubscribe workers, as the app's WorkManager configuration builds them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkersTest {

    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend stays null in the retry test. Clearing the property keeps the address it set
        // from reaching later tests in the same JVM.
        if (backend != null) backend.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    private static ListenableWorker.Result run(Class<? extends ListenableWorker> worker) throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        // Both workers read their channels from the key that SubscribeNotificationWorker defines.
        Data channels = new Data.Builder()
                .putStringArray(SubscribeNotificationWorker.TAG_CHANNEL_IDS, new String[] {"/passengers/p1"}).build();
        // The same one-element channel array goes to both workers, so unsubscribe removes what
        // subscribe added.
        return AppWorkers.run(app, factory, worker, channels);
    }

    @Test
    public void subscribeAndUnsubscribeReachTheBackend() throws Exception {
        backend = BackendStandIn.startForApp();
        assertEquals(ListenableWorker.Result.success(), run(SubscribeNotificationWorker.class));
        assertEquals(ListenableWorker.Result.success(), run(UnsubscribeNotificationWorker.class));
    }

    @Test
    public void subscribeIsRetriedWhileTheBackendCannotBeReached() throws Exception {
        // Set before the worker is built, so the worker's network calls go to this address, where
        // the test expects no backend to answer.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        assertEquals(ListenableWorker.Result.retry(), run(SubscribeNotificationWorker.class));
    }
}
