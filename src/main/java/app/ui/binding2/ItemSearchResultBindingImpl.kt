/*
 * Binds one search-result item model (SearchResultsItemUiModel) to a result card: texts, colours,
 * visibility of buttons, dividers and notices, accessibility labels, and four included child
 * bindings. Changes arrive through setVariable or through observable fields registered while
 * binding, and each marks bits in mDirtyFlags. executeBindings later takes and clears those bits
 * and updates only the views whose bits are set. Clicks on the two buttons come back through
 * onItemClick and run the model's add-to-cart or remove-from-cart action, depending on its
 * expanded flag.
 */
package app.ui.binding2

import accessibility.ContentDescriptionDelegate
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import viewadapters.ViewBindingAdapters
import app.ui.click.ViewClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import app.resource.ids.StringResources
import de.braberio.common.ui.view.popup.BindableInfoTextView
import callback.ClickListener
import app.search.model.ParcelableSearchResultItem as SearchResultItem
import app.ui.model.AmenitiesUiModelMapper as AmenitiesUiModel
import app.ui.model.CapacityStateHolder as RemainingCapacityUiModel
import app.search.results.items.TripBadge as SearchResultType
import app.search.model.KindEnum as TripStatus
import app.ui.model.SearchResultsItemUiModel
import app.ui.model.TransportationTypeUiModel
import app.ui.model.TripDetailsUiModel
import app.resources3.IdResources
import app.resources3.LayoutResources
import app.textview.TextViewBindings

/**
 * Slot indices come from mapBindings: 0 is the root container, 1–11 are the card's own views, and
 * 12–15 are the included child bindings declared in INCLUDES. Slots 16–20 (guideline, barriers,
 * divider) are mapped but not passed to the base class.
 */
