/*
 * Shows search results as three kinds of rows: trip rows, a show-earlier-trips row and a loading
 * row. Each kind maps to a view type number that getItemViewType and onCreateViewHolder must agree
 * on. All rows bind through one generic binding holder. Assigning items does not notify the list,
 * so callers must notify after replacing it. Toggling the empty state notifies the list itself and
 * hides every row.
 */
package app.ui.model

import android.text.Layout
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemSearchResultBinding
import app.ui.binding2.ShowEarlierTripsBinding
import app.ui.binding2.VsnswItemBinding
import kotlin.math.ceil
import app.adapter.BindingViewHolder

class SearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Shared minimum width for trip texts, in pixels. It stays at 0 or below until a measurement
   * gives a positive width, so each new trip row retries until then.
   */
  private var minTextWidth: Int = 0
  /** Empty until the screen's first results arrive; the list is laid out before them. */
  var items: List<SearchListItem> = emptyList()

  /** While the screen's empty state shows, the list has no rows. */
  var isStateVisible = false
    set(value) {
      // An unchanged value is skipped so that the list is not rebound for nothing.
      if (field == value) return
      field = value
      // The item count switches between 0 and items.size, so the whole list has to refresh.
      notifyDataSetChanged()
    }

  override fun getItemCount() = if (isStateVisible) 0 else items.size

  /**
   * 0 is a trip row, 1 the earlier-trips row and 2 the loading row, matching the branches of
   * onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is SearchResultsItemUiModel -> 0
      is ShowEarlyRidesUiModel -> 1
      // The when has no else, so a new kind of list item fails to compile until it gets a type
      // here.
      SearchLoadingItem -> 2
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val item = items[position]) {
      is SearchResultsItemUiModel -> (holder as BindingViewHolder).bindItem(
        item
      )
      is ShowEarlyRidesUiModel -> (holder as BindingViewHolder).bindItem(
        item
      )
      is SearchLoadingItem -> (holder as BindingViewHolder).bindItem(
        item
      )
    }
  }
  override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)

    return when (type) {
      0 -> {
        val binding = ItemSearchResultBinding.inflate(layoutInflater, parent, false)
        // Measure the widest texts once so that all rows share the same minimum width
        if (minTextWidth <= 0) {
          // Width of three capacity icons; just after inflation the icon view has not been laid
          // out, so this can be 0 and the text widths then decide.
          val occupancyWidth = (binding.mRemainingCapacity.firstIconView.width * 3).toFloat()
          // Takes the widest of occupancy, duration and price per trip, then the widest over all
          // trips, rounded up. For example, 80.2, 95.4 and 60 give 96. Non-trip items are skipped,
          // and a list without trips gives 0.
          minTextWidth = items.mapNotNull {
            when (it) {
              is SearchResultsItemUiModel -> ceil(
                kotlin.math.max(
                  occupancyWidth,
                  kotlin.math.max(
                    Layout.getDesiredWidth(
                      it.tripDetailsUiModel.tripDetails.duration,
                      binding.mDuration.paint
                    ),
                    Layout.getDesiredWidth(
                      it.searchResultItem.priceHtml,
                      binding.mPrice.paint
                    )
                  )
                )
              ).toInt()
              else -> null
            }
          }.maxOrNull() ?: 0
        }

        // Applied to every new trip row, including rows created after the width was cached, so the
        // rows line up.
        binding.mDuration.minWidth = minTextWidth
        binding.mSubtitle.minWidth = minTextWidth

        BindingViewHolder(binding)
      }
      1 -> {
        val binding = ShowEarlierTripsBinding.inflate(layoutInflater, parent, false)
        BindingViewHolder(binding)
      }
      2 -> {
        val binding = VsnswItemBinding.inflate(layoutInflater, parent, false)
        BindingViewHolder(binding)
      }
      else -> throw IllegalArgumentException("Unknown view type")
    }
  }
}
