/*
 * Drives the notification preferences screen through its switch binding and reads the results back
 * from the default shared preferences. The activity is built and the main looper drained, then the
 * preferences fragment is picked out of the fragment manager. Each click is followed by another
 * drain, so the preference writes and any updates between switches have run before the assertions.
 */
package de.braberio.settings.ui.notifications;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ticket.databinding.SwitchBaseBinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification preferences: a switched channel is stored, and the master switch switches all of them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesActivityTest {

    @Test
    public void switchesStoreTheChannelsChoices() {
        NotificationPreferencesActivity activity =
                Robolectric.buildActivity(NotificationPreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationPreferencesFragment fragment = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            // With no matching fragment the reference stays null, and reading its binding below
            // throws.
            if (shown instanceof NotificationPreferencesFragment) fragment = (NotificationPreferencesFragment) shown;
        }
        SwitchBaseBinding binding = fragment.binding;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        binding.secondSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getBoolean("trip_info_push_notification_enabled", false));
        // Turning one channel on is not enough to check the first switch.
        assertFalse(binding.firstSwitch.isChecked());

        // The first switch turns on the channels that were still off, including the fourth
        // switch's.
        binding.firstSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getBoolean("marketing_promotions_push_enabled", false));
        assertTrue(preferences.getBoolean("functional_push_enabled", false));
        assertTrue(binding.fourthSwitch.isChecked());
    }
}
