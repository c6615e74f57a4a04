package app.search.results.empty

import androidx.recyclerview.widget.RecyclerView

/**
 * What the results screen shows when a search found nothing: a title, an optional action (change
 * the filters or search again), the next available departure date and nearby connections.
 */
data class EmptyStateUiModel(
    val title: String,
    val showAction: Boolean,
    val actionText: String?,
    val showAvailableDate: Boolean,
    val availableDateText: String?,
    val availableDateLabel: String?,
    val showAlternatives: Boolean,
    val alternativesTitle: String?,
    val alternativesAdapter: RecyclerView.Adapter<*>?,
    val onAvailableDateClick: (() -> Any?)?,
    val onAction: (() -> Unit)?,
)
