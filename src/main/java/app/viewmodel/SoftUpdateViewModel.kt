package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.config4.BuildConfigWrapper
import app.di7.SoftUpdateDismissalPresenter
import app.event.ConsumableEvent
import app.navigation2.SendAppUpdateClickAnalytics
import app.state.JsonUtils2
import app.text.links.DispatchingLambda

/**
 * The home screen's soft update card: shown while an optional update is ready to download
 * (InstallStateHandler), hidden once the user downloads or dismisses it; the card's binding
 * stores the dismissal through [dismissUseCase] and tracks both clicks through [tracker].
 */
class SoftUpdateViewModel(
    val dismissUseCase: SoftUpdateDismissalPresenter,
    val isDebugBuild: BuildConfigWrapper,
    val tracker: SendAppUpdateClickAnalytics,
) {
    /** The card's name for [tracker] when it reports being shown. */
    val updateTracker: SendAppUpdateClickAnalytics get() = tracker

    /** Each time the card is shown, [updateTracker] reports it (DispatchingLambda kind 12). */
    val isVisible = ObservableBoolean(false).also { JsonUtils2.addCallback(it, DispatchingLambda(12, this)) }

    /** One-shot requests to the home screen: [DownloadRequested] starts the flexible update. */
    val events = MutableLiveData<ConsumableEvent<Any>>()
}

/** The user asked the soft update card to download the update. */
object DownloadRequested
