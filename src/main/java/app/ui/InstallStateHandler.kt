package app.ui

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.ktx.clientVersionStalenessDays
import com.google.android.play.core.ktx.installStatus

/**
 * Updates the soft update prompt of the current host from the fetched update info.
 */
class InstallStateHandler(
    private val owner: UpdateController,
    private val threshold: Int
) : Function1<AppUpdateInfo, Unit> {

    /**
     * A state that matches neither branch leaves the prompt visibility as it was.
     */
    override fun invoke(state: AppUpdateInfo) {
        with(owner) {
            val installStatus = state.installStatus
            val host = host // read just once
            // 11: the update has been downloaded; hide the soft update prompt and show the snackbar.
            if (installStatus == 11) {
                if (host != null) {
                    with(host) {
                        // The !! throws if the binding has no viewModel set.
                        binding.viewModel!!.softUpdateUiModel.isVisible.set(false)
                        showBackgroundUpdateSnackbar()
                    }
                }
            } else if (
                state.updateAvailability() == 2 &&
                state.isUpdateTypeAllowed(
                    AppUpdateOptions.newBuilder(0).build()
                )
            ) {
                // Show the soft update prompt once the installed version is at least threshold
                // days stale.
                val stalenessDays = state.clientVersionStalenessDays
                // A missing staleness never shows the prompt.
                if (
                    stalenessDays != null &&
                    stalenessDays >= threshold
                ) {
                    // With no host attached, the state is dropped rather than kept for a later
                    // host.
                    if (host != null) {
                        with(host) {
                            binding.viewModel!!.softUpdateUiModel.isVisible.set(true)
                        }
                    }
                }
            }
        }
    }
}
