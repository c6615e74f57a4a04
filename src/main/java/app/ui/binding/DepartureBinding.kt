/*
 * Data binding for the departure section of trip details. It sets the station text, switches the
 * visibility of the section, description, time row and divider from four view-model observables,
 * and turns taps into analytics events and navigation requests. Each observable is registered
 * under local id 0–3, whose change sets dirty bit 0x1, 0x2, 0x4 or 0x8. setViewModel sets 0x10 and
 * invalidateAll sets 0x20. executeBindings takes and clears the flags under the lock and rereads
 * only the fields whose own bit, 0x10 or 0x20 is set.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.events.TypedTrackingEvent
import analytics.sections.ScreenSectionEvent
import analytics3.AnalyticsScreen
import app.dispatch3.ExpandListener
import app.event.ConsumableEvent
import app.installment.UiHelpers
import app.links.ShortLinkResolver
import app.tripdetails.NavigateToDepartureStationOnMap
import app.tripdetails.OpenStationNavigation
import app.tripdetails.TripDetailsViewModel
import callback.ClickListener
import app.ui.listener.IndexListener
import app.ui.listener.ViewPositionListener
import com.google.android.material.divider.MaterialDivider
import androidx.databinding.ViewDataBinding
import de.braberio.common.ui.view.text.ExpandableTextView
import collections.CollectionUtils

class DepartureBinding private constructor(root: View, bindings: Array<Any?>) :
    ViewDataBinding(4, root, null), IndexListener, ViewPositionListener {

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 5, null, null))

    @JvmField
    var viewModel: TripDetailsViewModel? = null
    val descriptive: ExpandableTextView = bindings[4] as ExpandableTextView
    val stationLayout: ConstraintLayout = bindings[1] as ConstraintLayout
    val timeLayout: ConstraintLayout = bindings[3] as ConstraintLayout
    val divider: MaterialDivider = bindings[2] as MaterialDivider
    /**
     * Starts with every bit set. invalidateAll in init narrows it to 0x20, which still selects
     * every field because each field mask includes 0x20.
     */
    var mDirtyFlags = -0x1L
    val rootLayout: LinearLayout = bindings[0] as LinearLayout
    val mCallback65: ExpandListener
    val mCallback66: ClickListener
    val mCallback67: ClickListener

    init {
        rootLayout.tag = null
        descriptive.tag = null
        stationLayout.tag = null
        timeLayout.tag = null
        divider.tag = null
        setRootTag(root)
        mCallback65 = ExpandListener(this, 3)
        mCallback66 = ClickListener(1, 3, this)
        mCallback67 = ClickListener(2, 3, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val _flags: Long
        synchronized(this) {
            _flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var timeVisible = false
        var departureInfo: String? = null
        var sectionVisible = false
        var descriptionVisible = false
        // 0x3f covers all six bits. For example, flags 0x4 from a loading change match only mask
        // 0x34, so only the root's visibility is reread and applied.
        if (_flags and 0x3fL != 0L) {
            if (_flags and 0x31L != 0L) {
                val timeVisibleField = viewModel?.navigationVisibilityController
                // updateRegistration moves the observation to the current model's field, or drops
                // it when the field is null. Later changes then arrive in onFieldChange with local
                // id 0.
                updateRegistration(0, timeVisibleField)
                if (timeVisibleField != null) {
                    timeVisible = timeVisibleField.get()
                }
            }
            if (_flags and 0x32L != 0L) {
                val departureInfoField = viewModel?._departureStationName
                updateRegistration(1, departureInfoField)
                if (departureInfoField != null) {
                    departureInfo = departureInfoField.get() as String?
                }
            }
            if (_flags and 0x34L != 0L) {
                val sectionVisibleField = viewModel?._isLoading
                updateRegistration(2, sectionVisibleField)
                if (sectionVisibleField != null) {
                    // With no view model, all three flags stay false and departureInfo stays null,
                    // and those values are still applied to the views below.
                    sectionVisible = sectionVisibleField.get()
                }
            }
            if (_flags and 0x38L != 0L) {
                val descriptionVisibleField = viewModel?.surveyVisibilityController
                updateRegistration(3, descriptionVisibleField)
                if (descriptionVisibleField != null) {
                    descriptionVisible = descriptionVisibleField.get()
                }
            }
        }
        // The whole section's visibility follows _isLoading.
        if (_flags and 0x34L != 0L) {
            UiHelpers.setVisibleOrGone(rootLayout, sectionVisible)
        }
        // 0x20 is set by invalidateAll, so the listeners are attached on a full rebind
        if (_flags and 0x20L != 0L) {
            descriptive.setExpandableTextViewCallbackListener(mCallback65)
            stationLayout.setOnClickListener(mCallback66)
            timeLayout.setOnClickListener(mCallback67)
        }
        if (_flags and 0x38L != 0L) {
            UiHelpers.setVisibleOrGone(descriptive, descriptionVisible)
        }
        if (_flags and 0x32L != 0L) {
            descriptive.setText(departureInfo)
        }
        // The divider always takes the same visibility as the time row.
        if (_flags and 0x31L != 0L) {
            UiHelpers.setVisibleOrGone(timeLayout, timeVisible)
            UiHelpers.setVisibleOrGone(divider, timeVisible)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return when (localFieldId) {
            0 -> onChangeTimeVisible(fieldId)
            1 -> onChangeDepartureInfo(fieldId)
            2 -> onChangeSectionVisible(fieldId)
            // The survey visibility field (local id 3) is handled inline, but it marks bit 0x8 the
            // same way. fieldId 0 is a change of the whole value; any other property id is
            // ignored.
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    override fun setVariable(variable: Any?): Boolean {
        setViewModel(variable as TripDetailsViewModel?)
        return true
    }

    /**
     * Returns true only for a whole-value change, marking 0x1 so the next executeBindings rereads
     * the time-row visibility.
     */
    fun onChangeTimeVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
                return true
            }
        }
        return false
    }

    fun onChangeSectionVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
                return true
            }
        }
        return false
    }

    fun onChangeDepartureInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
                return true
            }
        }
        return false
    }

    /**
     * 0x10 is in every field mask, so the next rebind re-registers all four observables against
     * the new model.
     */
    fun setViewModel(viewModel: TripDetailsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Position 1 opens the map at the departure location and position 2 opens station navigation;
     * any other position does nothing.
     */
    override fun onItemClick(view: View, position: Int) {
        if (position != 1) {
            if (position == 2) {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val ticketId = viewModel.stationUid
                    // When a leg id is set and is listed for the survey, the survey preference for
                    // this trip is switched off. tripUid must then be non-null, or !! throws.
                    if (ticketId != null && viewModel.isStationHandoutSurveyVisible.containsLegUuid(ticketId)) {
                        viewModel.stationHandoutSurveyVisitedPreference.forOrder(viewModel.tripUid!!).setEnabled(false)
                    }
                    viewModel.analytics.track(TypedTrackingEvent(28))
                    val info = viewModel._departureStationName.get()
                    // The first web URL extracted from the departure station text is cast to
                    // String and becomes the navigation target.
                    val links = ShortLinkResolver.extractWebUrls(info)
                    val link = CollectionUtils.firstItem(links) as String
                    viewModel.stationDetails.value = ConsumableEvent(OpenStationNavigation(link))
                }
            }
        } else {
            val viewModel = this.viewModel
            if (viewModel != null) {
                viewModel.analytics.track(TypedTrackingEvent(13))
                viewModel.stationDetails.value = ConsumableEvent(
                    NavigateToDepartureStationOnMap(viewModel.departureStationDetails.location)
                )
            }
        }
    }

    /**
     * Every index change sends the same section event; the index value itself is not used.
     */
    override fun onIndexChanged(index: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.analytics.track(ScreenSectionEvent("Home Screen", "departure"))
        }
    }

    /**
     * Replaces the flags rather than OR-ing them. Because 0x20 matches every mask, a full rebind
     * follows.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20
        }
        requestRebind()
    }
}
