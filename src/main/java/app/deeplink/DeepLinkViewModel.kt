package app.deeplink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di7.ForceUpdateChecker
import app.event.ConsumableEvent
import kotlinx.coroutines.CoroutineDispatcher

class DeepLinkViewModel(
  val checkForceUpdate: ForceUpdateChecker,
  val deepLinksHandler: DeepLinksHandler,
  val ioDispatcher: CoroutineDispatcher,
  val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
  /**
   * result refers to the same instance as mutableResult and is declared with the same type.
   */
  val mutableResult = MutableLiveData<ConsumableEvent<RedirectState>>()
  val result: MutableLiveData<ConsumableEvent<RedirectState>> = mutableResult
}
