/*
 * Shows one vehicle's seat map inside a tab and reflects seat events on its cells. onCreate reads
 * the VehicleUiModel from the arguments. onCreateView builds a per-fragment
 * SeatReservationViewModel and hands it that model and the activity-wide shared view model. It
 * then observes the view model's events to check or uncheck cells, found by their seat-index tag,
 * and to show snackbars. A change to the model's selectionState scrolls the map back to the top,
 * and onViewCreated posts a further task to the view.
 */
package seatreservation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.U_2 as TaskRunnable
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.databinding.AbstractVehicleBinding
import androidx.core.os.BundleCompat as BundleHelper
import app.injection3.InjectedFragment
import app.logging.Logger
import app.resource.ids.StringResources
import layouts.LayoutIds as LayoutRes
import app.state.JsonUtils2
import app.pkginfo.ChipBindingAdapter
import app.vehicle.VehicleUiModel
import de.braberio.ancillary.ui.seatreservation.vehicle.views.VehicleCellView

class VehicleFragment :  InjectedFragment() {

    lateinit var binding: AbstractVehicleBinding
    lateinit var vehicleUiModel: VehicleUiModel
    /**
     * This is scoped to the activity, so every vehicle tab shares one SeatReservationSharedViewModel instance.
     */
    private val viewModelLazy = ViewModelLazy(
        SeatReservationSharedViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VehicleTabsAdapter puts the model under this key; the !! throws here if the argument is
        // absent, rather than at a later use.
        val vehicleUiModelArg = BundleHelper.getParcelable(requireArguments(), "vehicle_view_model_extra", VehicleUiModel::class.java)
        vehicleUiModel = vehicleUiModelArg!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_vehicle, container, false)

        // Built from this fragment's own store and the injected factory, so each tab has its own
        // instance, unlike the shared view model.
        val provider = ViewModelProvider(
            this,
            viewModelFactory
        )
        val viewModel = provider[SeatReservationViewModel::class.java]
        val sharedViewModel = viewModelLazy.value
        viewModel.vehicleUiModel = vehicleUiModel
        viewModel.seatReservationSharedViewModel = sharedViewModel
        JsonUtils2.observeEvents(this, viewModel.events) { event ->
            when (event) {
                is SeatSelectedEvent -> {
                    // Adds the index to the model's selected set and checks the cell tagged with
                    // that index; the adapter's badge reads that same set.
                    val vehicleView = binding.vehicleView
                    val vehicleModel = vehicleView.vehicleUiModel
                    val seatIndex: Int = event.seatIndex
                    vehicleModel.selectedSeats.add(seatIndex)
                    vehicleView.findViewWithTag<VehicleCellView>(seatIndex).isChecked = true
                }

                is SeatDeselectedEvent -> {
                    val vehicleView = binding.vehicleView
                    val vehicleModel = vehicleView.vehicleUiModel
                    val seatIndex: Int = event.seatIndex
                    vehicleModel.selectedSeats.remove(seatIndex)
                    vehicleView.findViewWithTag<VehicleCellView>(seatIndex).isChecked = false
                }

                is ErrorWithCodes -> {
                    // A seatIndex of 400 is handled as an already-booked seat: seatCount then
                    // holds the tag of the cell whose label is shown, with a fixed message. Any
                    // other code shows the event's own message.
                    if (event.seatIndex == 400) {
                        val seat =
                            binding.vehicleView.findViewWithTag<VehicleCellView>(event.seatCount)
                        seat.showLabel()
                        val error =
                            getString(StringResources.seat_reservation_already_booked_seat_error)
                        ChipBindingAdapter.makeSnackbar(binding.vehicleView, error).show()
                    } else {
                        ChipBindingAdapter.makeSnackbar(binding.vehicleView, event.message).show()
                    }
                }

                is MessageError -> {
                    val message = event.message
                    ChipBindingAdapter.makeMessageSnackbar(binding.vehicleView, message).show()
                }

                is CartExpiredEvent -> Logger.error(
                    IllegalStateException("Expired cart on VehicleFragment")
                )

                is MaxSeatsEvent -> {
                    val error =
                        getString(StringResources.seat_reservation_max_selected_error_msg)
                    ChipBindingAdapter.makeMessageSnackbar(binding.vehicleView, error).show()
                }
            }
        }
        binding.setViewModel(viewModel)
        // Each emission of selectionState makes the map focusable in touch mode and scrolls it to
        // the top.
        JsonUtils2.observe(
            this,
            vehicleUiModel.selectionState
        ) {
            binding.vehicleView.setFocusableInTouchMode(true)
            binding.vehicleView.fullScroll(View.FOCUS_UP)
            binding.vehicleView.smoothScrollTo(0, 0)
        }
        return binding.getRoot()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.vehicleView.post(TaskRunnable(13, this))
    }

}
