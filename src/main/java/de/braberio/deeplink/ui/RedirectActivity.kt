/*
 * Handles a redirect or deep link. It shows a progress layout, observes the view model's result
 * events and starts processing. If the activity was reopened from the recent-apps list, it instead
 * hands a null result to the navigator straight away.
 */
package de.braberio.deeplink.ui

import app.analytics.adjust.AdjustInitializer
import app.base.InjectingActivity
import app.deeplink.DeepLinkViewModel
import app.deeplink.LayoutIds
import app.deeplink.RedirectResultHandler
import app.progress.binding.ProgressBinding
import androidx.databinding.DataBindingUtil as BindingComponents
import app.lifecycle.observeEvent
import app.payment.adyen.ActionHandler

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class RedirectActivity : InjectingActivity() {

    @JvmField
    var dependencyFactory: AdjustInitializer? = null

    /**
     * Assigned in onCreate before any use; the later !! on binding.viewModel relies on that
     * assignment.
     */
    lateinit var binding: ProgressBinding

    /**
     * Must be set before onCreate reaches the recents branch, or the lateinit access throws.
     */
    lateinit var deepLinkNavigator: RedirectResultHandler

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BindingComponents.setContentView(
            this,
            LayoutIds.activity_redirect
        )
        val viewModel: DeepLinkViewModel = ViewModelProvider(this, viewModelFactory)[DeepLinkViewModel::class]
        // Observation starts before processing is launched, so a result produced by process
        // reaches the ActionHandler.
        observeEvent(viewModel.result, ActionHandler(8, this))

        binding.viewModel = viewModel
        if (intent == null) {
            finish()
            return
        }

        // A relaunch from recents carries the original intent again, so processing is skipped in
        // that case.
        if (isLaunchedFromRecents()) {
            deepLinkNavigator.handleResult(null)
            return
        }
        val boundViewModel = binding.viewModel!!
        boundViewModel.viewModelScope.launch(boundViewModel.dispatcher) {
            boundViewModel.process()
        }
    }

    private fun isLaunchedFromRecents(): Boolean {
        // A nonzero result after masking means the flag is set; for example, flags holding
        // 0x00100000 masked with FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY give 0x00100000, which is not
        // 0, so the result is true.
        return intent.flags.and(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != DEFAULT_FLAG
    }
}
