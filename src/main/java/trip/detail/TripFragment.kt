/*
 * Shows a trip in a bottom sheet and reports the result back to the fragment that opened it.
 * onCreateView reads the trip from the arguments into the TripViewModel and wires the date,
 * product-type and search fields to it. Navigation events from the view model are passed to a
 * dispatching handler. On dismiss, the possibly edited trip and the confirmed flag are returned as
 * a fragment result under the request key given in the arguments.
 */
package trip.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.event.ConsumableEventObserver
import app.injection3.InjectedBottomSheet
import app.text.links.DispatchingLambda
import app.fingerprint.setupTextInputBackgroundForHighContrast
import androidx.fragment.app.setFragmentResult
import app.resources2.LayoutIds
import binding.FragmentTripBinding
import parcel.ParcelableTrip

/**
 * Argument name under which the caller passes the key that onDismiss uses for the fragment result.
 */
const val TRIP_REQUEST_KEY = "request_key"

class TripFragment : InjectedBottomSheet() {

    lateinit var binding: FragmentTripBinding

    private val args: Bundle by lazy { requireArguments() }

    /**
     * Registered during construction, as the Activity Result API requires before the fragment
     * starts; only a RESULT_OK result sets confirmed to true.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        confirmed = result.resultCode == Activity.RESULT_OK
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_trip, parent, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[TripViewModel::class.java]
        // The arguments must hold a ParcelableTrip under "trip", or the !! throws. initTrip
        // ignores every call after the first, so a recreated view keeps the edited trip held by
        // the view model.
        val trip = BundleCompat.getParcelable(args, "trip", ParcelableTrip::class.java)!!
        viewModel.initTrip(trip)

        with(binding) {
            viewModel.navigationEvents.observe(
                viewLifecycleOwner,
                ConsumableEventObserver { DispatchingLambda(17, this@TripFragment).invoke(it) }
            )

            this.viewModel = viewModel
        }

        binding.ftDepartureDateText.setOnClickListener { viewModel.onDepartureDateClicked() }
        binding.ftProductTypesText.setOnClickListener { viewModel.onProductTypesClicked() }
        binding.root.findViewById<View>(app.R.id.ft_search_button).setOnClickListener { viewModel.onSearchClicked() }
        binding.ftDepartureDateText.setupTextInputBackgroundForHighContrast()
        binding.ftProductTypesText.setupTextInputBackgroundForHighContrast()
        return binding.root
    }

    var confirmed = false

    override fun onDismiss(dialog: DialogInterface) {
        val requestKey = args.getString(TRIP_REQUEST_KEY)!!
        val confirmedTrip = binding.viewModel!!.trip.get()!!
        setFragmentResult(requestKey, bundleOf("trip" to confirmedTrip, "result" to confirmed))
        super.onDismiss(dialog)
    }
}
