package about

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration

/** Shows [cacheKey] as a long snackbar on the snackbar host of [dataStore]. */
class DelayedLoadCoroutine(private val dataStore : ScaffoldState, private val cacheKey : String) {
    /**
     * Suspends until the snackbar is dismissed; a null action label shows no action button.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        dataStore.snackbarHostState.showSnackbar(cacheKey, null, SnackbarDuration.Long)
    }
}
