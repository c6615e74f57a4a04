/*
 * Shows the trip-details rows in a RecyclerView, one layout for each ExpandableItemBase subtype,
 * and uses the layout resource id as the view type. When the first leg row is created, it measures
 * the widest time or duration text over all legs, and that width sizes columns in later leg,
 * transfer and date rows. On bind, a leg with intermediate stops gets an IntermediateStopsAdapter
 * on its ExpandableListView. The adapter keeps an expanded flag and a measured height per adapter
 * position, so a recycled row is restored to the same state and height. measureExpandedListHeight
 * measures group 0, and its children when expanded, and writes the total into the list's layout
 * params.
 */
package search.tripdetails.stops

import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingViewHolder
import app.brand.details.SearchResultsHandler
import app.ui.binding2.AltBannerBaseBinding
import app.ui.binding2.HeaderRowBinding
import app.ui.binding2.LegDetailsBinding
import app.ui.binding2.SearchCarrierListBinding
import app.ui.binding2.TripDetailBannerBaseBinding
import app.ui.view.setLayoutWidth
import kotlin.math.ceil
import kotlin.math.max
import search.R

class TripDetailsAdapter(private val owner: SearchResultsHandler) : RecyclerView.Adapter<BindingViewHolder>() {
    /**
     * Width in pixels. It stays 0 until a leg row is inflated while the items give a positive text
     * width, and it is then reused for every later row.
     */
    private var maxTextWidth: Int = 0

    /**
     * Assigning a new list calls no notify method here. The two maps below are keyed by index into
     * this list.
     */
    var items: List<ExpandableItemBase> = emptyList()

    /**
     * The value is true after the stops group was expanded and false after it collapsed. A missing
     * entry is treated as collapsed.
     */
    private val expandedStates = mutableMapOf<Int, Boolean>()
    /**
     * Holds the last measured list height per position. There must be an entry whenever
     * expandedStates is true, because onBindViewHolder reads it with !!.
     */
    private val groupHeights = mutableMapOf<Int, Int>()

