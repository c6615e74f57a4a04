/*
 * Binds a RebookingViewModel to the upcoming-trip card. executeBindings reads the view model's
 * observables, registers for their changes and pushes the values into the text, image and
 * visibility of the views. In the same pass, three included layouts (departure, goButton,
 * placeholderBinding) receive their child models and are rebound. State is shared through
 * mDirtyFlags: setViewModel sets 0x1000, invalidateAll sets 0x2000, and a change to a registered
 * observable sets that observable's bit via onFieldChange, all under the instance lock. Clicks on
 * four views come back through onItemClick, which reads the current view model at click time
 * before tracking analytics and emitting events or launching coroutines.
 */
package app.ui.binding

import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.R
import app.event.ConsumableEvent
import app.installment.UiHelpers
import app.postbooking.PostBookingLuggageStore
import app.provider.ProviderHolder
import app.tripdetails.GoToQrCode
import app.tripdetails.GoToRti
import app.tripdetails.GoToTripDetails
import app.tripdetails.StationVisibilityTracker
import app.tripdetails.RebookingViewModel
import app.tripdetails.TripDetailsViewModel
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import app.util.mappers.ModelMappers
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch

class UpcomingTripBinding : TripDetailsBinding, ViewPositionListener {
    /**
     * Included placeholder binding taken from slot 17. hasPendingBindings, invalidateAll,
     * setLifecycleOwner and executeBindings dereference it with !!, so the layout must supply it.
     */
    val placeholderBinding: ShimmerPlaceholderBinding?
    val tripCard: MaterialCardView
    /**
     * Created once in the constructor and attached to the views whenever a pass sees the 0x2000
     * bit.
     */
    val buttonPrimaryCallback: ClickListener
    val buttonSecondaryCallback: ClickListener
    val actionButtonCallback: ClickListener
    val contentFrameCallback: ClickListener
    // Pending-update bits; invalidateAll() sets 0x2000 to rebind everything.
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings walks the inflated tree into a 22-slot array, using sIncludes and sViewsWithIds
     * to place included layouts and id-only views; the private constructor then casts the slots by
     * index.
     */
    constructor(view: View) : this(view, mapBindings(view, 22, sIncludes, sViewsWithIds))

    /**
     * The slot indexes cast here must agree with sIncludes (15, 16, 17) and with the slots
     * mapBindings assigns, or the casts throw ClassCastException.
     */
    private constructor(view: View, bindings: Array<Any?>) : super(
        null,
        view,
        bindings[10] as ConstraintLayout,
        bindings[9] as Flow,
        bindings[6] as TextView,
        bindings[15] as DepartureBinding,
        bindings[7] as Button,
        bindings[16] as AbstractGoButtonBinding,
        bindings[13] as ImageView,
        bindings[12] as FrameLayout,
        bindings[14] as Chip,
        bindings[8] as Button,
        bindings[5] as Chip,
        bindings[11] as MaterialButton,
        bindings[3] as TextView,
        bindings[4] as TextView
    ) {
        (bindings[0] as FrameLayout).setTag(null)
        placeholderBinding = bindings[17] as ShimmerPlaceholderBinding?
        setContainedBinding(placeholderBinding)
        tripCard = bindings[1] as MaterialCardView
        // Each setTag(null) clears the tag that mapBindings used to find the view, and each
        // setContainedBinding links an included binding to this one.
        tripCard.setTag(null)
        (bindings[2] as ConstraintLayout).setTag(null)
        root.setTag(null)
        flDepartureArrivalBindings.setTag(null)
        tvTripTitle.setTag(null)
        setContainedBinding(departure)
        actionButton.setTag(null)
        setContainedBinding(goButton)
        ivTicketIcon.setTag(null)
        contentFrame.setTag(null)
        chipPrimary.setTag(null)
        buttonSecondary.setTag(null)
        chipSecondary.setTag(null)
        tdsPrimaryButton.setTag(null)
        tdsPrimaryText.setTag(null)
        tdsSecondaryText.setTag(null)
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(view)
        // The first argument is the sourceId that onItemClick switches on: 1 actionButton, 2
        // buttonSecondary, 3 tdsPrimaryButton, 4 contentFrame. Change both places together.
        buttonPrimaryCallback = ClickListener(3, 3, this)
        buttonSecondaryCallback = ClickListener(2, 3, this)
        actionButtonCallback = ClickListener(1, 3, this)
        contentFrameCallback = ClickListener(4, 3, this)
        // Runs last, so the first executeBindings sees 0x2000, binds every view and attaches the
        // click listeners; until then mDirtyFlags holds its -1 initial value.
        invalidateAll()
    }

