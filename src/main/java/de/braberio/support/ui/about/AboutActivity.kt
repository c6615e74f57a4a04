/*
 * Shows the about screen in Compose and connects it to its view model. On creation it gets the
 * view model, starts loading licenses on the I/O dispatcher if that has not started yet, sends
 * each URL event to the navigator's browser chooser and sets the content. Each resume sends a
 * screen tracking event.
 */
package de.braberio.support.ui.about

import about.AboutPresenter
import about.AboutActivityContent
import about.AboutScreenContent
import about.AboutViewModel
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.viewModelScope
import app.base.InjectingActivity
import app.config4.BuildVariantResolver
import app.consent.flow2.ConsentRunner
import app.resource.ids.StringResources
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.material.ScaffoldState
import app.lifecycle.observeEvent
import utils.FileUtils.isAccessibilityEnabled as showSeeAlso

class AboutActivity : InjectingActivity() {

    @Inject
    lateinit var navigator: AboutPresenter
    @Inject
    lateinit var settings: BuildVariantResolver
    @Inject
    lateinit var analytics: ConsentRunner

    lateinit var viewModel: AboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model outlives configuration changes, so isLoading stops a recreated activity
        // from loading licenses a second time. The flag is set right after launch, before loading
        // finishes.
        viewModel = ViewModelProvider(this, viewModelFactory).get<AboutViewModel>().apply {
            if (!isLoading) {
                viewModelScope.launch(ioDispatcher) {
                    loadLicenses()
                }
                isLoading = true
            }
        }

        observeEvent(viewModel.urlEvents) { event ->
            navigator.goToChooseBrowser(event.url)
        }

        setContent {
            AboutActivityContent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the browser chooser tracks the screen
        // again.
        analytics.applyAll(TypedTrackingEvent(ScreenName.ABOUT_APP_SCREEN))
    }

    @Composable
    fun ScaffoldState.SeeAlsoSection() {
        // The message is read here because stringResource is composable and cannot be called
        // inside the LaunchedEffect coroutine. The snackbar appears only when showSeeAlso returns
        // true for this activity.
        val message = stringResource(StringResources.info_see_also_title_about)
        if (showSeeAlso(this@AboutActivity)) {
            // Keyed on the host state, so the snackbar is shown once and not on every
            // recomposition.
            LaunchedEffect(snackbarHostState) {
                snackbarHostState.showSnackbar(message)
            }
        }
    }

}
