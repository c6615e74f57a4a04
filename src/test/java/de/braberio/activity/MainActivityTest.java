package de.braberio.activity;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.Fragment;

import app.more2.MoreFragment;
import app.stations.detail.StationsFragment;
import app.tickets.TicketListFragment;
import app.wiring.IdRes;
import de.braberio.backend.BackendStandIn;
import binding.EmergencyCardBinding;
import de.braberio.exploration.ui.caldalio.CaldaLioActivity;
import home.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher activity comes up injected with the booking tab, and the booking tab's cards lead on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static BackendStandIn backend;

    /** The app's requests go to the backend stand-in, as at the start. */
    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shownTab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(IdRes.am_fragment_container);
    }

    private static HomeFragment bookingTab(MainActivity activity) {
        return (HomeFragment) shownTab(activity);
    }

    @Test
    public void startShowsTheBookingTab() {
        MainActivity activity = start();
        BottomNavigationView tabs = activity.findViewById(IdRes.am_bottom_navigation);
        assertEquals(IdRes.action_booking, tabs.getSelectedItemId());
        assertTrue(bookingTab(activity).binding.exploreLocationsCard instanceof EmergencyCardBinding);
    }

    @Test
    public void exploreCardOpensTheExplorationMap() {
        MainActivity activity = start();
        ((EmergencyCardBinding) bookingTab(activity).binding.exploreLocationsCard).card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaldaLioActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("departure_date"));
    }

    @Test
    public void eachBottomTabShowsItsScreen() {
        MainActivity activity = start();
        BottomNavigationView tabs = activity.findViewById(IdRes.am_bottom_navigation);
        tabs.setSelectedItemId(IdRes.action_my_tickets);
        assertTrue(shownTab(activity) instanceof TicketListFragment);
        tabs.setSelectedItemId(IdRes.action_stations);
        assertTrue(shownTab(activity) instanceof StationsFragment);
        tabs.setSelectedItemId(IdRes.action_more);
        assertTrue(shownTab(activity) instanceof MoreFragment);
    }

    @Test
    public void tabPositionExtraOpensThatTabAndBackReturnsToBookingThenCloses() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("tab_position", 3);
        MainActivity activity = start(intent);
        assertTrue(shownTab(activity) instanceof MoreFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shownTab(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOutOfRangeTabPositionOpensBooking() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("tab_position", 7));
        assertTrue(shownTab(activity) instanceof HomeFragment);
    }
}
