// Stands in for androidx.compose.material (Material 2 for Compose), which no registry serves.
// The state of a modal bottom sheet: shown or hidden, with no animation
// (the app only hides it).
package androidx.compose.material

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ModalBottomSheetState(initiallyVisible: Boolean = false) {
    var isVisible: Boolean by mutableStateOf(initiallyVisible)
        private set

    suspend fun hide() {
        isVisible = false
    }
}
