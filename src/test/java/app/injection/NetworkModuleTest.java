/*
 * Takes the RemoteApi from the application's network injector, the same way the app gets it, and
 * runs searchTrips against the backend that BackendTest provides. The search helper builds the
 * query map, executes the call synchronously and fails on any unsuccessful response before
 * returning the body. The test collects ticket uids from the trips in response order and checks
 * both ends of every trip by address suffix. It then shows that the reverse direction returns no
 * trips.
 */
package app.injection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.di4.RemoteApi;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendTest;
import de.braberio.network.entity.search.RemoteSearchTrip;
import de.braberio.network.entity.search.RemoteTicket;
import de.braberio.network.entity.search.SearchTripsResponse;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layer: the app's API service, as the application wires it, searches the backend. */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest extends BackendTest {

    /**
     * City ids passed as the from and to parameters of the search.
     */
    private static final String BERLIN = "c0a80001-0000-4000-8000-000000000001";
    private static final String MUNICH = "c0a80001-0000-4000-8000-000000000003";

    private static SearchTripsResponse search(String from, String to) throws Exception {
        RemoteApi api = ((FlixApp) RuntimeEnvironment.getApplication()).getAppInjector().getNetwork().getRemoteApi();
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        params.put("to", to);
        params.put("departure_date", "20.12.2026");
        params.put("currency", "EUR");
        params.put("search_by", "cities");
        params.put("adult", 2);
        // execute runs the call on the test thread, so no callback or dispatcher is involved.
        Response<SearchTripsResponse> response = api.searchTrips(params).execute();
        // The response message serves as the assertion text, so a failure shows the server's
        // reason.
        assertTrue(response.message(), response.isSuccessful());
        return response.body();
    }

    @Test
    public void searchReturnsTheTripsBetweenTheCitiesOnTheDate() throws Exception {
        List<String> found = new ArrayList<>();
        for (RemoteSearchTrip trip : search(BERLIN, MUNICH).getTrips()) {
            // Both ends are checked by their ending, so every trip must start at a Berlin address
            // and end at a Munich one.
            assertTrue(trip.getFrom().getFullAddress(), trip.getFrom().getFullAddress().endsWith("Berlin"));
            assertTrue(trip.getTo().getFullAddress(), trip.getTo().getFullAddress().endsWith("Munich"));
            // Uids are gathered across all trips in the order returned, and the list comparison
            // below depends on that order.
            for (RemoteTicket ticket : trip.getItems()) found.add(ticket.getUid());
        }
        // The 08:00 and 13:15 rides; the 13:15 one has two seats, both asked for.
        assertEquals(List.of("102:0:1:20261220", "103:0:1:20261220"), found);
        // The same cities in reverse return no trips, so the search respects direction.
        assertEquals(0, search(MUNICH, BERLIN).getTrips().size());
    }
}
