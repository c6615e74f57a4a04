/*
 * Opens the real-time trip screen by putting a FilterController fragment into the activity's
 * container. It forwards the trip metadata, the from-stops flag and the order reference from the
 * intent extras. On a fresh start that was flagged as coming from a notification, it also hands a
 * MultiTypeHolder(1) to the analytics runner.
 */
package de.braberio.connections.ui.rti

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.base.InjectingActivity
import app.binding.FragmentContainerLayoutBinding as ActivityRtiBinding
import app.consent.flow2.ConsentRunner
import app.di.executors.getParcelableCompat
import app.events2.MultiTypeHolder
import app.realtime.trip.FilterController
import app.realtime.trip.RtiScreenHolder
import app.resources.R
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata

class RtiActivity : InjectingActivity() {

    /**
     * Both fields must be assigned before onCreate reads them, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: RtiScreenHolder
    lateinit var analytics: ConsentRunner

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ActivityRtiBinding>(this, R.layout.activity_rti)
        if (savedInstanceState == null) {
            // Throws if the intent has no extras or no trip metadata under RTI_TRIP_METADATA_KEY.
            val extras = intent.extras!!
            val tripMetadata = extras.getParcelableCompat(
                RTI_TRIP_METADATA_KEY,
                ParcelableTripMetadata::class.java
            )!!
            val navigator = navigator
            // If these keys are missing, the flag defaults to false and the order reference is
            // null. A null reference is still put into the fragment's arguments.
            val fromStops = extras.getBoolean(RTI_FROM_STOPS)
            val rtiPollingOrderReference = extras.getString(RTI_POLLING_ORDER_REFERENCE)
            val fragment: Fragment = FilterController()
            val args = Bundle()
            args.putParcelable(RTI_TRIP_METADATA_KEY, tripMetadata)
            args.putBoolean(RTI_FROM_STOPS, fromStops)
            args.putString(RTI_POLLING_ORDER_REFERENCE, rtiPollingOrderReference)
            fragment.setArguments(args)
            val fragmentManager = navigator.activity.supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.ar_container, fragment, FRAGMENT_TAG)
                .commit()
            // Sits inside the fresh-start branch, so recreating the activity does not send this
            // analytics call again.
            if (extras.getBoolean(RTI_FROM_NOTIFICATION, false)) {
                analytics.applyAll(
                    MultiTypeHolder(1)
                )
            }
        }
    }

    companion object {
        const val RTI_TRIP_METADATA_KEY = "trip_metadata"
        const val RTI_FROM_STOPS = "from_stops"
        const val RTI_FROM_NOTIFICATION = "from_notification"
        const val RTI_POLLING_ORDER_REFERENCE = "order_reference"
        const val FRAGMENT_TAG = "RtiFragment"
    }
}
