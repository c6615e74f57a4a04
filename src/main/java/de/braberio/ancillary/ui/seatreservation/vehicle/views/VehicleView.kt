/*
 * Shows a scrollable vehicle seat map with a legend. Every constructor calls initLayout, which
 * sets padding and background, inflates the binding and attaches the legend adapter. bind stores
 * the model and callbacks, fills the legend, renders the seats and switches between the divider
 * and emptyText by transport type. renderSeats turns the frame's inner width into a pixel scale
 * for a 22-unit grid. It then places one VehicleCellView per map entry using margins.
 * onSizeChanged renders again after a width change, which is needed because the frame has no width
 * during the first bind.
 */
package de.braberio.ancillary.ui.seatreservation.vehicle.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import app.pkginfo.ChipBindingAdapter
import app.databinding.AbstractVehicleViewBinding
import app.ui.callbacks.DispatchingCallback
import androidx.core.content.ContextCompat
import app.resources4.ColorRes
import app.resources4.DimenRes
import app.country.ui.DiffCallback
import kotlin.Lazy
import app.logging.Logger
import transport.TransportType
import app.vehicle.LegendAdapter
import app.vehicle.VehicleCellUiModel
import app.vehicle.VehicleLayoutSeatUiData
import app.vehicle.VehicleLayoutUiData
import app.vehicle.VehicleUiModel
import vehicleresources.DrawableResources

class VehicleView : ScrollView {
    /**
     * Set in initLayout during construction, so it exists before any other method runs.
     */
    lateinit var binding: AbstractVehicleViewBinding
    lateinit var deselectSeat: DispatchingCallback
    private val vehicleLegendAdapter: LegendAdapter
        get() = legendAdapter.value as LegendAdapter

    private val legendAdapter: Lazy<LegendAdapter> =
        ChipBindingAdapter.createLazy { LegendAdapter(DiffCallback(15)) }

    /**
     * Pixels per grid unit. It is 0 until renderSeats runs.
     */
    var scale: Float = 0.0f
    lateinit var selectSeat: DispatchingCallback

    lateinit var vehicleUiModel: VehicleUiModel

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initLayout()
    }

    fun renderSeats() {
        // The vehicle layout is laid out on a grid that is 22 units wide.
        scale =
            ((binding.frameLayout.getWidth() - binding.frameLayout.getPaddingStart()) - binding.frameLayout.getPaddingEnd()).toFloat() / 22.0f
        // Clearing first keeps repeated renders, from bind and then from onSizeChanged, from
        // stacking duplicate cells.
        binding.frameLayout.removeAllViews()
        val vehicleType: TransportType = TransportType.parse(vehicleUiModel.vehicleType)
        val backgroundRes: Int = when (vehicleType) {
            TransportType.TRAIN -> DrawableResources.bg_train_vehicle
            TransportType.BUS -> DrawableResources.bg_bus_vehicle
            else -> {
                // An unsupported type is only logged, and the bus background is used so that
                // rendering goes on.
                Logger.error(IllegalArgumentException("Unsupported vehicle type : ${vehicleType.name}"))
                DrawableResources.bg_bus_vehicle
            }
        }
        val drawable: Drawable? = ContextCompat.getDrawable(this.getContext(), backgroundRes)
        binding.frameLayout.setBackground(drawable)
        val uiModel = vehicleUiModel
        for (entry in uiModel.map.entries) {
            val key: String = entry.key as String
            // Each value holds x, y, width and height in grid units, in that order.
            val value: List<Number> = entry.value as List<Number>
            val data: VehicleLayoutUiData =
                (vehicleUiModel.data.get(key) as VehicleLayoutUiData?)!!
            val seatMap = uiModel.seatMap
            val seatId = data.id
            val vehicleLayoutSeatUiData: VehicleLayoutSeatUiData? =
                if (!seatId.isNullOrBlank() && seatMap.containsKey(seatId)) {
                    seatMap.get(seatId) as VehicleLayoutSeatUiData?
                } else {
                    null
                }
            val x = value.get(0).toInt()
            val y = value.get(1).toInt()
            val width = value.get(2).toInt()
            val height = value.get(3).toInt()
            val vehicleCellUiModel: VehicleCellUiModel = VehicleCellUiModel(
                data.id,
                data.type, data.imageUrl, data.selectedImageUrl, data.takenImageUrl,
                data.category, x,
                y, width, height, vehicleLayoutSeatUiData
            )
            val vehicleCellView: VehicleCellView = VehicleCellView(getContext())
            // Cells without a seat are tagged with -1.
            val seatNumber = if (vehicleLayoutSeatUiData != null) vehicleLayoutSeatUiData.seatId else -1
            // bind must come before setChecked so that uiModel is set and the selected appearance
            // is actually drawn.
            vehicleCellView.bind(vehicleCellUiModel, selectSeat, deselectSeat)
            vehicleCellView.setChecked(vehicleUiModel.selectedSeats.contains(seatNumber))
            // The tag carries the seat number, or -1, so code that holds the view can identify the
            // seat.
            vehicleCellView.setTag(seatNumber)
            val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                (width * scale).toInt(),
                (height * scale).toInt()
            )
            // Example at scale 20.18: x=3, y=5, width=2, height=2 gives a 40×40 px cell with left
            // margin 60 and top margin 100, each value truncated by toInt.
            layoutParams.leftMargin = (x * scale).toInt()
            layoutParams.topMargin = (y * scale).toInt()
            binding.frameLayout.addView(vehicleCellView, layoutParams)
        }
    }

    fun initLayout() {
        // Not clipping lets cells draw into the padding while the view scrolls. The bottom padding
        // uses the larger 24 spacer.
        setClipToPadding(false)
        setBackgroundColor(ContextCompat.getColor(this.getContext(), ColorRes.flix_surface))
        val dimensionPixelOffset: Int =
            resources.getDimensionPixelOffset(DimenRes.flix_spacer_8)
        setPadding(
            dimensionPixelOffset,
            dimensionPixelOffset,
            dimensionPixelOffset,
            resources.getDimensionPixelOffset(DimenRes.flix_spacer_24)
        )
        // Attaching to this inflates the layout straight in as the ScrollView's child.
        binding = AbstractVehicleViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true)
        binding.recyclerView.setAdapter(vehicleLegendAdapter)
    }

    fun bind(
        uiModel: VehicleUiModel,
        selectSeatCallback: DispatchingCallback,
        deselectSeatCallback: DispatchingCallback
    ) {
        // renderSeats reads all three fields, so they must be assigned before it is called.
        this.vehicleUiModel = uiModel
        this.selectSeat = selectSeatCallback
        this.deselectSeat = deselectSeatCallback
        vehicleLegendAdapter.setItems(uiModel.seatLegendUiModels)
        renderSeats()
        if (TransportType.parse(vehicleUiModel.vehicleType) === TransportType.TRAIN) {
            // Trains show emptyText instead of the divider.
            binding.dividerView.setVisibility(View.GONE)
            binding.emptyText.setVisibility(View.VISIBLE)
        } else {
            binding.dividerView.setVisibility(View.VISIBLE)
            binding.emptyText.setVisibility(View.GONE)
        }
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Height changes alone are ignored because the scale depends only on width. The
        // isInitialized check stops a render before bind has supplied a model.
        if (w != oldw && ::vehicleUiModel.isInitialized) {
            // The child frame is laid out after this call, so render once its width is set.
            post { renderSeats() }
        }
    }
}
