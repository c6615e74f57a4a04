/*
 * Shows a ticket's details. On first creation it reads which notification, if any, opened the
 * screen and sends a matching tracking event through the injected ConsentRunner. It then places a
 * TicketDetailsFragment in the container view. The fragment gets the order item and trip uids from
 * the launch extras, plus a flag that is true only for a departure-location launch.
 */
package de.braberio.orders.ui.ticketdetails

import app.consent.flow2.ConsentRunner
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import arrival.ArrivalNotificationEvent
import app.base.InjectingActivity
import boarding.ReadyForBoardingEvent
import androidx.databinding.DataBindingUtil as BindingComponents
import app.notifications.NotificationType
import ticket.resources.LayoutRes
import ticket.resources.ViewIdRes
import app.ui.binding.FragmentContainerBinding
import ticketdetails.TicketDetailsFragment
import ticketdetails.TicketDetailsNavigator
import java.io.Serializable
import javax.inject.Inject

class TicketDetailsActivity : InjectingActivity() {

    @Inject
    lateinit var navigator: TicketDetailsNavigator

    @Inject
    lateinit var flixAnalytics: ConsentRunner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BindingComponents.setContentView(LayoutRes.activity_ticket_details, this) as FragmentContainerBinding
        // Only on first creation: after recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            val args = intent.extras!!
            val notificationExtras = intent.extras
            val serializable: Serializable? = if (notificationExtras != null) {
                // The typed lookup is only used from API 34 on
                if (Build.VERSION.SDK_INT >= 34) {
                    notificationExtras.getSerializable("from_which_notification_enum", NotificationType::class.java)
                } else {
                    notificationExtras.getSerializable("from_which_notification_enum") as? NotificationType
                }
            } else {
                null
            }
            // A value under the key that is not a NotificationType becomes null here, and the when
            // below treats that like a launch without a notification.
            val notificationType = serializable as? NotificationType
            when (notificationType) {
                NotificationType.DEPARTURE_LOCATION_NOTIFICATION -> {
                    flixAnalytics.applyAll(ReadyForBoardingEvent(17))
                }
                NotificationType.ARRIVAL_NOTIFICATION_FOR_ARRIVAL -> {
                    flixAnalytics.applyAll(ArrivalNotificationEvent(false))
                }
                NotificationType.ARRIVAL_NOTIFICATION_FOR_TRANSFER -> {
                    flixAnalytics.applyAll(ArrivalNotificationEvent(true))
                }
                null -> Unit
            }
            val ticketNavigator = navigator
            // Both uids must be present in the extras; a missing one throws here before any
            // fragment is built.
            val orderItemUid = args.getString("order_item_uid")!!
            val orderTripUid = args.getString("order_trip_item_uid")!!
            // An arrival notification or no notification gives false.
            val showDepartureStation = notificationType == NotificationType.DEPARTURE_LOCATION_NOTIFICATION
            val fragment = TicketDetailsFragment().apply {
                arguments = bundleOf(
                        "order_item_uid" to orderItemUid,
                        "order_trip_item_uid" to orderTripUid,
                        "show_departure_station_location" to showDepartureStation
                )
            }
            val fragmentManager = ticketNavigator.activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // replace removes whatever already sits in atd_fragment_container, so the fragment is
            // found later under the "TicketDetailsFragment" tag.
            transaction.replace(ViewIdRes.atd_fragment_container, fragment, "TicketDetailsFragment")
            transaction.commit()
        }
    }

    companion object {

        const val NO_VALUE = 0

    }

}
