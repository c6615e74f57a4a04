package app.navigation2

import app.event.ConsumableEvent
import androidx.lifecycle.MutableLiveData
import app.di7.ForceUpdateChecker
import app.di7.SetDeepLinkComponentsSetting
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import kotlinx.coroutines.CoroutineDispatcher
import app.binding.onPropertyChanged
import app.state.JsonUtils2
import app.text.links.DispatchingLambda

/**
 * The force update card's state; the check that fills it runs in DeepLinkRedirectCollector
 * (collectDeepLinkRedirect).
 */
class ForceUpdateViewModel(
    val checkForceUpdate: ForceUpdateChecker,
    val setDeepLinkComponentsSetting: SetDeepLinkComponentsSetting,
    val trackAppUpdateClicks: SendAppUpdateClickAnalytics,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
) {
    /** The update card's name for [trackAppUpdateClicks]. */
    val updateTracker: SendAppUpdateClickAnalytics get() = trackAppUpdateClicks

    /**
     * Set only in the Android-version-unsupported case.
     */
    var updateMessage: String? = null

    val mutableTitle = MutableLiveData<Boolean>()

    /**
     * Same object as mutableTitle, exposed under a second name.
     */
    val title: MutableLiveData<Boolean> = mutableTitle

    /**
     * Each change of closeEvent is copied into mutableTitle, so title mirrors it.
     */
    val closeEvent = ObservableBoolean().apply {
        onPropertyChanged { mutableTitle.setValue(get()) }
    }

    /** Each time the card is shown (closeEvent turns true), [updateTracker] reports it (DispatchingLambda kind 9). */
    init { JsonUtils2.addCallback(closeEvent, DispatchingLambda(9, this)) }

    val titleResId = ObservableInt()
    val rationaleResId = ObservableInt()
    val appVersionUnsupported = ObservableBoolean()
    val androidVersionUnsupported = ObservableBoolean()

    /** The update card's actions (open the store, or the fallback website), which the screen observes. */
    val forceUpdateCardAction = MutableLiveData<ConsumableEvent<UpdateEvent>>()

    /** The website offered instead of the update: updateMessage, which the update check sets to its fallback URL. */
    val fallbackUrl: String get() = updateMessage.orEmpty()
}
