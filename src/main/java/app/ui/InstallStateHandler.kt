package app.ui

import app.payments.AppUpdateOptions
import app.payments.InstallState

/**
 * Updates the soft update prompt of the current host from the fetched update info.
 */
class InstallStateHandler(
    private val owner: UpdateController,
    private val threshold: Int
) : Function1<InstallState, Unit> {

    /**
     * A state that matches neither branch leaves the prompt visibility as it was.
     */
    override fun invoke(state: InstallState) {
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
                state.status == 2 &&
                state.getAllowedUpdate(
                    AppUpdateOptions.newBuilder(0).build()
                ) != null
            ) {
                // Show the soft update prompt once the reported value reaches the threshold.
                val totalBytesToDownload = state.totalBytesToDownload
                // A missing size never shows the prompt.
                if (
                    totalBytesToDownload != null &&
                    totalBytesToDownload >= threshold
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
