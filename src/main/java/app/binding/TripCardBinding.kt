/*
 * Keeps a trip card's views in step with a TripViewModel through data binding. Each observable
 * field of the view model owns one bit of a dirty mask, and executeBindings reads only the fields
 * whose bits are set, then pushes them into the card's text, visibility, accessibility-count and
 * progress views. Change callbacks from the observables arrive in onFieldChange, which routes by
 * local field id to a handler that sets the matching bit. setViewModel and invalidateAll set
 * higher bits that force every field to be re-read. Two click listeners route taps back into
 * onClick, which dispatches an action and posts an event on the view model.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.baseAdapters.BR
import app.R
import app.accessibility.TextAccessibilityAdapter
import callback.ClickHandler as BindingContract
import app.event.ConsumableEvent
import app.events2.MultiTypeHolder
import app.installment.UiHelpers
import callback.ClickListener
import app.util.ImageBindingAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import trip.GoToStopsAndTimes
import trip.ShareTripDetails
import trip.TripViewModel
import app.trip.seats.TrackerConfig

/**
 * The bindings array holds the views found by mapBindings in slot order. Slots 1 to 8 go to the
 * base class in the order its constructor takes them, slots 0 and 9 stay here as mboundView0 and
 * mboundView9, and slot 10 holds the barrier.
 */
