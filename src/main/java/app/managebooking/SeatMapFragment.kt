/*
 * Shows a bottom sheet that reads a SeatMapEntity from its arguments, sets labels, a seat action
 * and a button flag on SeatMapViewModel according to the seat type, and loads the ride's vehicle
 * layout page into a WebView. All setup happens in onCreateView in a fixed order. The entity is
 * stored on the view model before its departure time is read. Tracking runs after the seat-type
 * branch because it reads the flag and action that branch set. onStart forces the sheet to full
 * height and expands it, onResume sets its window animation, and the close button or any
 * navigation event dismisses it.
 */
package app.managebooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import analytics3.SeatMapEntity
import analytics3.SeatType
import app.consent.flow2.ConsentRunner
import app.di4.NoOpModule
import app.injection3.InjectedBottomSheet
import datetime.toInstant
import app.resource.ids.StringResources
import app.text.LocaleProvider2
import app.trip.seats.SeatAction
import app.trip.seats.TrackerConfig
import app.ui.binding.TripActionBinding
import javax.inject.Inject
import app.lifecycle.observe
import okhttp3.HttpUrl
import ticket.resources.LayoutRes
import ticketdetails.TicketDetailsNavigator

/**
 * Fragment responsible for displaying the seat map.
 */
class SeatMapFragment : InjectedBottomSheet() {

    lateinit var binding: TripActionBinding

    @Inject lateinit var seatMapUseCases: TicketDetailsNavigator

    @Inject lateinit var seatMapWebViewHostProvider: NoOpModule

    @Inject lateinit var getUserDisplayLanguage: LocaleProvider2

    @Inject lateinit var analytics: ConsentRunner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_seat_map, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // The SeatMapEntity argument is mandatory: the !! throws when the bundle holds none under
        // SEAT_MAP_ENTITY.
        val setMapEntity = BundleCompat.getParcelable(
            requireArguments(), SEAT_MAP_ENTITY, SeatMapEntity::class.java)!!

        val viewModel = ViewModelProvider(this, viewModelFactory)[SeatMapViewModel::class]
        viewModel.seatMapEntity = setMapEntity

        val now = viewModel.clock.instant()
        // True only while departure is still ahead of the view model clock, e.g. a departure an
        // hour from now gives true and a past departure gives false.
        val shouldShowTimeButton =
            now.isBefore(viewModel.seatMapEntity.departureTime.toInstant())

        // Types match by their seatType value. A type outside the three branches sets no labels,
        // action or flag here.
        val isUnassignedSeat =
            setMapEntity.seatType.seatType == SeatType.UNASSIGNED_SEAT.seatType
        with(viewModel) {
            when {
                isUnassignedSeat -> {
                    seatMapEvents.set(getStringFromResId.getStringResource(StringResources.seat_map_unassigned_seating))
                    navigationEvents.set(getStringFromResId.getStringResource(StringResources.seat_map_reserve_seats))
                    seatMapState = SeatAction.RESERVE_SEATS
                    events.set(shouldShowTimeButton)
                }
                setMapEntity.seatType.seatType == SeatType.ASSIGNED_SEAT.seatType -> {
                    seatMapEvents.set(getStringFromResId.getStringResource(StringResources.seat_map_assigned_seating))
                    navigationEvents.set(getStringFromResId.getStringResource(StringResources.seat_map_change_seats))
                    seatMapState = SeatAction.CHANGE_SEATS
                    events.set(shouldShowTimeButton)
                }
                // This branch sets no seat action and hides the button, so nothing is tracked below.
                setMapEntity.seatType.seatType == SeatType.NEIGHBOUR_FREE_SEAT.seatType -> {
                    seatMapEvents.set(getStringFromResId.getStringResource(StringResources.seat_map_assigned_seating))
                    events.set(false)
                }
            }
        }
        // Tracks only when the button is shown and a seat action was set.
        val seatAction = viewModel.seatMapState
        if (viewModel.events.get() && seatAction != null) {
            viewModel.analytics.track(
                TrackerConfig(setMapEntity.orderReference, seatAction, 1)
            )
        }

        // Any value on navigationLiveData closes the sheet; the value itself is ignored.
        observe(this, viewModel.navigationLiveData) {
            dismiss()
        }

        binding.setAction(viewModel)

        // Each seat becomes a deck and quoted label pair, e.g. deck 2 with label 14A gives
        // [2,"14A"]; the list's toString below then yields [[2,"14A"], [1,"3B"]] for two seats.
        val mappedAssignedSeats =
            setMapEntity.seats.map { model ->
                val deck = model.deck
                "[$deck,\"${model.label}\"]"
            }

        // addPathSegments splits the path on slashes into separate segments. The passengers and
        // assignedSeats parameters are added only when they carry data, and a count of 3 is sent
        // as [3].
        val baseUrl = HttpUrl.Builder()
        baseUrl.scheme("https")
        baseUrl.host(seatMapWebViewHostProvider.getSeatMapUrl())
        val resourceString =
            "vehicle-layout/mobile/android/${setMapEntity.rideUuid}"
        baseUrl.addPathSegments(resourceString)
        baseUrl.addQueryParameter("locale", getUserDisplayLanguage.locale.toLanguageTag())
        if (setMapEntity.numberOfPassengers != 0) {
            baseUrl.addQueryParameter("passengers", "[${setMapEntity.numberOfPassengers}]")
        }
        if (mappedAssignedSeats.isNotEmpty()) {
            baseUrl.addQueryParameter("assignedSeats", mappedAssignedSeats.toString())
        }

        val url = baseUrl.build()

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            webChromeClient = WebChromeClient()
            // Show the seat map once the page has loaded
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progress.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                }
            }
            // The page starts hidden behind the progress indicator until onPageFinished swaps
            // them; the client is set before loadUrl so the first finish is caught.
            binding.progress.visibility = View.VISIBLE
            visibility = View.GONE
            loadUrl(url.toString())
        }

        binding.closeButton.setOnClickListener { view: View ->
            dismiss()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting runs the call after onResume returns, once the view's message queue reaches it.
        requireView().post { slideTransition() }
    }

    /** Lets the sheet slide up from the bottom with the bottom sheet's own window animation. */
    private fun slideTransition() {
        dialog?.window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
    }

    override fun onStart() {
        super.onStart()
        val d = dialog
        if (d != null) {
            // The dialog's bottom sheet container is given parent height and expanded, so the map
            // opens fully rather than collapsed.
            val bottomSheetInternal: View? = d.findViewById(R.id.design_bottom_sheet)
            bottomSheetInternal?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/**
 * Argument key under which onCreateView expects the SeatMapEntity.
 */
const val SEAT_MAP_ENTITY = "seat_map_entity"
