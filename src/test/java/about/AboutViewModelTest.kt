/*
 * Checks the about view model's state after loading. It exposes the build's version name, reports
 * a flavor that is not Braberio, and lists the libraries it loaded. It also emits a link event
 * that can be consumed only once.
 */
package about

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.buildconfig.BuildConfigStore
import app.config4.AppFlavorResolver
import app.config4.BuildConfigReader
import app.licence.Library
import app.licence.Licence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import libraries.LibrariesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about screen's state: the build's version and flavor, the libraries loaded off the main thread, the links opened once. */
@RunWith(RobolectricTestRunner::class)
class AboutViewModelTest {

    private val okhttp = Library("OkHttp", "HTTP client", "https://github.com/square/okhttp", null, Licence.APACHE_LICENSE_2, "https://www.apache.org/licenses/LICENSE-2.0")

    @Test
    fun showsTheBuildAndTheLibrariesLoadedAsTheScreenLoadsThem() {
        val build = BuildConfigStore(appFlavor = "greyhound", versionName = "8.2.1")
        // The provider returns only OkHttp. The version reader and the flavor resolver share one
        // build store, so they read 8.2.1 and greyhound.
        val viewModel = AboutViewModel(LibrariesProvider { listOf(okhttp) }, BuildConfigReader(build), AppFlavorResolver(build), Dispatchers.IO)

        // AboutActivity loads the licences on the view model's io dispatcher.
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) { viewModel.loadLicenses() }.let { job ->
            while (!job.isCompleted) Thread.sleep(5)
        }
        // Runs any tasks still waiting on the main looper, such as a value posted from the io
        // thread, before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("8.2.1", viewModel.versionName.get())
        // greyhound is not Braberio's flavor, so isBraberio is false.
        assertFalse(viewModel.isBraberio)
        assertEquals(listOf(okhttp), viewModel.licenses.value)

        viewModel.openUrl(okhttp.licenceUrl)
        val event = viewModel.urlEvents.value!!
        assertEquals(GoToUrl(okhttp.licenceUrl), event.getContentIfNotHandled())
        // The event hands out its content once and a second read gets null, so an observer that
        // attaches again does not open the link a second time.
        assertNull(event.getContentIfNotHandled())
    }
}
