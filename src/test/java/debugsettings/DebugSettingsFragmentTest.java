/*
 * Opens the debug settings activity, looked up by class name, and checks the staging host list
 * preference against the build's string array. It checks the list first as built, then after a
 * host is typed into the input preference.
 */
package debugsettings;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug settings' staging hosts: the build's hosts at first, the first selected; an added host is selected. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsFragmentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void hostListStartsWithTheBuildsHostsAndTakesAnAddedOne() throws Exception {
        // The activity class is looked up by name at run time, so this test compiles without a
        // direct reference to it.
        Class<? extends FragmentActivity> screen =
                (Class<? extends FragmentActivity>) Class.forName("de.braberio.settings.DebugSettingsActivity");
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        DebugSettingsFragment fragment =
                (DebugSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("DebugSettingsFragment");
        ListPreference hosts = fragment.findPreference("debug_web_booking_hosts_preference");
        String[] defaults = activity.getResources().getStringArray(settings.R.array.debug_web_booking_hosts);
        assertEquals(defaults[0], hosts.getValue());
        assertEquals(defaults.length, hosts.getEntries().length);

        EditTextPreference input = fragment.findPreference("debug_web_booking_host_input_preference");
        // The host is given with its scheme; the list is expected to hold it without the scheme.
        input.setText("http://staging.example.org");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("staging.example.org", hosts.getValue());
        assertTrue(Arrays.asList(hosts.getEntryValues()).contains("staging.example.org"));
        // The input field is cleared once the host has been taken into the list.
        assertEquals("", input.getText());
    }
}