    /**
     * Returns true if this binding has any bit set or any included binding has pending work. The
     * own flags are read under the lock; the children are checked outside it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (departure.hasPendingBindings()) {
            return true
        }
        if (goButton.hasPendingBindings()) {
            return true
        }
        if (placeholderBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the flags rather than ORing them. 0x2000 is part of every mask executeBindings
     * tests, so this bit alone makes every block run, including listener attachment, and each
     * child is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8192L
        }
        departure.invalidateAll()
        goButton.invalidateAll()
        placeholderBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateRegistration in executeBindings: 1 isRtiButtonVisible,
     * 2 luggageVisible, 5 showRebookingAction, 6 stationName, 7 tripDate, 9 isLoading, 10 tripId,
     * 11 rtiButtonText. Returning true makes the base class schedule a rebind; unknown ids return
     * false.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                obj as ObservableInt?
                return onChangeViewModelTitle(fieldId)
            }
            1 -> {
                obj as ObservableBoolean?
                return onChangeViewModelFlag(fieldId)
            }
            2 -> {
                obj as ObservableBoolean?
                return onChangeViewModelLabel(fieldId)
            }
            3 -> {
                obj as ObservableInt?
                return onChangeViewModelPrice(fieldId)
            }
            4 -> {
                obj as DepartureBinding?
                return onChangeViewModelNote(fieldId)
            }
            5 -> {
                obj as ObservableBoolean?
                return onChangeViewModelSubtitle(fieldId)
            }
            6 -> {
                obj as ObservableField<*>?
                return onChangeViewModelImage(fieldId)
            }
            7 -> {
                obj as ObservableField<*>?
                return onChangeViewModelDate(fieldId)
            }
            8 -> {
                obj as AbstractGoButtonBinding?
                return onChangeViewModelBadge(fieldId)
            }
            9 -> {
                obj as ObservableBoolean?
                return onChangeViewModelIcon(fieldId)
            }
            10 -> {
                obj as ObservableField<*>?
                return onChangeViewModelStatus(fieldId)
            }
            11 -> {
                obj as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x800L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * fieldId 0 is the id an observable sends when its whole value is set. Only then is the bit
     * set and true returned; any other property id is ignored and schedules nothing.
     */
    fun onChangeViewModelPrice(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelDate(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Reached for id 5 (showRebookingAction); 0x20 reruns the four-view visibility block in
     * executeBindings.
     */
    fun onChangeViewModelSubtitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Reached for id 2 (luggageVisible); 0x4 reruns the chipSecondary block.
     */
    fun onChangeViewModelLabel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelIcon(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelImage(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Reached for id 1 (isRtiButtonVisible); 0x2 reruns the root visibility block.
     */
    fun onChangeViewModelFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelNote(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelBadge(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Passes the same owner down to the three included bindings.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        departure.setLifecycleOwner(lifecycleOwner)
        goButton.setLifecycleOwner(lifecycleOwner)
        placeholderBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Any variable id is treated as the view model. A value that is not a RebookingViewModel
     * throws ClassCastException at the cast.
     */
    override fun setVariable(variable: Any?): Boolean {
        setViewModel(variable as RebookingViewModel?)
        return true
    }

    /**
     * Stores the model in detail and sets 0x1000, which every field mask includes. The next pass
     * therefore re-reads each observable from the new model and re-registers on it; a null
     * observable drops the old registration.
     */
    override fun setViewModel(viewModel: RebookingViewModel?) {
        this.detail = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives while views are
     * being updated sets a fresh bit for the next pass instead of being lost. Values are read
     * first, defaulting to false or null when the model or an observable is missing, and are then
     * applied block by block.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = detail
        var secondaryChipVisible = false
        var actionsVisible = false
        var actionsHidden = false
        var rtiButtonText: String? = null
        var qrCodeBitmap: Bitmap? = null
        var rtiAvailable = false
        var cardVisible = false
        var luggageModel: PostBookingLuggageStore? = null
        var subtitle: String? = null
        var title: String? = null
        var findStationModel: TripDetailsViewModel? = null
        var placeholderModel: StationVisibilityTracker? = null
        if ((dirtyFlags and 0x3eefL) != 0L) {
            // The three child models are re-read only for a new view model or a full invalidation.
            // With a null view model they stay null, and the included bindings are handed null
            // below.
            if ((dirtyFlags and 0x3000L) != 0L && viewModel != null) {
                luggageModel = viewModel.postBookingAdditionalLuggageUiModel
                findStationModel = viewModel.stationLocationUiModel
                placeholderModel = viewModel.upcomingTripPlaceHolderUiModel
            }
            if ((dirtyFlags and 0x3004L) != 0L) {
                val viewModelSecondaryChipVisible = viewModel?.luggageVisible
                // Registering inside each block keeps the listener on the current observable: a
                // new model's field replaces the old registration, and a null one removes it.
                updateRegistration(2, viewModelSecondaryChipVisible)
                if (viewModelSecondaryChipVisible != null) {
                    secondaryChipVisible = viewModelSecondaryChipVisible.get()
                }
            }
            if ((dirtyFlags and 0x3020L) != 0L) {
                val viewModelActionsVisible = viewModel?.showRebookingAction
                updateRegistration(5, viewModelActionsVisible)
                if (viewModelActionsVisible != null) {
                    actionsVisible = viewModelActionsVisible.get()
                }
                // Computed inside this block, so a null showRebookingAction makes actionsHidden
                // true. contentFrame is then shown while the other three views in that block get
                // false.
                actionsHidden = !actionsVisible
            }
            // Reads tripRtiUiModel once for both RTI bits. Example: a text-only change gives
            // 0x800, which passes 0x3802 and 0x3800 but not 0x3002, so only the text of
            // tdsPrimaryButton is rebound.
            if ((dirtyFlags and 0x3802L) != 0L) {
                val rtiModel = viewModel?.tripRtiUiModel
                if ((dirtyFlags and 0x3002L) != 0L) {
                    val rtiModelAvailable = rtiModel?.isRtiButtonVisible
                    updateRegistration(1, rtiModelAvailable)
                    if (rtiModelAvailable != null) {
                        rtiAvailable = rtiModelAvailable.get()
                    }
                }
                if ((dirtyFlags and 0x3800L) != 0L) {
                    val rtiModelButtonText = rtiModel?.rtiButtonText
                    updateRegistration(11, rtiModelButtonText)
                    if (rtiModelButtonText != null) {
                        rtiButtonText = rtiModelButtonText.get()
                    }
                }
            }
            if ((dirtyFlags and 0x3040L) != 0L) {
                val viewModelQrCodeBitmap = viewModel?.stationName
                updateRegistration(6, viewModelQrCodeBitmap)
                if (viewModelQrCodeBitmap != null) {
                    qrCodeBitmap = viewModelQrCodeBitmap.get()
                }
            }
            if ((dirtyFlags and 0x3080L) != 0L) {
                val viewModelSubtitle = viewModel?.tripDate
                updateRegistration(7, viewModelSubtitle)
                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.get()
                }
            }
            if ((dirtyFlags and 0x3200L) != 0L) {
                val viewModelCardVisible = viewModel?.isLoading
                updateRegistration(9, viewModelCardVisible)
                if (viewModelCardVisible != null) {
                    cardVisible = viewModelCardVisible.get()
                }
            }
            if ((dirtyFlags and 0x3400L) != 0L) {
                val viewModelTitle = viewModel?.tripId
                updateRegistration(10, viewModelTitle)
                if (viewModelTitle != null) {
                    title = viewModelTitle.get()
                }
            }
        }
        // Example: if only luggageVisible changed, the flags are 0x4. 0x4 & 0x3000 is 0, so the
        // included bindings keep their models and, of the apply blocks, only the chipSecondary one
        // runs.
        if ((dirtyFlags and 0x3000L) != 0L) {
            placeholderBinding!!.setPlaceholder(placeholderModel)
            departure.setViewModel(findStationModel)
            goButton.setData(luggageModel)
        }
        if ((dirtyFlags and 0x3200L) != 0L) {
            UiHelpers.setVisibleOrGone(tripCard, cardVisible)
        }
        if ((dirtyFlags and 0x3002L) != 0L) {
            UiHelpers.setVisibleOrGone(root, rtiAvailable)
        }
        if ((dirtyFlags and 0x3020L) != 0L) {
            UiHelpers.setVisibleOrGone(tvTripTitle, actionsVisible)
            UiHelpers.setVisibleOrGone(actionButton, actionsVisible)
            UiHelpers.setVisibleOrGone(contentFrame, actionsHidden)
            UiHelpers.setVisibleOrGone(chipPrimary, actionsVisible)
        }
        // Listeners are attached only on full invalidation. A model swap needs no new listener,
        // because onItemClick reads detail at click time.
        if ((dirtyFlags and 0x2000L) != 0L) {
            actionButton.setOnClickListener(actionButtonCallback)
            contentFrame.setOnClickListener(contentFrameCallback)
            buttonSecondary.setOnClickListener(buttonSecondaryCallback)
            tdsPrimaryButton.setOnClickListener(buttonPrimaryCallback)
        }
        if ((dirtyFlags and 0x3040L) != 0L) {
            ivTicketIcon.setImageBitmap(qrCodeBitmap)
        }
        if ((dirtyFlags and 0x3004L) != 0L) {
            UiHelpers.setVisibleOrGone(chipSecondary, secondaryChipVisible)
        }
        if ((dirtyFlags and 0x3800L) != 0L) {
            TextViewBindingAdapter.setText(tdsPrimaryButton, rtiButtonText)
        }
        if ((dirtyFlags and 0x3400L) != 0L) {
            TextViewBindingAdapter.setText(tdsPrimaryText, title)
        }
        if ((dirtyFlags and 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(tdsSecondaryText, subtitle)
        }
        // Runs the included bindings' pending work within this pass, after they were handed new
        // models above.
        executeBindingsOn(departure)
        executeBindingsOn(goButton)
        executeBindingsOn(placeholderBinding)
    }

    /**
     * sourceId comes from the ClickListener fields. Every branch re-reads detail and does nothing
     * when it is null.
     */
    override fun onItemClick(view: View, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = detail
                if (viewModel != null) {
                    viewModel.analytics.track(ProviderHolder(27))
                    // On the view model's own (main) scope: the link is read from the order store off
                    // the main thread, and the event is set on it.
                    viewModel.scope.launch {
                        viewModel.openRebookingUrl()
                    }
                }
            }
            2 -> {
                val viewModel = detail
                if (viewModel != null) {
                    viewModel.analytics.track(ProviderHolder(15))
                    // Emitted synchronously on the calling thread, carrying the order uid and the
                    // trip uid.
                    viewModel.mutableEvents.value = ConsumableEvent(
                        GoToTripDetails(viewModel.order.orderUid, viewModel.orderTrip.tripUid)
                    )
                }
            }
            3 -> {
                val viewModel = detail
                if (viewModel != null) {
                    val rtiModel = viewModel.tripRtiUiModel
                    if (rtiModel != null) {
                        // The route list is built and posted from ioDispatcher. The tracking call
                        // below runs as soon as the launch is queued, without waiting for it. With
                        // no tripRtiUiModel, nothing is tracked or posted.
                        viewModel.scope.launch(viewModel.ioDispatcher) {
                            rtiModel.navigationEventSource.postValue(
                                ConsumableEvent(GoToRti(rtiModel.getTripMetadata.toRouteList(rtiModel.trip), rtiModel.orderReference))
                            )
                        }
                        viewModel.analytics.track(ProviderHolder(25))
                    }
                }
            }
            // The bitmap is read from the observable at click time, not from the value last bound
            // to ivTicketIcon.
            4 -> {
                val viewModel = detail
                if (viewModel != null) {
                    viewModel.analytics.track(ProviderHolder(14))
                    viewModel.mutableEvents.value = ConsumableEvent(
                        GoToQrCode(
                            ModelMappers.resolveLabel(viewModel.order),
                            viewModel.stationName.get(),
                            viewModel.orderTrip.spansMultipleRegions
                        )
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(22).apply {
            setIncludes(
                0, intArrayOf(17), intArrayOf(R.layout.view_upcoming_trip_placeholder),
                arrayOf("view_upcoming_trip_placeholder")
            )
            setIncludes(
                2, intArrayOf(15, 16),
                intArrayOf(R.layout.view_find_station, R.layout.view_post_booking_additional_luggage_home),
                arrayOf("view_find_station", "view_post_booking_additional_luggage_home")
            )
        }

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.vut_cut_left_guideline, 18)
            put(R.id.vut_trip_header, 19)
            put(R.id.vut_buttons_space, 20)
            put(R.id.vut_buttons_space_2, 21)
        }
    }
}
