/*
 * Reads the activity counter from the application's injector and drives two plain activities
 * through Robolectric's lifecycle. setup takes each activity through create, start and resume, so
 * the count reaches 2. Pausing and then stopping both activities brings it back to 0.
 */
package app.notification3

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import de.braberio.app.FlixApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app counts its started activities, which the push service reads as "the app is open". */
@RunWith(RobolectricTestRunner::class)
class ActivityCounterTest {

    @Test
    fun startedActivitiesAreCountedUntilStopped() {
        val counter = ApplicationProvider.getApplicationContext<FlixApp>().appInjector.activityCounter
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // Both activities are started at this point, so each one counts once.
        assertEquals(2, counter.startedCount)

        // Each activity is paused before it is stopped, the order the lifecycle requires.
        first.pause().stop()
        second.pause().stop()
        assertEquals(0, counter.startedCount)
    }
}