class TripCardBinding private constructor(root: View, bindings: Array<Any?>) :
    PaymentSubmitBindingBase(null, root, bindings[4] as TextView?, bindings[6] as TextView?, bindings[5] as TextView?, bindings[1] as TextView?, bindings[3] as TextView?, bindings[2] as TextView?, bindings[7] as LinearProgressIndicator?, bindings[8] as MaterialButton?), BindingContract {

  /**
   * Scans the layout under root for 11 bound views; sViewsWithIds adds the barrier by its view id
   * so it lands in slot 10.
   */
  constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 11, null, sViewsWithIds))

  /**
   * Mask of pending work. Bits 0x1 to 0x1000 each mark one view-model field, 0x2000 marks a new
   * view model and 0x4000 a full invalidation. Starting at -1 sets every bit, but the init block
   * replaces it through invalidateAll before any pass runs. Every read and write goes through
   * synchronized(this).
   */
  private var mDirtyFlags: Long = -1

  private val mboundView0: MaterialCardView

  /**
   * Text view in slot 9; its visibility follows shareVisible and it gets the first click listener.
   */
  private val mboundView9: TextView

  /**
   * Built once in init and attached only when bit 0x4000 is set, so binding a new view model
   * reuses the same listeners.
   */
  private val androidViewViewOnClickListenern1: ClickListener
  private val androidViewViewOnClickListenern2: ClickListener

  override fun executeBindings() {
    var dirtyFlags: Long
    // Takes the pending bits and clears them in one locked step. A field change that arrives while
    // views are being updated then sets a fresh bit and causes another pass instead of being lost.
    synchronized(this@TripCardBinding) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    // The view model is read once, after the flags are taken, so every field in this pass comes
    // from the same object.
    val viewModel = this.viewModel

    // These defaults remain when the view model or one of its fields is null. Binding a null view
    // model therefore pushes null text, false visibility flags, 0 accessibility counts and 0
    // progress into the views.
    var viewModelTitleText: CharSequence? = null
    var viewModelNameText: String? = null
    var viewModelPriceVisible: Boolean = false
    var viewModelDurationText: CharSequence? = null
    var viewModelDetailText: CharSequence? = null
    var viewModelDetailUnit: Int = 0
    var viewModelProgress: Int = 0
    var viewModelDurationUnit: Int = 0
    var viewModelTitleVisible: Boolean = false
    var viewModelBannerVisible: Boolean = false
    var viewModelPriceText: CharSequence? = null
    var viewModelShareVisible: Boolean = false
    var viewModelTimeText: String? = null

    // 0x7fff covers all fifteen bits. Each field check below ORs its own bit with 0x6000, so a new
    // view model or a full invalidation re-reads every field. Example: a title change sets only
    // 0x1, so only the first block runs, and below only titleView's text is rewritten.
    if ((dirtyFlags and 0x7fffL) != 0L) {
        if ((dirtyFlags and 0x6001L) != 0L) {
            val viewModelTitleTextField = viewModel?.titleText
            // Registering under local id 0 moves the change listener onto the current titleText
            // observable, dropping the previous one, and sends its later changes to onFieldChange
            // with id 0. The blocks below do the same for ids 1 to 12.
            updateRegistration(0, viewModelTitleTextField)
            if (viewModelTitleTextField != null) {
                viewModelTitleText = viewModelTitleTextField.get()
            }
        }
        if ((dirtyFlags and 0x6002L) != 0L) {
            val viewModelNameTextField = viewModel?.nameText
            updateRegistration(1, viewModelNameTextField)
            if (viewModelNameTextField != null) {
                viewModelNameText = viewModelNameTextField.get()
            }
        }
        if ((dirtyFlags and 0x6004L) != 0L) {
            val viewModelPriceVisibleField = viewModel?.priceVisible
            updateRegistration(2, viewModelPriceVisibleField)
            if (viewModelPriceVisibleField != null) {
                viewModelPriceVisible = viewModelPriceVisibleField.get()
            }
        }
        if ((dirtyFlags and 0x6008L) != 0L) {
            val viewModelDurationTextField = viewModel?.durationText
            updateRegistration(3, viewModelDurationTextField)
            if (viewModelDurationTextField != null) {
                viewModelDurationText = viewModelDurationTextField.get()
            }
        }
        if ((dirtyFlags and 0x6010L) != 0L) {
            val viewModelDetailTextField = viewModel?.detailText
            updateRegistration(4, viewModelDetailTextField)
            if (viewModelDetailTextField != null) {
                viewModelDetailText = viewModelDetailTextField.get()
            }
        }
        if ((dirtyFlags and 0x6020L) != 0L) {
            val viewModelDetailUnitField = viewModel?.detailUnit
            updateRegistration(5, viewModelDetailUnitField)
            if (viewModelDetailUnitField != null) {
                viewModelDetailUnit = viewModelDetailUnitField.get()
            }
        }
        if ((dirtyFlags and 0x6040L) != 0L) {
            val viewModelProgressField = viewModel?.progress
            updateRegistration(6, viewModelProgressField)
            if (viewModelProgressField != null) {
                viewModelProgress = viewModelProgressField.get()
            }
        }
        if ((dirtyFlags and 0x6080L) != 0L) {
            val viewModelDurationUnitField = viewModel?.durationUnit
            updateRegistration(7, viewModelDurationUnitField)
            if (viewModelDurationUnitField != null) {
                viewModelDurationUnit = viewModelDurationUnitField.get()
            }
        }
        if ((dirtyFlags and 0x6100L) != 0L) {
            val viewModelTitleVisibleField = viewModel?.titleVisible
            updateRegistration(8, viewModelTitleVisibleField)
            if (viewModelTitleVisibleField != null) {
                viewModelTitleVisible = viewModelTitleVisibleField.get()
            }
        }
        if ((dirtyFlags and 0x6200L) != 0L) {
            val viewModelBannerVisibleField = viewModel?.bannerVisible
            updateRegistration(9, viewModelBannerVisibleField)
            if (viewModelBannerVisibleField != null) {
                viewModelBannerVisible = viewModelBannerVisibleField.get()
            }
        }
        if ((dirtyFlags and 0x6400L) != 0L) {
            val viewModelPriceTextField = viewModel?.priceText
            updateRegistration(10, viewModelPriceTextField)
            if (viewModelPriceTextField != null) {
                viewModelPriceText = viewModelPriceTextField.get()
            }
        }
        if ((dirtyFlags and 0x6800L) != 0L) {
            val viewModelShareVisibleField = viewModel?.shareVisible
            updateRegistration(11, viewModelShareVisibleField)
            if (viewModelShareVisibleField != null) {
                viewModelShareVisible = viewModelShareVisibleField.get()
            }
        }
        // timeText uses mask 0x7000: its own bit 0x1000 plus the two shared bits. Its change is
        // handled inline in onFieldChange rather than in a named handler.
        if ((dirtyFlags and 0x7000L) != 0L) {
            val viewModelTimeTextField = viewModel?.timeText
            updateRegistration(12, viewModelTimeTextField)
            if (viewModelTimeTextField != null) {
                viewModelTimeText = viewModelTimeTextField.get()
            }
        }
    }

    // The view updates use the same masks as the reads above, so a view is touched only when the
    // value it shows was just read. mboundView0, the card in slot 0, follows bannerVisible, so
    // this flag governs the whole card.
    if ((dirtyFlags and 0x6200L) != 0L) {
        UiHelpers.setVisibleOrGone(this@TripCardBinding.mboundView0, viewModelBannerVisible)
    }
    // In this code only invalidateAll sets 0x4000, so the listeners are attached on the first pass
    // after construction and not again when setViewModel sets 0x2000.
    if ((dirtyFlags and 0x4000L) != 0L) {
        this@TripCardBinding.mboundView9.setOnClickListener(androidViewViewOnClickListenern1)
        this@TripCardBinding.viewDetailsButton.setOnClickListener(androidViewViewOnClickListenern2)
    }
    // mboundView9's visibility follows shareVisible, bit 0x800.
    if ((dirtyFlags and 0x6800L) != 0L) {
        UiHelpers.setVisibleOrGone(this@TripCardBinding.mboundView9, viewModelShareVisible)
    }
    if ((dirtyFlags and 0x6002L) != 0L) {
        TextViewBindingAdapter.setText(this@TripCardBinding.nameView, viewModelNameText)
    }
    if ((dirtyFlags and 0x6008L) != 0L) {
        TextViewBindingAdapter.setText(this@TripCardBinding.durationView, viewModelDurationText)
    }
    // Duration text (0x8) and its accessibility count (0x80) have separate bits, so either can be
    // refreshed without rewriting the other.
    if ((dirtyFlags and 0x6080L) != 0L) {
        TextAccessibilityAdapter.setAccessibilityCount(this@TripCardBinding.durationView, viewModelDurationUnit)
    }
    if ((dirtyFlags and 0x6001L) != 0L) {
        TextViewBindingAdapter.setText(this@TripCardBinding.titleView, viewModelTitleText)
    }
    if ((dirtyFlags and 0x6100L) != 0L) {
        UiHelpers.setVisibleOrGone(this@TripCardBinding.titleView, viewModelTitleVisible)
    }
    if ((dirtyFlags and 0x7000L) != 0L) {
        TextViewBindingAdapter.setText(this@TripCardBinding.timeView, viewModelTimeText)
    }
    if ((dirtyFlags and 0x6010L) != 0L) {
        TextViewBindingAdapter.setText(this@TripCardBinding.detailView, viewModelDetailText)
    }
    // detailUnit (0x20) feeds the accessibility count of detailView independently of detailText
    // (0x10), mirroring the duration pair.
    if ((dirtyFlags and 0x6020L) != 0L) {
        TextAccessibilityAdapter.setAccessibilityCount(this@TripCardBinding.detailView, viewModelDetailUnit)
    }
    if ((dirtyFlags and 0x6400L) != 0L) {
        TextViewBindingAdapter.setText(this@TripCardBinding.priceView, viewModelPriceText)
    }
    // Price text (0x400) and price visibility (0x4) are likewise separate bits.
    if ((dirtyFlags and 0x6004L) != 0L) {
        UiHelpers.setVisibleOrGone(this@TripCardBinding.priceView, viewModelPriceVisible)
    }
    // The progress value is passed on exactly as read from the view model, with no clamping here.
    if ((dirtyFlags and 0x6040L) != 0L) {
        this@TripCardBinding.progressView.setProgress(viewModelProgress)
    }
  }

  override fun invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x4000 instead of OR-ing it in. Because every check
                // in executeBindings includes 0x4000, any bits dropped here lose nothing.
                mDirtyFlags = 16384
        }
        requestRebind()
  }

  /**
   * True while any bit is set, including right after construction until the first pass clears the
   * mask.
   */
  override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
  }

  override fun setVariable(variable: Any?): Boolean  {
        // Any variable is cast to TripViewModel?, so a value of another type throws
        // ClassCastException. Null is accepted and unbinds the view model. The variable is always
        // reported as handled.
        setViewModel(variable as TripViewModel?)
        return true
    }

    override fun setViewModel(viewModel: TripViewModel?) {
            this.viewModel = viewModel
        synchronized(this) {
                // 0x2000 is part of every field mask, so the next pass re-reads all fields from
                // the new view model and re-registers their observables. Property id 2 is then
                // announced to observers of this binding before a rebind is requested.
                mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Called when an observable registered under localFieldId changes. Ids 0 to 12 each mark their
     * own bit, but only when fieldId is BR._all, meaning the whole observable changed. Any other
     * fieldId, or an id above 12, returns false; a true result is what lets the base binding
     * schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelTitleText(fieldId)
            }
            1 -> {
                return onChangeViewModelNameText(fieldId)
            }
            2 -> {
                return onChangeViewModelPriceVisible(fieldId)
            }
            3 -> {
                return onChangeViewModelDurationText(fieldId)
            }
            4 -> {
                return onChangeViewModelDetailText(fieldId)
            }
            5 -> {
                return onChangeViewModelDetailUnit(fieldId)
            }
            6 -> {
                return onChangeViewModelProgress(fieldId)
            }
            7 -> {
                return onChangeViewModelDurationUnit(fieldId)
            }
            8 -> {
                return onChangeViewModelTitleVisible(fieldId)
            }
            9 -> {
                return onChangeViewModelBannerVisible(fieldId)
            }
            10 -> {
                return onChangeViewModelPriceText(fieldId)
            }
            11 -> {
                return onChangeViewModelShareVisible(fieldId)
            }
            // Same handling as the named handlers below, written inline for timeText with bit
            // 0x1000.
            12 -> {
                var changed = false
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x1000L
                            changed = true
                    }
                }
                return changed
            }
        }
        return false
    }
    /**
     * Marks the nameText bit 0x2. Like every handler below, it ignores changes reported for a
     * specific property id.
     */
    fun onChangeViewModelNameText(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelDurationText(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelDurationUnit(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelTitleText(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelDetailText(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelDetailUnit(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelPriceText(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelTitleVisible(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelPriceVisible(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelShareVisible(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        }
        return false
    }
    /**
     * bannerVisible's bit 0x200 drives mboundView0, so a change here can hide or show the entire
     * card.
     */
    fun onChangeViewModelBannerVisible(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        }
        return false
    }
    fun onChangeViewModelProgress(fieldId: Int): Boolean {
        when (fieldId) {
        BR._all -> {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        }
        return false
    }

    /**
     * Dispatches a tap by sourceId: 1 takes the stops-and-times path, 2 takes the share path, and
     * any other id does nothing. Both paths do nothing when no view model is bound. Both read the
     * view model at tap time rather than the one seen by the last binding pass.
     */
    override fun onClick(callbackArg: View, sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val viewModelTripId = viewModel.tripId
                    val viewModelSurveyPreferences = viewModel.surveyPreferences
                    // When tripId is null the survey flag is left alone, but the share still
                    // proceeds.
                    val viewModelTripIdJavaLangObjectNull = (viewModelTripId != null)

                    if (viewModelTripIdJavaLangObjectNull) {
                        viewModelSurveyPreferences.createSurveyVisitedFlag(viewModelTripId!!).setVisited(false)
                    }
                    val viewModelTripId1 = viewModel.tripId
                    if (viewModelTripId1 != null) {
                        val viewModelSurveyPreferencesCreateSurveyVisitedFlagViewModelTripId12 = viewModelSurveyPreferences.createSurveyVisitedFlag(viewModelTripId1)
                        viewModelSurveyPreferencesCreateSurveyVisitedFlagViewModelTripId12.setVisited(false)
                    }
                    val viewModelActions = viewModel.actions
                    // The tracker action is dispatched before the share event is posted.
                    val actionsDispatchTrackerConfigNew = TrackerConfig(28)

                    viewModelActions.applyAll(actionsDispatchTrackerConfigNew)
                    val viewModelEvents = viewModel.events
                    val viewModelTripInfo = viewModel.tripInfo
                    // tripInfo is converted by toParcelableTripInfo and then wrapped in
                    // ShareTripDetails and then ConsumableEvent before it is set on events.
                    val viewModelTripInfoJavaLangObjectNull = ImageBindingAdapter.toParcelableTripInfo(viewModelTripInfo)

                    val eventsSetValueShareTripDetailsEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo = ShareTripDetails(viewModelTripInfoJavaLangObjectNull)

                    val eventsSetValueNewConsumableEventNewShareTripDetailsEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo = ConsumableEvent(eventsSetValueShareTripDetailsEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo)

                    viewModelEvents.setValue(eventsSetValueNewConsumableEventNewShareTripDetailsEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo)
                }
            }
        } else {
            // This path has no tripId checks. It dispatches MultiTypeHolder(0) through actions,
            // then posts GoToStopsAndTimes with the converted tripInfo, in that order.
            val viewModel1 = this.viewModel
            if (viewModel1 != null) {
                val viewModelActions1 = viewModel1.actions

                val actionsDispatchMultiTypeHolderNew = MultiTypeHolder(0)

                viewModelActions1.applyAll(actionsDispatchMultiTypeHolderNew)
                val viewModelEvents1 = viewModel1.events
                val viewModelTripInfo1 = viewModel1.tripInfo
                val viewModelTripInfoJavaLangObjectNull1 = ImageBindingAdapter.toParcelableTripInfo(viewModelTripInfo1)

                val eventsSetValueGoToStopsAndTimesEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo1 = GoToStopsAndTimes(viewModelTripInfoJavaLangObjectNull1)

                val eventsSetValueNewConsumableEventNewGoToStopsAndTimesEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo1 = ConsumableEvent(eventsSetValueGoToStopsAndTimesEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo1)

                viewModelEvents1.setValue(eventsSetValueNewConsumableEventNewGoToStopsAndTimesEventsImageBindingAdapterToParcelableTripInfoViewModelTripInfo1)
            }
        }
    }
  companion object {
        /**
         * Maps layout view ids to bindings-array slots for mapBindings; only the station-names
         * barrier is listed, in slot 10.
         */
        private val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds?.put(R.id.vtic_station_names_barrier, 10)
        }
  }
  /**
   * Order matters here: the views are taken from the array and untagged, and both listeners are
   * created, before invalidateAll. The first pass, marked by 0x4000, attaches those listeners.
   */
  init {
        val androidxConstraintLayoutWidgetBarrier: Barrier = bindings[10] as Barrier
    this.mboundView0 = bindings[0] as MaterialCardView
        // setTag(null) clears the marker tags that mapBindings used to find each bound view.
        this.mboundView0.setTag(null)
    this.mboundView9 = bindings[9] as TextView
        this.mboundView9.setTag(null)
    this.nameView.setTag(null)
    this.durationView.setTag(null)
    this.titleView.setTag(null)
    this.timeView.setTag(null)
    this.detailView.setTag(null)
    this.priceView.setTag(null)
    this.progressView.setTag(null)
    this.viewDetailsButton.setTag(null)
    // Associates the root view with this binding.
    setRootTag(root)
    // Both listeners receive this binding, which implements the click-handler interface and so
    // receives their taps in onClick.
    this.androidViewViewOnClickListenern1  = ClickListener(2, 2, this)
    this.androidViewViewOnClickListenern2  = ClickListener(1, 2, this)
    invalidateAll()
  }
}
