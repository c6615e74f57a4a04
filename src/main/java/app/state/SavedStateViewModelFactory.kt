package app.state

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

// Builds each view model from the saved state handle created for its key.
internal class SavedStateViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val creator: (SavedStateHandle) -> ViewModel
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Ignores key and modelClass. The cast is unchecked, so creator must return the requested type
     * or callers get a ClassCastException.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return creator(handle) as T
    }
}
