package app.ui.model

import app.search.results.ResultCallback
import app.search.model.CapacityLevel
import app.search.model.ParcelableSearchResultItem as SearchResultItem
import app.search.model.KindEnum as TripStatus
import app.search.results.items.TripBadge as KindEnum
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.databinding.ObservableBoolean

/**
 * Contains all data required to show all information to the user.
 * Contrary to `SearchResultItem` this class contains also derived fields such as
 * whether or not an extra message is to be shown.
 */
data class SearchResultsItemUiModel(
  val searchResultItem: SearchResultItem,
  val position: Int,
  val tripDetailsUiModel: TripDetailsUiModel,
  val transportationTypeUiModel: TransportationTypeUiModel,
  val tripRemainingCapacityUiModel: CapacityStateHolder,
  val amenitiesUiModel: AmenitiesUiModelMapper,
  val addToCartAction: ResultCallback,
  val removeFromCartAction: ResultCallback,
  val type: KindEnum,
  val extraInfoMessage: String,
  val occupancyText: String,
  val showPricePerPassenger: Boolean

) : SearchListItem() {

  /**
   * Needs both a sales restriction and a non-blank status title.
   */
  val showSpecialBadge = searchResultItem.hasSalesRestriction &&
      !searchResultItem.tripStatusInfoTitle.isNullOrBlank()
  /**
   * Rows start collapsed.
   */
  val expanded = ObservableBoolean(false)

  /**
   * Inverse of expanded. Passing expanded as a dependency makes bindings refresh when it changes.
   */
  val expandAction = object : ObservableBoolean(expanded) {
    override fun get(): Boolean = !expanded.get()
  }

  /**
   * Mirrors expanded through the same dependency.
   */
  val collapseAction = object : ObservableBoolean(expanded) {
    override fun get(): Boolean = expanded.get()
  }

  @ColorInt
  val priceTextColor = type.priceTextColor

  @StyleRes
  val durationTextStyle = type.durationTextStyle

  // Show the subtitle for a trip message or low capacity, never for a full trip
  val showSubtitle =
    (searchResultItem.tripInfoMessage.isNullOrBlank().not() || searchResultItem.tripRemainingCapacity == CapacityLevel.LOW)
      && searchResultItem.status != TripStatus.FULL

  /**
   * A message wins over the occupancy text, and the result is empty when neither applies. This may
   * be non-empty for a full trip, because showSubtitle alone decides visibility.
   */
  val subtitle: CharSequence = when {
    // If a message was provided show it
    searchResultItem.tripInfoMessage.isNullOrBlank().not() -> searchResultItem.tripInfoMessage!!

    // If there is neither a message nor low capacity -> nothing to show
    searchResultItem.tripRemainingCapacity != CapacityLevel.LOW -> ""

    // Else display the occupancy text
    else -> occupancyText
  }

  // Fastest and cheapest trips get a badge unless the trip has a sales restriction
  val showTypeBadge =
    (type == KindEnum.FASTEST || type == KindEnum.CHEAPEST) && !searchResultItem.hasSalesRestriction

  val loading = ObservableBoolean(false)

  /** Whether this trip is already in the cart; the view model marks it. The row reads it as [expanded]. */
  val isSelected: ObservableBoolean get() = expanded

  /** Whether the search is for more than one passenger, for the price label. */
  val hasMultiplePassengers = ObservableBoolean(false)
  /**
   * Inverse of loading, refreshed through the dependency.
   */
  val toggleLoading = object : ObservableBoolean(loading) {
    override fun get(): Boolean = !loading.get()
  }
}
