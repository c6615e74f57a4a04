package de.braberio.activity;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.wiring.IdRes;
import binding.EmergencyCardBinding;
import de.braberio.exploration.ui.caldalio.CaldaLioActivity;
import home.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher activity comes up injected with the booking tab, and the booking tab's cards lead on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static HomeFragment bookingTab(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.am_fragment_container);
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
}
