/*
 * Binds one ticket trip leg view model to a card layout. The constructor maps 23 view slots from
 * the inflated root, and four of those slots are included sub-bindings. executeBindings pushes
 * view-model values into text views, visibility toggles and those sub-bindings. setVariable and
 * onFieldChange OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears
 * those bits under the lock and uses them to pick which blocks run. Click and link callbacks are
 * created once in init and attached only on a full rebind; they read tripItem when fired, to send
 * analytics, mark the survey visited or open a link.
 */
package app.ui.binding

import android.text.SpannedString
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.TrackingEvent
import app.delegate.TripUtils
import app.dispatch3.ExpandListener
import app.installment.UiHelpers
import app.links.ShortLinkResolver
import app.managebooking.SeatMapPresenter
import app.provider.ProviderHolder
import app.tripdetails2.OperatorInfo
import app.tripdetails2.TicketDetailsUiState
import app.tripdetails2.TicketTripLegViewModel
import app.ui.listener.IndexListener
import app.ui.listener.ViewPositionListener
import analytics.events.TypedTrackingEvent
import analytics3.AnalyticsScreen
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import de.braberio.common.ui.view.text.ExpandableTextView
import image.ImageBindingAdapter
import callback.ClickListener
import app.navigation.SourceScreen as ScreenType
import androidx.databinding.ViewDataBinding.IncludedLayouts as f_2
import androidx.databinding.ViewDataBinding as x_2
import ticket.resources.LayoutRes
import ticket.resources.ViewIdRes

/**
 * The private constructor receives the mapped slot array and passes the slots to the base class in
 * the order it expects. Slot 0 is the card itself; it is only tagged in init and is not kept in a
 * field.
 */
class TicketTripLegBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : AbstractTripItemBinding(
    null,
    root,
    bindings[19] as AbstractStationBinding,
    bindings[14] as ExpandableTextView,
    bindings[11] as TextView,
    bindings[6] as ImageView,
    bindings[17] as AbstractStationBinding,
    bindings[4] as ExpandableTextView,
    bindings[5] as TextView,
    bindings[16] as TripLegChipBinding,
    bindings[13] as TextView,
    bindings[8] as ConstraintLayout,
    bindings[3] as TextView,
    bindings[10] as TextView,
    bindings[12] as TextView,
    bindings[9] as TextView,
    bindings[18] as AbstractChipGroupBinding,
    bindings[15] as ExpandableTextView,
    bindings[7] as MaterialDivider,
    bindings[2] as TextView,
    bindings[1] as ConstraintLayout
), ViewPositionListener, IndexListener {
    // Dirty bits: 0x1-0x8 included bindings, 0x10 view model, 0x20 full rebind
    var mDirtyFlags: Long = -1L

    /**
     * Each callback carries a fixed id. The ExpandListener ids 2, 4 and 7 match the cases in
     * onIndexChanged, and the ClickListener first arguments 6 and 3 match the positions in
     * onItemClick, so changing an id here means changing the matching case.
     */
    val mTextExpandCallback: ExpandListener
    val mSubtitleExpandCallback: ExpandListener
    val mStationExpandCallback: ExpandListener
    val mSeatsExpandCallback: ExpandListener
    val mIconClickCallback: ClickListener
    val mConnectionClickCallback: ClickListener
    val mDetailsClickCallback: ExpandListener

    init {

        // setContainedBinding registers each included binding as a child of this one. The
        // setTag(null) calls clear the tags the inflated layout carried for slot mapping.
        setContainedBinding(originBinding)
        descriptionView.setTag(null)
        nameView.setTag(null)
        iconView.setTag(null)
        setContainedBinding(destinationBinding)
        notesView.setTag(null)
        durationView.setTag(null)
        setContainedBinding(detailsBinding)
        priceLabelView.setTag(null)
        rootLayout.setTag(null)
        timeView.setTag(null)
        dayView.setTag(null)
        arrivalView.setTag(null)
        seatView.setTag(null)
        setContainedBinding(extraBinding)
        infoView.setTag(null)
        divider.setTag(null)
        codeView.setTag(null)
        footerLayout.setTag(null)
        (bindings[0] as MaterialCardView).setTag(null)

        setRootTag(root)

        mTextExpandCallback = ExpandListener(this, 2)
        mSubtitleExpandCallback = ExpandListener(this, 4)
        mStationExpandCallback = ExpandListener(this, 5)
        mSeatsExpandCallback = ExpandListener(this, 1)
        mIconClickCallback = ClickListener(6, 3, this)
        mConnectionClickCallback = ClickListener(3, 3, this)
        mDetailsClickCallback = ExpandListener(this, 7)
        // invalidateAll() replaces the initial -1 flags with the full-rebind bit 0x20 alone. That still passes
        // the 0x30 test in m(), so the first pass binds every value and attaches the listeners.
        invalidateAll()
    }

    /**
     * Checks its own flags under the lock, then releases the lock before asking the four included
     * bindings, so a child with pending work is enough to report true.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return detailsBinding.hasPendingBindings() ||
            destinationBinding.hasPendingBindings() ||
            extraBinding.hasPendingBindings() ||
            originBinding.hasPendingBindings()
    }


    /**
     * Sets the flags to exactly 0x20 rather than OR-ing, because 0x20 alone already triggers every
     * block. The children are invalidated as well, so the trailing executePendingBindings calls in
     * executeBindings rebind them in the same pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        detailsBinding.invalidateAll()
        destinationBinding.invalidateAll()
        extraBinding.invalidateAll()
        originBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Maps each observed include slot to its handler: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4 and 3
     * sets 0x8. Unknown slot ids return false, meaning no rebind is needed. None of these four
     * bits gates a block in executeBindings; they keep hasPendingBindings true until the next pass
     * clears them.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return this.onChangeLegStation(fieldId)
            }
            1 -> {
                return this.onChangeStation(fieldId)
            }
            2 -> {
                return this.onChangeSeats(fieldId)
            }
            3 -> {
                return this.onChangeExtras(fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 (the whole-object change id) sets the bit and returns true. Any specific
     * property id returns false and leaves the flags as they were.
     */
    fun onChangeStation(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeSeats(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Same pattern as onChangeStation, for slot 0 and bit 0x1.
     */
    fun onChangeLegStation(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeExtras(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * The cast throws ClassCastException for a non-null value of another type. Null is accepted,
     * and the next pass then clears the bound texts and hides the toggled views. This sets 0x10,
     * which the 0x30 test picks up, but not 0x20, so the listeners are not re-attached. Always
     * returns true.
     */
    override fun setVariable(value: Any?): Boolean {
        tripItem = value as TicketTripLegViewModel?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(2)
        requestRebind()
        return true
    }

    companion object {

        // Included layouts occupy binding slots 16 to 19
        @JvmField
        val sIncludes: f_2 = f_2(23).apply {
            // Slot 1 hosts four includes at slots 16 to 19, paired index by index with their
            // layouts and tags. Slots 17 and 19 reuse the same station layout, and 23 is the total
            // slot count, also passed to mapBindings.
            this.setIncludes(
                1,
                intArrayOf(16, 17, 18, 19),
                intArrayOf(
                    LayoutRes.item_ticket_trip_leg_line,
                    LayoutRes.item_ticket_trip_leg_station,
                    LayoutRes.view_ticket_trip_leg_seats, LayoutRes.item_ticket_trip_leg_station
                ),
                arrayOf(
                    "item_ticket_trip_leg_line",
                    "item_ticket_trip_leg_station",
                    "view_ticket_trip_leg_seats",
                    "item_ticket_trip_leg_station"
                )
            )
        }

        /**
         * These views are reached only by id and land in slots 20 to 22. No code in this class
         * reads those slots.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            this.put(ViewIdRes.vtl_select_leg_icon, 20)
            this.put(ViewIdRes.ittl_circle_connection, 21)
            this.put(ViewIdRes.ittl_arrival_circle, 22)
        }
    }

    /**
     * Public entry point. mapBindings walks the root hierarchy and fills a 23-element array using
     * the include and id tables above. The private constructor then casts that array slot by slot,
     * so a layout with different slot types fails there with ClassCastException.
     */
    constructor(root: View) : this(
        root,
        x_2.mapBindings(root, 23, sIncludes, sViewsWithIds)
    )


    override fun executeBindings() {
        var hasDepartureStation: Boolean
        var hasOperatorLabel: Boolean
        var arrivalTimeText: CharSequence?
        var operatorInfo: OperatorInfo?
        var orderNumber: String?
        var departureTime: String?
        var iconRes: Int
        var arrivalTime: String?
        var isStationHandoutSurveyShown: Boolean
        var hasDepartureStationChanged: Boolean
        var showNavigation: Boolean
        var showNavigation2: Boolean
        var hasArrivalStation: Boolean
        var hasArrivalStationChanged: Boolean
        var departureStationUi: TicketDetailsUiState?
        var departureTimeText: CharSequence?
        var arrivalStationUi: TicketDetailsUiState?
        var lineDirection: String?
        var departureStationRaw: SpannedString?
        var operatorLabel: String?
        var hasOrderNumber: Boolean
        var seatInfoUi: SeatMapPresenter?
        var arrivalStationRaw: SpannedString?
        var countryCode: String?
        var countryCode2: String?
        var hasLineDirection: Boolean
        // The flags are read and cleared atomically. A change that arrives while views are being
        // set therefore marks new bits and triggers another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = tripItem
        // 0x30 covers both a view-model change (0x10) and a full rebind (0x20). If neither bit is
        // set, or the view model is null, every value falls back to null, false or 0.
        if ((dirtyFlags and 0x30L) != 0L && viewModel != null) {
            hasOperatorLabel = viewModel.hasOperatorLabel
            arrivalTimeText = viewModel.arrivalTimeText
            hasDepartureStation = viewModel.hasDepartureStation
            operatorInfo = viewModel.operatorInfo
            orderNumber = viewModel.orderNumber
            departureTime = viewModel.departureTime
            iconRes = viewModel.iconRes
            arrivalTime = viewModel.arrivalTime
            hasDepartureStationChanged = viewModel.hasDepartureStationChanged
            hasArrivalStation = viewModel.hasArrivalStation
            hasArrivalStationChanged = viewModel.hasArrivalStationChanged
            departureStationUi = viewModel.departureStationUi
            departureTimeText = viewModel.departureTimeText
            arrivalStationUi = viewModel.arrivalStationUi
            arrivalStationRaw = viewModel.arrivalStationRaw
            operatorLabel = viewModel.operatorLabel
            departureStationRaw = viewModel.departureStationRaw
            seatInfoUi = viewModel.seatInfoUi
            hasOrderNumber = viewModel.hasOrderNumber
            lineDirection = viewModel.lineDirection
            hasLineDirection = viewModel.hasLineDirection
        } else {
            iconRes = 0
            seatInfoUi = null
            arrivalTime = null
            lineDirection = null
            hasArrivalStationChanged = false
            departureStationRaw = null
            arrivalTimeText = null
            departureTimeText = null
            orderNumber = null
            operatorInfo = null
            hasOperatorLabel = false
            arrivalStationUi = null
            arrivalStationRaw = null
            hasArrivalStation = false
            departureStationUi = null
            operatorLabel = null
            departureTime = null
            hasDepartureStation = false
            hasLineDirection = false
            hasDepartureStationChanged = false
            hasOrderNumber = false
        }
        // Unpacks the station sub-states. A null departureStationUi gives false for the survey and
        // navigation flags, which hides footerLayout, divider and notesView. Example: a departure
        // state with showNavigation = true and a null arrival state shows notesView with the
        // departure country code and hides descriptionView.
        if ((dirtyFlags and 0x30L) != 0L) {
            if (departureStationUi == null) {
                isStationHandoutSurveyShown = false
                showNavigation2 = false
                countryCode2 = null
            } else {
                isStationHandoutSurveyShown = departureStationUi.isStationHandoutSurveyShown
                showNavigation2 = departureStationUi.showNavigation
                countryCode2 = departureStationUi.countryCode
            }
            if (arrivalStationUi == null) {
                showNavigation = false
                countryCode = null
            } else {
                showNavigation = arrivalStationUi.showNavigation
                countryCode = arrivalStationUi.countryCode
            }
        } else {
            countryCode = null
            countryCode2 = null
            isStationHandoutSurveyShown = false
            showNavigation = false
            showNavigation2 = false
        }
        // The origin include receives the arrival state and the destination include receives the
        // departure state. descriptionView shows the arrival country code and notesView the
        // departure one, each gated by its own showNavigation flag.
        if ((dirtyFlags and 0x30L) != 0L) {
            originBinding.setStation(arrivalStationUi)
            UiHelpers.setVisibleOrGone(descriptionView, showNavigation)
            descriptionView.setText(countryCode)
            TripUtils.setTextIfChanged(nameView, arrivalStationRaw)
            ImageBindingAdapter.setImageResource(iconView, iconRes)
            destinationBinding.setStation(departureStationUi)
            UiHelpers.setVisibleOrGone(notesView, showNavigation2)
            notesView.setText(countryCode2)
            TripUtils.setTextIfChanged(durationView, departureStationRaw)
            detailsBinding.setOperatorInfo(operatorInfo)
            TripUtils.setTextIfChanged(priceLabelView, arrivalTime)
            // Each text view here is paired with one visibility flag. For example, priceLabelView
            // shows arrivalTime but is toggled by hasArrivalStation.
            UiHelpers.setVisibleOrGone(priceLabelView, hasArrivalStation)
            // footerLayout (the station handout survey row) and divider share
            // isStationHandoutSurveyShown, so they appear and disappear together.
            UiHelpers.setVisibleOrGone(
                footerLayout,
                isStationHandoutSurveyShown
            )
            TripUtils.setTextIfChanged(timeView, operatorLabel)
            UiHelpers.setVisibleOrGone(timeView, hasOperatorLabel)
            TripUtils.setTextIfChanged(dayView, departureTime)
            UiHelpers.setVisibleOrGone(
                dayView,
                hasDepartureStation
            )
            // arrivalView and seatView show the changed-time texts and are visible only when
            // hasArrivalStationChanged or hasDepartureStationChanged, respectively, is true.
            TripUtils.setTextIfChanged(arrivalView, arrivalTimeText)
            UiHelpers.setVisibleOrGone(arrivalView, hasArrivalStationChanged)
            TripUtils.setTextIfChanged(seatView, departureTimeText)
            UiHelpers.setVisibleOrGone(seatView, hasDepartureStationChanged)
            extraBinding.setData(seatInfoUi)
            UiHelpers.setVisibleOrGone(infoView, hasLineDirection)
            infoView.setText(lineDirection)
            UiHelpers.setVisibleOrGone(
                divider,
                isStationHandoutSurveyShown
            )
            TripUtils.setTextIfChanged(codeView, orderNumber)
            UiHelpers.setVisibleOrGone(codeView, hasOrderNumber)
        }
        // Listeners are attached only on a full rebind (0x20), such as the one invalidateAll in
        // init triggers. They read tripItem when fired, so a later setVariable does not need to
        // re-attach them.
        if ((dirtyFlags and 0x20L) != 0L) {
            descriptionView.setOnLinkClickCallBackListener { mSubtitleExpandCallback.onAction() }
            descriptionView.setExpandableTextViewCallbackListener(mStationExpandCallback)
            notesView.setExpandableTextViewCallbackListener(mSeatsExpandCallback)
            notesView.setOnLinkClickCallBackListener { mTextExpandCallback.onAction() }
            footerLayout.setOnClickListener(mConnectionClickCallback)
            infoView.setOnClickListener(mIconClickCallback)
            infoView.setOnLinkClickCallBackListener { mDetailsClickCallback.onAction() }
        }
        // The children run after their data was set above, so they bind in this same pass. They
        // also run when only a child bit (0x1 to 0x8) was dirty.
        detailsBinding.executePendingBindings()
        destinationBinding.executePendingBindings()
        extraBinding.executePendingBindings()
        originBinding.executePendingBindings()
    }


    /**
     * Handles the ids given to the ExpandListener callbacks. Id 2 tracks the departure state's
     * station name, and id 4 tracks the arrival state's departureStationName field, both under
     * "Ticket Details". Id 7 tracks the view model's transferLabel. A null tripItem or station
     * state sends nothing, and other ids are ignored.
     */
    override fun onIndexChanged(index: Int) {
        when (index) {
            2 -> {
                var departureStationUi: TicketDetailsUiState? = null
                if (tripItem != null) {
                    departureStationUi = tripItem!!.departureStationUi
                }
                if (departureStationUi != null) {
                    departureStationUi.flixAnalytics.track(
                        TypedTrackingEvent(
                            "Ticket Details",
                            departureStationUi.departureStationName
                        )
                    )
                }
            }
            4 -> {
                var arrivalStationUi: TicketDetailsUiState? = null
                if (tripItem != null) {
                    arrivalStationUi = tripItem!!.arrivalStationUi
                }
                if (arrivalStationUi != null) {
                    arrivalStationUi.flixAnalytics.track(
                        TypedTrackingEvent(
                            "Ticket Details",
                            arrivalStationUi.departureStationName
                        )
                    )
                }
            }
            7 -> {
                if (tripItem != null) {
                    val transferLabel = tripItem!!.transferLabel

                    tripItem!!.analytics.track(
                        TypedTrackingEvent(
                            "Ticket Details",
                            transferLabel
                        )
                    )
                }

            }
        }
    }

    /**
     * Position 3 comes from the footerLayout click and position 6 from the infoView click.
     */
    override fun onItemClick(sender: View, position: Int) {
        when (position) {
            3 -> {
                // Marks the station handout survey visited for this order only when the departure
                // station uuid is non-null and listed among the legs with a visible survey. The
                // tracking call below runs either way.
                tripItem?.let { item ->
                    val location = item.ticketDetails.departureStation.uuid
                    if (location != null && item.isStationHandoutSurveyVisible.containsLegUuid(location)) {
                        item.stationHandoutSurveyVisitedPreference.forOrder(item.orderReference)
                            .setVisited(true)
                    }
                    item.analytics.track(ProviderHolder(AnalyticsScreen.TICKET_SCREEN, 28))
                    // departureStationUi must be non-null here, or !! throws. footerLayout, the
                    // click source, is visible only when departureStationUi is non-null and its
                    // survey is shown.
                    val countryCode = item.departureStationUi!!.countryCode
                    // The first web URL found in the departure country-code text, which notesView
                    // also shows, goes to formatTimeLabel. If the text contains no URL, the click
                    // only tracks.
                    val urls = ShortLinkResolver.extractWebUrls(countryCode)
                    urls.firstOrNull()?.let { item.formatTimeLabel.invoke(it) }
                }
            }
            // Position 6 only sends the tracking event, and does nothing when tripItem is null.
            6 -> {
                tripItem?.let { item ->
                    item.analytics.track(TrackingEvent(ScreenType.TICKET_DETAILS, 5))
                }
            }
        }
    }
}
