/*
 * Extends BackendTest, so one backend runs for the whole class, started before the application.
 * Each test first sets up state by calling the RemoteApi directly, then enqueues a worker through
 * runUntil and polls WorkManager until a predicate holds. The first test checks the result through
 * the API again; the second checks only the work's state.
 */
package de.braberio.checkout.data.worker;

import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import app.di4.RemoteApi;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendTest;
import de.braberio.cart.data.worker.DeleteCartItemRequestWorker;
import de.braberio.network.entity.cart.CartResponse;
import de.braberio.network.entity.cart.RemoteCartReservation;
import de.braberio.testing.AppWorkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checkout's workers, built by the application's WorkManager configuration, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutWorkersTest extends BackendTest {

    /**
     * Used both as the key of the cart's items and as the uid the deletion worker is given.
     */
    private static final String TRIP = "102:0:1:20261220";
    /**
     * A consent uid the backend accepts, so the first send is expected to succeed.
     */
    private static final String NEWSLETTER = "c0de0001-0000-4000-8000-000000000001";

    @Before
    public void startWorkManagerOfThisApp() throws Exception {
        AppWorkers.forgetWorkManager();
    }

    /**
     * Takes the RemoteApi from the app's injector, so the test's calls reach the same backend the
     * workers use.
     */
    private static RemoteApi api() {
        return ((FlixApp) RuntimeEnvironment.getApplication()).getAppInjector().getNetwork().getRemoteApi();
    }

    /**
     * Polls at most 600 times, sleeping 25 ms each time (at least 15 s in all), and idles the main
     * looper each round so main-thread callbacks run. It returns the first WorkInfo that satisfies
     * done and otherwise throws with the last state.
     */
    private static WorkInfo runUntil(Class<? extends androidx.work.ListenableWorker> worker, Data input,
                                     Predicate<WorkInfo> done) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // Blocking on the enqueue result ensures the request is recorded before it is polled; the
        // null check below still covers a missing info.
        workManager.enqueue(request).getResult().get();
        UUID id = request.getId();
        for (int i = 0; i < 600; i++) {
            WorkInfo info = workManager.getWorkInfoById(id).get();
            if (info != null && done.test(info)) return info;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        throw new AssertionError("The work did not finish: " + workManager.getWorkInfoById(id).get());
    }

    @Test
    public void deleteCartItemRemovesTheTripFromTheReservation() throws Exception {
        // Retrofit's body() is null on an error response, so a refused add makes the next line
        // throw a NullPointerException.
        CartResponse added = api().addReservationItems(Map.of("trip_uid", TRIP, "currency", "EUR")).execute().body();
        RemoteCartReservation reservation = added.getCart().getReservation();
        assertTrue(added.getCart().getItems().containsKey(TRIP));

        // The reservation's id and token identify the cart, and uid names the item to delete.
        Data input = new Data.Builder()
                .putString("reservation_id", reservation.getId())
                .putString("reservation_token", reservation.getToken())
                .putString("uid", TRIP)
                .build();
        // isFinished holds for SUCCEEDED, FAILED and CANCELLED, so the next line tells success
        // apart.
        WorkInfo info = runUntil(DeleteCartItemRequestWorker.class, input, w -> w.getState().isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        // Reads the cart again by its id and token to see what the worker left in it.
        CartResponse after = api().getReservationItemsByCurrency(reservation.getId(), "EUR", reservation.getToken())
                .execute().body();
        assertFalse(after.getCart().getItems().containsKey(TRIP));
    }

    @Test
    public void sendConsentsSucceedsAndRetriesWhenTheBackendRefuses() throws Exception {
        Data known = new Data.Builder()
                .putString("email", "erika@example.org")
                .putStringArray("consents", new String[] {NEWSLETTER})
                .build();
        assertEquals(WorkInfo.State.SUCCEEDED,
                runUntil(SendConsentsWorker.class, known, w -> w.getState().isFinished()).getState());

        Data unknown = new Data.Builder()
                .putString("email", "erika@example.org")
                .putStringArray("consents", new String[] {"no-such-consent"})
                .build();
        // Waiting for a finished state would not work here: a worker that returns retry goes back
        // to ENQUEUED with a backoff. The condition therefore waits for one run that is no longer
        // running.
        WorkInfo retried = runUntil(SendConsentsWorker.class, unknown, w -> w.getRunAttemptCount() >= 1 && w.getState() != WorkInfo.State.RUNNING);
        assertEquals(WorkInfo.State.ENQUEUED, retried.getState());
    }
}
