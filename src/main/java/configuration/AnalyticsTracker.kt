package configuration

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hands the app's current currency to its observers: LocalCurrencyManager puts each change into
 * [store]'s state as an InitializedState.
 */
class AnalyticsTracker(val store: Store = Store()) {

    class Store {
        val state = MutableStateFlow<Any?>(null)
    }
}
