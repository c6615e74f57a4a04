/*
 * A RecyclerView that installs its own ViewTypeAdapter in every constructor, whichever one
 * inflation or code uses. Callers then pass the items through setSearchCarrierItems, which hands
 * the list straight to that adapter.
 */
package de.braberio.search.ui.summary

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import app.adapters.ViewTypeAdapter

import app.carrier2.TripOperatorsLabel as CarrierItemUiModel

class SearchCarrierItemRecyclerView : RecyclerView {

  private val carrierItemAdapter = ViewTypeAdapter(4)

  constructor(context: Context) : super(context) {
    adapter = carrierItemAdapter
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    adapter = carrierItemAdapter
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    adapter = carrierItemAdapter
  }

  /**
   * This replaces the adapter's items, and because the adapter is attached during construction it
   * is already in place.
   */
  fun setSearchCarrierItems(carrierItems: List<CarrierItemUiModel>) {
    carrierItemAdapter.setItems(carrierItems)
  }
}
