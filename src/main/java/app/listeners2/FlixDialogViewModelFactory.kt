package app.listeners2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the dialog's [ScreenState] from the texts and the image its arguments carry. */
class FlixDialogViewModelFactory(
    private val imageResId: Int,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val primaryButtonText: String,
    private val secondaryButtonText: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScreenState(imageResId, title, subtitle, description, primaryButtonText, secondaryButtonText) as T
}
