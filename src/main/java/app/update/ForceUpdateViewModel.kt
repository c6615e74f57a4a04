package app.update

import app.consent.flow2.ConsentRunner
import androidx.lifecycle.MutableLiveData
import app.di7.ForceUpdateChecker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.databinding.ObservableBoolean as ObservableFlag

/**
 * handler class to deal with the update business logic
 */
class ForceUpdateViewModel(
    val analytics: ConsentRunner,
    val checkForceUpdate: ForceUpdateChecker,
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher
) {
    val mutableUpdateRequired = MutableLiveData<Boolean>()
    /**
     * updateRequired refers to the same MutableLiveData object as mutableUpdateRequired, so writes
     * through either reach the same observers.
     */
    val updateRequired = mutableUpdateRequired
    val updateFlow = ObservableFlag()

    /**
     * Shows the button only when [visible] is asked for and the checker reports a required update
     * (forceUpdateCheck, ForceUpdateCheck.kt); the check runs on [ioDispatcher] within [scope].
     */
    fun updateVisibility(scope: CoroutineScope, visible: Boolean) {
        scope.launch(ioDispatcher) { forceUpdateCheck(this@ForceUpdateViewModel, visible) }
    }
}
