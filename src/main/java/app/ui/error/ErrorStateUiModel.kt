package app.ui.error

import androidx.databinding.ObservableBoolean

/** A screen's error block: whether it shows, and what its retry button does. */
class ErrorStateUiModel(
    val isVisible: ObservableBoolean,
    val onRetry: () -> Unit,
)
