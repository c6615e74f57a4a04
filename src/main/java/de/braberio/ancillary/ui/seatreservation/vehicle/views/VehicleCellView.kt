/*
 * Draws one cell of a vehicle seat map as an image that can be checked and clicked. bind stores
 * the model and both callbacks. Cells with no seat data, or whose seat is neither available nor
 * booked from the current reservation, go through showLabel and become non-checkable. Every other
 * cell becomes checkable, gets a borderless ripple foreground and is drawn by updateAppearance.
 * setChecked redraws only those checkable seats, so bind must run before showLabel or
 * updateAppearance, which read uiModel.
 */
package de.braberio.ancillary.ui.seatreservation.vehicle.views

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import app.pkginfo.ChipBindingAdapter
import app.ui.callbacks.DispatchingCallback
import app.luggage.ViewClickDispatcher
import androidx.core.content.ContextCompat
import app.resources4.ColorRes
import app.image.AppUtils
import app.resource.ids.StringResources
import app.vehicle.VehicleCellUiModel

class VehicleCellView : AppCompatImageView, Checkable {
    /**
     * These are set only by bind. Reading them earlier throws, which is why setChecked checks
     * uiModel with isInitialized.
     */
    lateinit var uiModel: VehicleCellUiModel
    lateinit var selectSeat: DispatchingCallback
    lateinit var deselectSeat: DispatchingCallback

    constructor(context: Context) : super(context) {
        // All three constructors install the same accessibility delegate, so the cell behaves the
        // same however it is created.
        ViewCompat.setAccessibilityDelegate(this, CheckableCellAccessibilityDelegate())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewCompat.setAccessibilityDelegate(this, CheckableCellAccessibilityDelegate())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        ViewCompat.setAccessibilityDelegate(this, CheckableCellAccessibilityDelegate())
    }

    /**
     * Keeps the private flag, clickability and accessibility importance in step, so a
     * non-checkable label cell is neither clickable nor announced.
     */
    private fun setCheckable(value: Boolean) {
        this.checkable = value
        isClickable = value
        importantForAccessibility = if (value) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
        sendAccessibilityEvent(0)
    }

    fun bind(
        model: VehicleCellUiModel,
        selectSeat: DispatchingCallback,
        deselectSeat: DispatchingCallback
    ) {
        this.uiModel = model
        this.selectSeat = selectSeat
        this.deselectSeat = deselectSeat
        val seatUiData = model.seatUiData
        // Example: null seat data gives a label, and available=false with booked=false also gives
        // a label. Any seat that is available or booked becomes checkable.
        if (seatUiData == null || (!seatUiData.available && !seatUiData.bookedFromCurrentReservation)) {
            showLabel()
        } else {
            val typedValue = TypedValue()
            // Passing true resolves references, so typedValue.resourceId names the drawable used
            // as the ripple foreground below.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                typedValue,
                true
            )
            setCheckable(true)
            foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
            updateAppearance()
        }
        // The description is filled only when there is seat data and takenImageUrl is not blank.
        // In that case it is category name, the seat string, the ":" passed to
        // ChipBindingAdapter.appendText, then the seat label. In every other case it is empty.
        val sb = StringBuilder()
        if (seatUiData != null) {
            val label = model.takenImageUrl
            if (!label.isNullOrBlank()) {
                sb.append(seatUiData.categoryName)
                sb.append(context.getString(StringResources.accessibility_seat))
                ChipBindingAdapter.appendText(":", sb)
                sb.append(seatUiData.label)
            }
        }
        val contentDescription = sb.toString()
        this.setContentDescription(contentDescription)
    }

    fun showLabel() {
        val seatUiData = uiModel.seatUiData
        val label = uiModel.takenImageUrl
        // With no seat data or no taken image, imageUrl is loaded only if it is non-empty.
        // Otherwise the view keeps whatever it showed before.
        if (seatUiData == null || label.isNullOrBlank()) {
            val hasImage = uiModel.imageUrl.length > 0
            if (hasImage) {
                AppUtils.loadImage(this, uiModel.imageUrl, 0.0f)
            }
        } else {
            AppUtils.loadImage(this, label, 0.0f)
        }
        setCheckable(false)
    }

    fun updateAppearance() {
        // While checked, selectedImageUrl must be non-null, because the !! below throws otherwise.
        if (checked) {
            setColorFilter(
                ContextCompat.getColor(
                    context,
                    ColorRes.flix_primary
                ), PorterDuff.Mode.SRC_IN
            )
            AppUtils.loadImage(this, uiModel.selectedImageUrl!!, 0.0f)
        } else {
            colorFilter = null
            AppUtils.loadImage(this, uiModel.imageUrl, 0.0f)
        }
        // The click listener is installed again on every redraw, so only checkable cells, which
        // reach this method, get one.
        setOnClickListener(ViewClickDispatcher(9, this))
    }

    override fun isChecked(): Boolean {
        return this.checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // The event fires before the guard, so a check set before bind is still announced, but
        // nothing is drawn.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        if (!::uiModel.isInitialized) {
            return
        }
        val seatUiData = uiModel.seatUiData
        // This is the exact opposite of bind's label condition, so label cells are never redrawn
        // with seat images.
        if (seatUiData != null && (seatUiData.available || seatUiData.bookedFromCurrentReservation)) {
            updateAppearance()
        }
    }

    override fun toggle() {
        setChecked(!this.checked)
    }

    private var checked = false
    private var checkable = false
}
