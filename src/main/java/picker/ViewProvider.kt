package picker

import kotlinx.coroutines.CoroutineScope

/** Loads its view's content from its own [scope] (ReferenceInvoker kind 28 starts [ViewProviderJob] there). */
interface ViewProvider {
    val scope: CoroutineScope

    suspend fun loadView()
}
