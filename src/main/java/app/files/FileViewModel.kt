package app.files

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSource
import kotlinx.coroutines.CoroutineScope

/** The view model of a screen that opens files: its events go to the screen through [events]. */
open class FileViewModel : ViewModel() {
    val events = EventSource()

    val scope: CoroutineScope
        get() = viewModelScope
}
