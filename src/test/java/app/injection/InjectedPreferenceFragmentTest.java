/*
 * Starts a bare InjectingActivity, adds a minimal InjectedPreferenceFragment subclass to its
 * content view with commitNow, and then inspects the fragment. commitNow runs the attach
 * synchronously, so by the time of the assertions the fragment has been injected and has created
 * its preference screen. The checks compare the fragment's injector with the application's by
 * identity and require a view model factory.
 */
package app.injection;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.InjectingActivity;
import app.injection3.InjectedPreferenceFragment;
import de.braberio.app.FlixApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** Preference screens: a preference fragment is injected from the application when it attaches. */
@RunWith(RobolectricTestRunner.class)
public class InjectedPreferenceFragmentTest {

    /**
     * An empty subclass is enough, since the activity only has to host the fragment.
     */
    public static class Screen extends InjectingActivity {
    }

    public static class Preferences extends InjectedPreferenceFragment {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Creates an empty screen so the fragment has one to show; the test only checks that
            // it exists.
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
        }
    }

    @Test
    public void preferenceFragmentIsInjectedOnAttach() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Preferences preferences = new Preferences();
        // commitNow attaches the fragment before it returns, so injection has already happened on
        // the next line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preferences).commitNow();
        FlixApp application = (FlixApp) screen.getApplication();
        // assertSame checks identity: the fragment holds the application's own injector.
        assertSame(application.androidInjector(), preferences.androidInjector());
        assertNotNull(preferences.getViewModelFactory());
        assertNotNull(preferences.getPreferenceScreen());
    }
}
