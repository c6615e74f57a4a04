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

  /** The redirect screen runs the check and the link's resolution on the IO dispatcher. */
  val dispatcher: CoroutineDispatcher
    get() = ioDispatcher

  /**
   * Checks for a forced update first: the screen resolves the link once the check completes, and
   * opens the main screen (which asks for the update) otherwise. The check is in
   * ForceUpdateCheckCoroutine.kt, the routing of a resolved link in DeepLinkRoutingCoroutine.kt.
   */
  suspend fun process() = forceUpdateCheck()
}
