/*
 * Starts the about screen, waits for its view model to publish the library list, and then checks
 * two entries by name, licence and website.
 */
package de.braberio.support.ui.about

import android.os.Looper
import app.licence.Licence
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about screen lists the libraries that the build uses, read from its data file. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun listsTheLibrariesTheBuildUses() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The list may be filled off the main thread, so the loop sleeps and drains the main
        // looper until a value arrives or 15 seconds pass; on timeout the !! below throws.
        val deadline = System.currentTimeMillis() + 15_000
        while (activity.viewModel.licenses.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val libraries = activity.viewModel.licenses.value!!
        assertTrue(libraries.any { it.name == "Retrofit" && it.licence == Licence.APACHE_LICENSE_2 })
        assertTrue(libraries.any { it.name == "ThreeTen Backport" && it.licence == Licence.BSD && it.websiteUrl == null })
    }
}
