/*
 * Builds a BrandDetailsViewModel by hand from the application's network components and a
 * display-language provider, while BackendRule supplies the backend that answers the brand query.
 * Each test runs the suspending BrandDetailsLoader with a brand key and then reads the view
 * model's observable fields. A known key fills the name and opens the dialog; an unknown key turns
 * on the error layout instead. runBlocking waits for the loader to finish, so the assertions see
 * its final state.
 */
package app.brand.details

import app.brandremote.BrandRemoteStore
import app.brandrepo.BrandRepository
import app.di4.UserDisplayLanguageProvider
import app.text.LocaleProvider2
import app.ui.state.NoOpTracker
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.StringResolver
import brand.BrandRepository as BrandApiComponents

/** Brand details: a brand is asked from the backend by its key and shown, or the error layout is. */
@RunWith(RobolectricTestRunner::class)
class BrandDetailsLoaderTest {

    @get:Rule
    val server = BackendRule()

    private fun viewModel(): BrandDetailsViewModel {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val network = app.appInjector.network
        val language = UserDisplayLanguageProvider(LocaleProvider2(StringResolver(app)))
        // The aliased repository from the brand package bundles the GraphQL brand API with the
        // connection checker, converter factory and error text provider; the app's BrandRepository
        // then wraps it.
        val components = BrandApiComponents(
            network.graphqlBrandApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
        )
        // The remote store receives the language provider, and Dispatchers.IO is handed over for
        // the view model's work.
        return BrandDetailsViewModel(BrandRemoteStore(language), BrandRepository(components), NoOpTracker(3), Dispatchers.IO)
    }

    @Test
    fun aKnownBrandIsShown() {
        val viewModel = viewModel()
        // Setting the progress flag first lets the test show that a successful load clears it.
        viewModel.shouldShowProgressBar.set(true)

        runBlocking { viewModel.BrandDetailsLoader("intercity_bus") }

        assertEquals("Intercity bus", viewModel.name.get())
        // Success opens the brand dialog and leaves the back button hidden.
        assertTrue(viewModel.shouldShowBrandDialog.get())
        assertFalse(viewModel.shouldShowProgressBar.get())
        assertFalse(viewModel.showBackButton.get())
    }

    @Test
    fun anUnknownBrandShowsTheErrorLayout() {
        val viewModel = viewModel()

        runBlocking { viewModel.BrandDetailsLoader("no_such_brand") }

        // An unknown key turns on the error layout and leaves the dialog closed.
        assertTrue(viewModel.shouldShowErrorLayout.get())
        assertFalse(viewModel.shouldShowBrandDialog.get())
    }
}
