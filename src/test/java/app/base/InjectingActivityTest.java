/*
 * Starts a bare injecting activity twice. Under the app's application it must take the
 * application's injector and get a view model factory. Under a plain Application it must fail with
 * a message naming that class.
 */
package app.base;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.braberio.app.FlixApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The start: the Application hands its injector to each activity that injects itself from it. */
@RunWith(RobolectricTestRunner.class)
public class InjectingActivityTest {

    /**
     * Adds nothing, so all the behavior seen here comes from InjectingActivity.
     */
    public static class Screen extends InjectingActivity {
    }

    @Test
    public void activityIsInjectedFromTheApplication() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        FlixApp application = (FlixApp) screen.getApplication();
        assertSame(application.androidInjector(), screen.androidInjector());
        assertNotNull(screen.getViewModelFactory());
    }

    @Test
    @Config(application = Application.class)
    public void applicationWithoutInjectorFailsNamingBothClasses() {
        RuntimeException failure = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(Screen.class).setup());
        // The exception's message doubles as the assertion text, so a failing check shows what the
        // exception said.
        assertTrue(failure.getMessage(), failure.getMessage().contains("android.app.Application does not implement"));
    }
}
