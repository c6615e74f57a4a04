/*
 * Runs the web-order tracking worker through the worker factory of the app's own WorkManager
 * configuration and checks its result together with the reservation store. Each test starts the
 * backend itself, and @After stops it. A cart reservation is stored before each run. With
 * 3100000001 the worker succeeds and the store no longer reports ready; with 3100000099 it asks
 * for a retry and the reservation stays.
 */
package de.braberio.checkout.ui.finishpayment.weborder;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.booking2.FeatureFlags;
import app.cart3.CartReservation;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendStandIn;
import de.braberio.testing.AppWorkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A booked web order is tracked by the worker that the app's WorkManager configuration builds. */
@RunWith(RobolectricTestRunner.class)
public class TrackSuccessfulWebOrderWorkerTest {

    private BackendStandIn backend;
    private final FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();

    @After
    public void stopBackend() {
        // The null check covers a test that failed before it started the backend.
        if (backend != null) backend.stop();
    }

    private ListenableWorker.Result run(String orderNumber, String downloadHash) throws Exception {
        // Taking the factory from the app's configuration builds the worker with the app's
        // dependencies rather than a default constructor.
        WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        Data input = new Data.Builder()
                .putString(TrackSuccessfulWebOrderWorker.DATA_ORDER_NUMBER, orderNumber)
                .putString(TrackSuccessfulWebOrderWorker.DATA_ORDER_DOWNLOAD_HASH, downloadHash)
                .putBoolean(TrackSuccessfulWebOrderWorker.DATA_IS_FIRST_ORDER, true)
                .build();
        // AppWorkers.run returns the worker's Result, which the tests compare with success() or
        // retry().
        return AppWorkers.run(app, factory, TrackSuccessfulWebOrderWorker.class, input);
    }

    private FeatureFlags reservationWithCart() {
        FeatureFlags reservation = app.getAppInjector().getWebOrder().getReservationStore();
        // After this update isReady is true; the tests read a cleared reservation as isReady
        // turning false.
        reservation.dualStore.update(new CartReservation("r-1", "u-1", "t-1", 0L));
        assertTrue(reservation.dualStore.isReady());
        return reservation;
    }

    @Test
    public void aBookedOrderIsTrackedAndItsReservationCleared() throws Exception {
        backend = BackendStandIn.startForApp();
        FeatureFlags reservation = reservationWithCart();
        assertEquals(ListenableWorker.Result.success(), run("3100000001", "d0c5a1e2"));
        assertFalse(reservation.dualStore.isReady());
    }

    @Test
    public void anUnknownOrderIsRetriedAndKeepsTheReservation() throws Exception {
        backend = BackendStandIn.startForApp();
        FeatureFlags reservation = reservationWithCart();
        // The same hash with a different order number ends in retry, and the reservation is not
        // cleared.
        assertEquals(ListenableWorker.Result.retry(), run("3100000099", "d0c5a1e2"));
        assertTrue(reservation.dualStore.isReady());
    }
}