    /**
     * The when has no else branch, so every subtype of ExpandableItemBase needs its own branch
     * here.
     */
    override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is LegUiModel -> R.layout.view_trip_details_bottom_sheet_leg
                is TransferMessageUiModel -> R.layout.view_trip_details_bottom_sheet_transfer_message
                is DifferentDateUiModel -> R.layout.view_trip_details_bottom_sheet_different_date
                is ArrivalDateUiModel -> R.layout.view_trip_details_bottom_sheet_arrival_date
                is SegmentWarningUiModel -> R.layout.view_trip_details_bottom_sheet_segment_warning
                is CarrierStopsGroupViewModel -> R.layout.view_search_carriers
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding: ViewDataBinding = when (viewType) {
            R.layout.view_trip_details_bottom_sheet_leg -> {
                LegDetailsBinding.inflate(inflater, parent, false).also { binding ->
                    if (maxTextWidth <= 0) {
                        // All three texts of every leg are measured with the platform view's
                        // paint.
                        val textPaint = binding.platformView.paint
                        // For each leg, the widest of timeStart, timeEnd and duration is kept. For
                        // example, 40.2, 38.0 and 55.3 give 55.3, which rounds up to 56, and the
                        // result is the largest such value over all legs.
                        maxTextWidth = items.asSequence()
                                .filterIsInstance<LegUiModel>()
                                .map { model -> max(Layout.getDesiredWidth(model.timeStart, textPaint), max(Layout.getDesiredWidth(model.timeEnd, textPaint), Layout.getDesiredWidth(model.duration, textPaint))) }
                                .filter { it > 0 }
                                .fold(0) { acc, f -> max(acc, ceil(f).toInt()) }
                    }

                    // Both columns get the same minimum width so that the legs line up.
                    binding.notesView.minWidth = maxTextWidth
                    binding.platformView.minWidth = maxTextWidth
                }
            }
            // The transfer and date rows take maxTextWidth as it is at their inflation, which is 0
            // if no leg row has been created yet.
            R.layout.view_trip_details_bottom_sheet_transfer_message -> HeaderRowBinding.inflate(inflater, parent, false).also { binding ->
                binding.iconView.setLayoutWidth(maxTextWidth)
            }
            R.layout.view_trip_details_bottom_sheet_different_date -> {
                AltBannerBaseBinding.inflate(inflater, parent, false).also { binding ->
                    binding.icon.setLayoutWidth(maxTextWidth)
                }
            }
            R.layout.view_trip_details_bottom_sheet_arrival_date -> {
                TripDetailBannerBaseBinding.inflate(inflater, parent, false).also { binding ->
                    binding.icon.setLayoutWidth(maxTextWidth)
                }
            }
            R.layout.view_search_carriers -> SearchCarrierListBinding.inflate(inflater, parent, false)
            else -> DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        }
        return BindingViewHolder(binding)
    }

    /**
     * Legs with intermediate stops get their expandable list set up before the common bindItem
     * call. Every other item only gets bindItem.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        (items[position] as? LegUiModel)
                ?.takeIf { model -> model.expandInfo.hasIntermediateStops }
                ?.let { legModel ->
                    val binding = holder.binding as LegDetailsBinding
                    // A new IntermediateStopsAdapter is created on every bind, so the expanded
                    // state must come from expandedStates and not from the list view.
                    val adapter = IntermediateStopsAdapter(legModel.expandInfo)
                    binding.operatorList.apply {
                        setAdapter(adapter)

                        // The listeners capture the position of this bind, so their writes go to
                        // this row's map entries.
                        setOnGroupExpandListener {
                            expandedStates[position] = true
                        }

                        setOnGroupCollapseListener {
                            expandedStates[position] = false
                            // The collapsed height is stored on collapse, so that the next bind
                            // can restore it.
                            groupHeights[position] = measureExpandedListHeight(binding.operatorList, 0, false)
                        }

                        // Returning true marks the click as handled, so the list's default toggle
                        // does not run as well.
                        setOnGroupClickListener { listView, _, groupPosition, _ ->
                            if (listView.isGroupExpanded(groupPosition)) {
                                listView.collapseGroup(groupPosition)
                            } else {
                                listView.expandGroup(groupPosition)
                                // The height is measured right after expanding. This is the entry
                                // that the expanded branch below reads with !!.
                                groupHeights[position] = measureExpandedListHeight(listView, groupPosition, true)
                            }
                            true
                        }

                        // A row recorded as expanded is expanded again and gets its stored height.
                        // Otherwise it is collapsed and its height is measured now.
                        if (expandedStates[position] == true) {
                            expandGroup(0)
                            layoutParams.height = groupHeights[position]!!
                        } else {
                            collapseGroup(0)
                            groupHeights[position] = measureExpandedListHeight(binding.operatorList, 0, false)
                            layoutParams.height = groupHeights[position]!!
                        }
                    }
                }

        holder.bindItem(items[position])
    }

    /**
     * Measures group 0, the only group that onBindViewHolder expands, and returns the height it
     * wrote into the list's layout params.
     */
    private fun measureExpandedListHeight(listView: ExpandableListView, groupPosition: Int, expanded: Boolean): Int {
        groupPosition.toString()
        val adapter2 = listView.expandableListAdapter
        // The width spec is exactly the list's current width, which is 0 before the list has been
        // laid out.
        val fullWidthSpec = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.EXACTLY)

        // No convertView is passed, so a fresh group view is built and measured on each call.
        val groupView = adapter2.getGroupView(0, false, null, listView)
        return if (expanded) {
            // A height spec of 0 is UNSPECIFIED with a size of 0, so the group takes its natural
            // height.
            groupView.measure(fullWidthSpec, 0)
            var totalHeight = groupView.measuredHeight

            val childCount = adapter2.getChildrenCount(0)
            for (i in 0 until childCount) {
                val childView = adapter2.getChildView(0, i, i == childCount - 1, null, listView)
                childView.measure(fullWidthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                totalHeight += childView.measuredHeight
            }

            val layoutParams = listView.layoutParams
            // Divider space is added once per gap. For example, 1 group and 3 children with a
            // divider height of 2 add 2 × (1 − 1 + 3) = 6.
            totalHeight += listView.dividerHeight * (adapter2.groupCount - 1 + childCount)
            layoutParams.height = totalHeight
            listView.layoutParams = layoutParams
            // The params are assigned back and a layout is requested, so the new height takes
            // effect.
            listView.requestLayout()
            totalHeight
        } else {
            // The collapsed height is the group's unconstrained height plus one divider, so a 48
            // px group with a 2 px divider gives 50. It is written into the existing params
            // without requesting a layout.
            groupView.measure(0, 0)
            val totalHeight = groupView.measuredHeight
            listView.layoutParams.apply { height = totalHeight + listView.dividerHeight }.height
        }
    }

    override fun getItemCount(): Int = items.size
}
