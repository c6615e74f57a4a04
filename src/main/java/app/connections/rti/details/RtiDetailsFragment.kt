package app.connections.rti.details

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The real-time info screen's details part, next to its map (app.realtime.trip.FilterController);
 * the RTI screen's fragment injector (app.analytics3.ComponentHolder) provides it. No real-time data
 * reaches it here, so it says so.
 */
class RtiDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val message = TextView(inflater.context)
        message.gravity = Gravity.CENTER
        message.text = "No real-time information available."
        return message
    }
}
