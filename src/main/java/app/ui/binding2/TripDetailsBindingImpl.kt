/*
 * Binds a trip details model to a layout of a button, an operator chip group and four labels, in
 * the usual generated data binding pattern. setModel and invalidateAll set bits in dirtyFlags
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits,
 * reads the model, and writes label texts, content descriptions, chip views and the button's click
 * listener. onItemClick passes a click to the model's stationsClicked callback when a model is
 * set.
 */
package app.ui.binding2

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.delegate.TripUtils
import app.resource.ids.StringResources
import app.resources3.IdResources
import app.resources3.LayoutResources
import viewadapters.ViewBindingAdapters
import callback.ClickListener
import app.ui.click.ViewClickListener
import app.ui.model.TripDetailsUiModel
import app.search.model.ParcelableTripDetails
import brands.SelectionItem
import de.braberio.common.ui.view.chip.SingleLineChipGroup

/**
 * Slots 2 to 6 of the mapped view array give the base class the chip group and the four labels;
 * slot 0 is the root and slot 1 is the button.
 */
class TripDetailsBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    ChipGroupBindingBase(
        null,
        view,
        bindings[2] as SingleLineChipGroup,
        bindings[6] as TextView,
        bindings[4] as TextView,
        bindings[5] as TextView,
        bindings[3] as TextView
    ),
    ViewClickListener {

    /**
     * Bit 1 marks a changed model and bit 2 a full invalidation; the starting value of -1 sets
     * every bit until invalidateAll runs in init.
     */
    var dirtyFlags = -1L
    val tripButton: Button
    val tripClickListener: ClickListener

    /**
     * Maps the view tree into 13 slots, and viewsWithIds puts the views that have only ids into
     * slots 7 to 12.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 13, null, viewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).tag = null
        tripButton = bindings[1] as Button
        tripButton.tag = null
        chipGroup.tag = null
        label1.tag = null
        label3.tag = null
        label2.tag = null
        label4.tag = null
        setRootTag(view)
        // Set as the button's click listener when bit 2 is bound in executeBindings.
        tripClickListener = ClickListener(1, 4, this)
        // invalidateAll replaces the starting -1 with 2, so the first pass binds both the model
        // views and the button listener.
        invalidateAll()
    }

    /**
     * No observable fields are tracked, so a field change never causes a rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    /**
     * Any variable is taken as the model; a non-null value of another type fails the cast.
     */
    override fun setVariable(variable: Any?): Boolean {
        setModel(variable as TripDetailsUiModel?)
        return true
    }

    override fun setModel(tripDetailsModel: TripDetailsUiModel?) {
        model = tripDetailsModel
        synchronized(this) {
            // OR keeps a pending bit 2, so an invalidation that is still waiting to bind is not
            // lost.
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * sourceId is ignored, and with no model the click does nothing.
     */
    override fun onItemClick(view: View, sourceId: Int) {
        val tripDetailsModel = model
        if (tripDetailsModel != null) {
            tripDetailsModel.stationsClicked.invoke()
        }
    }

    override fun executeBindings() {
        var showOperators = false
        // Flags are read and cleared in one locked step, so a setModel that arrives during binding
        // marks its bit again and gets its own pass.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val tripDetailsModel = model
        // Either bit rebinds the model views: after init the flags are 2, and 3 and 2 gives 2;
        // after setModel alone the flags are 1, which gives 1.
        val modelFlags = 3L and dirtyFlags
        var operators: Iterable<SelectionItem>? = null
        var arrivalStation: String? = null
        var departureStation: String? = null
        var departureTime: CharSequence? = null
        var arrivalTime: CharSequence? = null
        var arrivalTimeDescription: String? = null
        var arrivalStationDescription: String? = null
        var departureTimeDescription: String? = null
        var departureStationDescription: String? = null
        if (modelFlags != 0L) {
            val times: ParcelableTripDetails?
            val arrivalDayOffset: String?
            if (tripDetailsModel != null) {
                showOperators = tripDetailsModel.hasChips
                operators = tripDetailsModel.uniqueChipUiModels
                arrivalStation = tripDetailsModel.arrivalStationName
                departureStation = tripDetailsModel.departureStationName
                times = tripDetailsModel.tripDetails
                arrivalDayOffset = tripDetailsModel.nextDayLabel
            } else {
                // With no model, the chip group is hidden and every text and description is built
                // from null values.
                showOperators = false
                times = null
                arrivalDayOffset = null
            }
            arrivalStationDescription = label1.resources
                .getString(StringResources.accessibility_station_end, arrivalStation)
            departureStationDescription = label3.resources
                .getString(StringResources.accessibility_station_start, departureStation)
            // Without trip details both times stay null, but their descriptions are still
            // formatted below.
            if (times != null) {
                departureTime = times.timeStart
                arrivalTime = times.timeEnd
            }
            departureTimeDescription = label4.resources
                .getString(StringResources.accessibility_time_start, departureTime)
            // The arrival time description also carries the next-day label.
            arrivalTimeDescription = label2.resources
                .getString(StringResources.accessibility_time_end, arrivalTime, arrivalDayOffset)
        }
        // Bit 2 comes from invalidateAll and not from setModel, so later model changes do not
        // attach the listener or the accessibility label again.
        if ((dirtyFlags and 2L) != 0L) {
            tripButton.setOnClickListener(tripClickListener)
            ViewBindingAdapters.setAccessibilityClickLabel(tripButton, IdResources.isr_trip_content_description)
        }
        if (modelFlags != 0L) {
            ViewBindingAdapters.setVisible(chipGroup, showOperators)
            // A null model binds no operators.
            val chipOperators: Iterable<SelectionItem> = operators ?: emptyList()
            // Old chips are removed first, so repeated passes do not add duplicates.
            chipGroup.removeAllViews()
            // One chip view per operator, rebuilt on every model change
            for (operator in chipOperators) {
                val inflater = LayoutInflater.from(chipGroup.context)
                val chipBinding: OperatorChipBinding =
                    DataBindingUtil.inflate(inflater, LayoutResources.view_operator_chip, null, true)
                chipBinding.setOperator(operator)
                chipGroup.addView(chipBinding.root)
            }
            // Labels and their content descriptions are updated in the same pass, so the spoken
            // text matches the shown text.
            TripUtils.setTextIfChanged(label1, arrivalStation)
            TripUtils.setTextIfChanged(label3, departureStation)
            TripUtils.setTextIfChanged(label2, arrivalTime)
            TripUtils.setTextIfChanged(label4, departureTime)
            if (getBuildSdkInt() >= 4) {
                label1.contentDescription = arrivalStationDescription
                label3.contentDescription = departureStationDescription
                label2.contentDescription = arrivalTimeDescription
                label4.contentDescription = departureTimeDescription
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, the starting -1 included.
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces a pending bit 1, but bit 2 still rebinds the model views
            // through the 3 mask.
            dirtyFlags = 2L
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(IdResources.tdv_circle_start, 7)
            viewsWithIds.put(IdResources.tdv_circle_connection_start, 8)
            viewsWithIds.put(IdResources.tdv_circle_end, 9)
            viewsWithIds.put(IdResources.tdv_circle_connection_end, 10)
            viewsWithIds.put(IdResources.tdv_barrier_time, 11)
            viewsWithIds.put(IdResources.tdv_expand_arrow, 12)
        }
    }
}
