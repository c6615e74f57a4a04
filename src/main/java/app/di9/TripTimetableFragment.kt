/*
 * Shows a trip's timetable in a bottom sheet. It reads the trip info and the from-stops flag from
 * the arguments, passes them to the view model, sends the view model's transfer events to
 * DispatchingLambda kind 21 and binds the model to the list layout.
 */
package app.di9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ListBinding
import app.consent.flow2.ConsentRunner
import app.delay.ParcelableTripInfo
import app.injection3.InjectedBottomSheet
import app.lifecycle.observeEvent
import app.resources.Layouts
import app.text.links.DispatchingLambda
import app.di9.LoadingViewModel as JourneyDetailsViewModel

/**
 * [BottomSheetDialogFragment] showing the timetable for this trip.
 */
internal class TripTimetableFragment : InjectedBottomSheet() {

    /**
     * Assigned in onCreateView before anything else uses it.
     */
    lateinit var binding: ListBinding

    /** Tracks the timetable's transfer info when it is shown (DispatchingLambda kind 19). */
    lateinit var analytics: ConsentRunner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ListBinding>(inflater, Layouts.fragment_trip_timetable, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // Scoped to this fragment, so the instance survives recreation.
        val viewModel = ViewModelProvider(this, viewModelFactory).get<JourneyDetailsViewModel>(JourneyDetailsViewModel::class.java)
        // getParcelable returns null when "trip_info" is missing or of another type, and !! then
        // throws.
        val tripInfo = BundleCompat.getParcelable(requireArguments(), "trip_info", ParcelableTripInfo::class.java)!!
        // A missing flag reads as false.
        val showFromStop = requireArguments().getBoolean("from_stops")
        // Called on every view creation, including after recreation, with the same arguments.
        viewModel.initialize(tripInfo, showFromStop)
        observeEvent(viewModel.transferEvents, DispatchingLambda(21, this))
        // Assigned after initialize, so the layout binds to a view model that is already
        // initialized.
        binding.viewModel = viewModel

        return binding.root
    }
}