class ItemSearchResultBindingImpl private constructor(view: View, os: Array<Any?>) : ItemSearchResultBinding(
      null,
      view,
      os[4] as MaterialButton?,
      os[3] as MaterialDivider?,
      os[0] as ConstraintLayout?,
      os[14] as ItemBindingImpl?,
      os[1] as TextView?,
      os[8] as TextView?,
      os[7] as TextView?,
      os[6] as TextView?,
      os[2] as MaterialDivider?,
      os[5] as MaterialButton?,
      os[9] as BindableInfoTextView?,
      os[15] as TripTileBaseBinding?,
      os[11] as View?,
      os[12] as ChipGroupBindingBase?,
      os[10] as TextView?,
      os[13] as IconsBindingImpl?,
    ), ViewClickListener {
    /**
     * Carries source id 2 into onItemClick. It is attached to mSecondaryButton only when bit 0x400
     * (full invalidation) is set.
     */
    val secondaryButtonClickListener: ClickListener

    /**
     * Carries source id 1 into onItemClick. It is attached to mButton only on a full invalidation.
     */
    val buttonClickListener: ClickListener

    /**
     * Bit map: 0x1 expandAction, 0x2 hasAmenities, 0x4 trip details child, 0x8 transportation type
     * child, 0x10 remaining capacity child, 0x20 collapseAction, 0x40 lowCapacity, 0x80 collapsed
     * amenities child, 0x100 hasMultiplePassengers, 0x200 new item, 0x400 full invalidation.
     * Starting at -1 sets every bit until init calls invalidateAll, which replaces the value with
     * 0x400.
     */
    var mDirtyFlags: Long = -1

    /**
     * Set once the container's existing accessibility delegate has been read, so later passes do
     * not read back the wrapper they installed themselves.
     */
    private var containerDelegateRead = false

    /**
     * Delegate the container had before the first bind; null if it had none. Each pass wraps this
     * same delegate instead of the previous wrapper.
     */
    private var containerBaseDelegate: AccessibilityDelegateCompat? = null

    /**
     * Maps 21 view slots, using INCLUDES for the child layouts and VIEWS_WITH_IDS for the id-only
     * views.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 21, INCLUDES, VIEWS_WITH_IDS))

    /**
     * The listeners must exist before invalidateAll. The bind that invalidateAll requests attaches
     * them under bit 0x400.
     */
    init {
        mButton.setTag(null)
        mDivider.setTag(null)
        mContainer.setTag(null)
        // Registers the included binding as a child of this one.
        setContainedBinding(mCollapsedAmenities)
        mDuration.setTag(null)
        mExtraInfo.setTag(null)
        mNotice.setTag(null)
        mPrice.setTag(null)
        mCapacityDivider.setTag(null)
        mSecondaryButton.setTag(null)
        mInfoText.setTag(null)
        setContainedBinding(mTransportationType)
        mTripContent.setTag(null)
        setContainedBinding(mTripDetails)
        mSubtitle.setTag(null)
        setContainedBinding(mRemainingCapacity)
        setRootTag(view)
        buttonClickListener = ClickListener(1, 4, this)
        secondaryButtonClickListener = ClickListener(2, 4, this)
        invalidateAll()
    }

    /**
     * fieldId is the slot given to updateRegistration in executeBindings, and the when maps each
     * slot to its dirty bit. Only property id 0 counts as a change; any other fieldId2 returns
     * false and marks nothing.
     */
    override fun onFieldChange(fieldId: Int, fieldId2: Int, `object`: Any?): Boolean {
        return when (fieldId) {
            0 -> {
                `object` as ObservableBoolean?
                onChangePrimaryButtonVisibility(fieldId2)
            }
            1 -> {
                `object` as ObservableBoolean?
                onChangeAmenitiesVisible(fieldId2)
            }
            2 -> {
                `object` as ChipGroupBindingBase?
                onChangeTripDetails(fieldId2)
            }
            3 -> {
                `object` as TripTileBaseBinding?
                onChangeTransportationType(fieldId2)
            }
            4 -> {
                `object` as IconsBindingImpl?
                onChangeRemainingCapacity(fieldId2)
            }
            5 -> {
                `object` as ObservableBoolean?
                onChangeSecondaryButtonVisibility(fieldId2)
            }
            6 -> {
                `object` as ObservableBoolean?
                onChangeRemainingCapacityVisible(fieldId2)
            }
            7 -> {
                `object` as ItemBindingImpl?
                onChangeCollapsedAmenities(fieldId2)
            }
            // Slot 8 is hasMultiplePassengers. It sets bit 0x100, which drives mNotice's
            // visibility.
            8 -> {
                `object` as ObservableBoolean?
                var changed = false
                if (fieldId2 == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                        changed = true
                    }
                }
                changed
            }
            else -> false
        }
    }

    /**
     * Any argument is cast to the item model, so an object of another type throws
     * ClassCastException. Setting bit 0x200 makes the next pass re-read every item-derived value
     * and re-register all its observables.
     */
    override fun setVariable(`object`: Any?): Boolean {
        mItem = `object` as SearchResultsItemUiModel?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    /**
     * Bits 0x4, 0x8, 0x10 and 0x80 appear in no mask in executeBindings. They only make
     * hasPendingBindings report true; the child views are refreshed by the executePendingBindings
     * calls at the end of the pass.
     */
    fun onChangeCollapsedAmenities(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 128
                true
            }
        }
    }

    fun onChangeTransportationType(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8
                true
            }
        }
    }

    fun onChangeTripDetails(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4
                true
            }
        }
    }

    fun onChangeRemainingCapacity(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16
                true
            }
        }
    }

    fun onChangeAmenitiesVisible(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
                true
            }
        }
    }

    fun onChangePrimaryButtonVisibility(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
                true
            }
        }
    }

    fun onChangeSecondaryButtonVisibility(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 32
                true
            }
        }
    }

    fun onChangeRemainingCapacityVisible(i: Int): Boolean {
        return if (i != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 64
                true
            }
        }
    }

    // Both buttons toggle the expanded state of the item.
    override fun onItemClick(viewId: View, platformFeeBanner: Int) {
        // With a null item, a click does nothing. Source ids 1 and 2 run the same logic: expanded
        // true calls removeFromCartAction, otherwise addToCartAction, each with the item itself.
        val searchResultsItemUiModel: SearchResultsItemUiModel?
        when (platformFeeBanner) {
            1 -> {
                searchResultsItemUiModel = mItem
                if (searchResultsItemUiModel != null) {
                    if ((searchResultsItemUiModel.expanded.get())) {
                        searchResultsItemUiModel.removeFromCartAction.invoke(searchResultsItemUiModel)
                    } else {
                        searchResultsItemUiModel.addToCartAction.invoke(searchResultsItemUiModel)
                    }
                }
            }
            2 -> {
                searchResultsItemUiModel = mItem
                if (searchResultsItemUiModel != null) {
                    if ((searchResultsItemUiModel.expanded.get())) {
                        searchResultsItemUiModel.removeFromCartAction.invoke(searchResultsItemUiModel)
                    } else {
                        searchResultsItemUiModel.addToCartAction.invoke(searchResultsItemUiModel)
                    }
                }
            }
        }
    }

    /**
     * Works in two phases. It first reads values for each set bit group into locals, then writes
     * only the views whose mask matches. Locals left at their defaults (false, 0, null) clear the
     * views when the item or a field is null.
     */
    override fun executeBindings() {
        // Bits are taken and zeroed under the lock. A change that lands during the pass sets fresh
        // bits and triggers another rebind rather than being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val searchResultsItemUiModel = mItem
        var primaryButtonVisible = false
        var noticeVisible = false
        var showSpecialBadge = false
        var showInfoText = false
        var priceTextColor = 0
        var infoMessageTextColor = 0
        var durationTextStyle = 0
        var showSubtitle = false
        var priceVisible = false
        var amenitiesVisible = false
        var secondaryButtonVisible = false
        var remainingCapacityVisible = false
        var transportationTypeUiModel: TransportationTypeUiModel? = null
        var badgeInfo: CharSequence? = null
        var description: String? = null
        var amenitiesUiModel: AmenitiesUiModel? = null
        var duration: CharSequence? = null
        var extraInfoMessage: String? = null
        var price: CharSequence? = null
        var badgeText: CharSequence? = null
        var tripDetailsUiModel: TripDetailsUiModel? = null
        var subtitle: CharSequence? = null
        var remainingCapacityUiModel: RemainingCapacityUiModel? = null
        var contentDescription: String? = null
        // 0x763 is the union of the read-phase masks; if none of those bits is set, nothing is
        // read.
        if ((dirtyFlags and 0x763L) != 0L) {
            // Example: after setVariable the flags are 0x200, and 0x200 & 0x601 is nonzero, so
            // expandAction is re-read and re-registered. If only expandAction fired (flags 0x1),
            // this block runs but the 0x600 block below does not.
            if ((dirtyFlags and 0x601L) != 0L) {
                val primaryButtonVisibility = searchResultsItemUiModel?.expandAction
                updateRegistration(0, primaryButtonVisibility)
                if (primaryButtonVisibility != null) {
                    primaryButtonVisible = primaryButtonVisibility.get()
                }
            }
            // Runs on a new item or a full invalidation. It copies the item's plain,
            // non-observable properties.
            if ((dirtyFlags and 0x600L) != 0L) {
                var searchResultItem: SearchResultItem? = null
                var type: SearchResultType? = null
                var position = 0
                if (searchResultsItemUiModel != null) {
                    subtitle = searchResultsItemUiModel.subtitle
                    showInfoText = searchResultsItemUiModel.showSpecialBadge
                    searchResultItem = searchResultsItemUiModel.searchResultItem
                    priceTextColor = searchResultsItemUiModel.priceTextColor
                    type = searchResultsItemUiModel.type
                    transportationTypeUiModel = searchResultsItemUiModel.transportationTypeUiModel
                    position = searchResultsItemUiModel.position
                    extraInfoMessage = searchResultsItemUiModel.extraInfoMessage
                    showSubtitle = searchResultsItemUiModel.showSubtitle
                    showSpecialBadge = searchResultsItemUiModel.showTypeBadge
                    tripDetailsUiModel = searchResultsItemUiModel.tripDetailsUiModel
                    durationTextStyle = searchResultsItemUiModel.durationTextStyle
                }
                // With a null item or a null searchResultItem, priceHidden stays false. The price
                // view is then shown with null text.
                var priceHidden = false
                if (searchResultItem != null) {
                    badgeText = searchResultItem.tripStatusInfoTitle
                    duration = searchResultItem.duration
                    price = searchResultItem.priceHtml
                    badgeInfo = searchResultItem.tripStatusInfoHint
                    // A full trip shows no price.
                    priceHidden = searchResultItem.status == TripStatus.FULL
                }
                if (type != null) {
                    infoMessageTextColor = type.priceTextColor
                }
                // Items are announced with a 1-based number.
                val itemNumber = position + 1
                // Example: position 0 gives itemNumber 1, which is formatted into both
                // accessibility strings.
                priceVisible = !priceHidden
                // The same label is read twice, once through each view's resources. One copy goes
                // into the container's delegate and the other into mTripContent's
                // contentDescription.
                description = mContainer.resources.getString(StringResources.accessibility_search_item_label, itemNumber)
                contentDescription = mTripContent.resources.getString(StringResources.accessibility_search_item_label, itemNumber)
            }
            // Registering slot 1 with null, when the model has no amenities, replaces the earlier
            // registration, so a previous item's field stops sending changes here.
            if ((dirtyFlags and 0x602L) != 0L) {
                amenitiesUiModel = searchResultsItemUiModel?.amenitiesUiModel
                val amenitiesVisibility = amenitiesUiModel?.hasAmenities
                updateRegistration(1, amenitiesVisibility)
                if (amenitiesVisibility != null) {
                    amenitiesVisible = amenitiesVisibility.get()
                }
            }
            // collapseAction here controls the secondary button's visibility, and expandAction
            // above controls the primary button's.
            if ((dirtyFlags and 0x620L) != 0L) {
                val secondaryButtonVisibility = searchResultsItemUiModel?.collapseAction
                updateRegistration(5, secondaryButtonVisibility)
                if (secondaryButtonVisibility != null) {
                    secondaryButtonVisible = secondaryButtonVisibility.get()
                }
            }
            if ((dirtyFlags and 0x640L) != 0L) {
                remainingCapacityUiModel = searchResultsItemUiModel?.tripRemainingCapacityUiModel
                val remainingCapacityVisibility = remainingCapacityUiModel?.lowCapacity
                updateRegistration(6, remainingCapacityVisibility)
                if (remainingCapacityVisibility != null) {
                    remainingCapacityVisible = remainingCapacityVisibility.get()
                }
            }
            // Bit 0x100 and 0x600 both lead here; the result only drives mNotice.
            if ((dirtyFlags and 0x700L) != 0L) {
                val noticeVisibility = searchResultsItemUiModel?.hasMultiplePassengers
                updateRegistration(8, noticeVisibility)
                if (noticeVisibility != null) {
                    noticeVisible = noticeVisibility.get()
                }
            }
        }
        // Setup that does not depend on the item. It runs only under invalidateAll's 0x400, so a
        // new item via setVariable does not repeat it.
        if ((dirtyFlags and 0x400L) != 0L) {
            mButton.setOnClickListener(buttonClickListener)
            ViewBindingAdapters.setAccessibilityGroup(mButton, IdResources.isr_trip_content_description)
            val durationView = mDuration
            TextViewBindings.setAccessibilityLabel(durationView, durationView.resources.getString(StringResources.accessibility_trip_duration))
            ViewBindingAdapters.setAccessibilityGroup(mDuration, IdResources.isr_trip_content_description)
            ViewBindingAdapters.setAccessibilityGroup(mExtraInfo, IdResources.isr_trip_content_description)
            ViewBindingAdapters.setAccessibilityGroup(mNotice, IdResources.isr_trip_content_description)
            val priceView = mPrice
            TextViewBindings.setAccessibilityLabel(priceView, priceView.resources.getString(StringResources.accessibility_trip_cost))
            ViewBindingAdapters.setAccessibilityGroup(mPrice, IdResources.isr_trip_content_description)
            mSecondaryButton.setOnClickListener(secondaryButtonClickListener)
            ViewBindingAdapters.setAccessibilityGroup(mSecondaryButton, IdResources.isr_trip_content_description)
            ViewBindingAdapters.setAccessibilityGroup(mInfoText, IdResources.isr_trip_content_description)
            ViewBindingAdapters.setAccessibilityGroup(mSubtitle, IdResources.isr_trip_content_description)
        }
        if ((dirtyFlags and 0x601L) != 0L) {
            ViewBindingAdapters.setVisible(mButton, primaryButtonVisible)
        }
        // Hides or shows both the divider and the collapsed-amenities child root together from
        // hasAmenities.
        if ((dirtyFlags and 0x602L) != 0L) {
            ViewBindingAdapters.setVisible(mDivider, amenitiesVisible)
            ViewBindingAdapters.setVisible(mCollapsedAmenities.root, amenitiesVisible)
        }
        if ((dirtyFlags and 0x600L) != 0L) {
            val container = mContainer
            // The read is guarded so it happens once; without the guard the second pass would
            // capture the first pass's wrapper and nest wrappers on every rebind.
            if (!containerDelegateRead) {
                containerBaseDelegate = ViewCompat.getAccessibilityDelegate(container)
                containerDelegateRead = true
            }
            val delegate = containerBaseDelegate
            // Wraps the delegate the container had before the first pass. description is non-null here
            // because the block above with the same 0x600 mask always assigns it.
            ViewCompat.setAccessibilityDelegate(container, ContentDescriptionDelegate(description!!, delegate))
            // amenitiesUiModel is set only when bit 0x2, 0x200 or 0x400 is set, and this block
            // needs 0x200 or 0x400, so the value is always current here.
            mCollapsedAmenities.setModel(amenitiesUiModel?.collapsedAmenities)
            TextViewBindingAdapter.setText(mDuration, duration)
            TextViewBindingAdapter.setText(mExtraInfo, extraInfoMessage)
            mExtraInfo.setTextColor(infoMessageTextColor)
            ViewBindingAdapters.setVisible(mExtraInfo, showSpecialBadge)
            TextViewBindings.setDrawableTint(mExtraInfo, infoMessageTextColor)
            TextViewBindingAdapter.setText(mPrice, price)
            mPrice.setTextColor(priceTextColor)
            ViewBindingAdapters.setVisible(mPrice, priceVisible)
            TextViewBindings.setDrawableTint(mPrice, priceTextColor)
            TextViewBindingAdapter.setText(mInfoText, badgeText)
            ViewBindingAdapters.setVisible(mInfoText, showInfoText)
            mInfoText.infoText = badgeInfo
            mTransportationType.setItem(transportationTypeUiModel)
            mTripDetails.setModel(tripDetailsUiModel)
            TextViewBindingAdapter.setText(mSubtitle, subtitle)
            ViewBindingAdapters.setVisible(mSubtitle, showSubtitle)
            mRemainingCapacity.setModel(remainingCapacityUiModel)
            // setTextAppearance(int) exists only from API 23, so older devices keep the layout's
            // duration style.
            val sdkInt = ViewDataBinding.getBuildSdkInt()
            if (sdkInt >= 23) {
                mDuration.setTextAppearance(durationTextStyle)
            }
            if (sdkInt >= 4) {
                mTripContent.contentDescription = contentDescription
            }
        }
        if ((dirtyFlags and 0x700L) != 0L) {
            ViewBindingAdapters.setVisible(mNotice, noticeVisible)
        }
        if ((dirtyFlags and 0x640L) != 0L) {
            ViewBindingAdapters.setVisible(mCapacityDivider, remainingCapacityVisible)
        }
        if ((dirtyFlags and 0x620L) != 0L) {
            ViewBindingAdapters.setVisible(mSecondaryButton, secondaryButtonVisible)
        }
        // Child bindings are flushed on every pass, whatever the bits, so their own pending
        // changes apply in the same frame.
        this.mTripDetails.executePendingBindings()
        this.mRemainingCapacity.executePendingBindings()
        this.mCollapsedAmenities.executePendingBindings()
        this.mTransportationType.executePendingBindings()
    }

    /**
     * Reports pending work if this binding or any of the four children has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.mTripDetails.hasPendingBindings()) {
            return true
        }
        if (this.mRemainingCapacity.hasPendingBindings()) {
            return true
        }
        if (this.mCollapsedAmenities.hasPendingBindings()) {
            return true
        }
        if (this.mTransportationType.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x400 rather than OR-ing it in. That bit alone matches every mask, so the next pass
     * rebuilds all views, and each child is invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1024
        }
        this.mTripDetails.invalidateAll()
        this.mRemainingCapacity.invalidateAll()
        this.mCollapsedAmenities.invalidateAll()
        this.mTransportationType.invalidateAll()
        this.requestRebind()
    }

    companion object {
        @JvmField
        val INCLUDES = ViewDataBinding.IncludedLayouts(21).apply {
            val layouts = arrayOf("trip_details_view","trip_remaining_capacity_view","view_collapsed_amenities","view_transportation_type")
            setIncludes(
                0,
                intArrayOf(12,13,14,15),
                intArrayOf(LayoutResources.trip_details_view,LayoutResources.trip_remaining_capacity_view,LayoutResources.view_collapsed_amenities,LayoutResources.view_transportation_type),
                layouts
            )
        }

        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray().apply {
            put(IdResources.isr_guideline,16)
            put(IdResources.isr_price_barrier,17)
            put(IdResources.isr_barrier_bottomsection,18)
            put(IdResources.isr_barrier_under_bottomsection,19)
            put(IdResources.isr_divider,20)
        }
    }
}
