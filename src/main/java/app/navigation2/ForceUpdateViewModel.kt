package app.navigation2

import androidx.lifecycle.MutableLiveData
import app.di7.ForceUpdateChecker
import app.di7.SetDeepLinkComponentsSetting
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import kotlinx.coroutines.CoroutineDispatcher
import t.addOnChangedListener

internal class ForceUpdateViewModel(
    val checkForceUpdate: ForceUpdateChecker,
    val setDeepLinkComponentsSetting: SetDeepLinkComponentsSetting,
    val trackAppUpdateClicks: SendAppUpdateClickAnalytics,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Set only in the Android-version-unsupported case.
     */
    var updateMessage: String? = null

    val mutableTitle = MutableLiveData()

    /**
     * Same object as mutableTitle, exposed under a second name.
     */
    val title: MutableLiveData = mutableTitle

    /**
     * Each change of closeEvent is copied into mutableTitle, so title mirrors it.
     */
    val closeEvent = ObservableBoolean().apply {
        addOnChangedListener { mutableTitle.setValue(get()) }
    }
    val titleResId = ObservableInt()
    val rationaleResId = ObservableInt()
    val appVersionUnsupported = ObservableBoolean()
    val androidVersionUnsupported = ObservableBoolean()
}
