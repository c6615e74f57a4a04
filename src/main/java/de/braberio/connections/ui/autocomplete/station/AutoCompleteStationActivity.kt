/*
 * Hosts one AutoCompleteStationFragment in the station autocomplete layout. It is added with an
 * empty argument bundle through the holder's activity fragment manager.
 */
package de.braberio.connections.ui.autocomplete.station

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.base.InjectingActivity
import app.binding.FragmentContainerViewBinding
import app.resources.R
import app.stations.AutoCompleteStationFragment
import app.stations.StationActivityHolder

class AutoCompleteStationActivity : InjectingActivity() {

    /**
     * Must be assigned before onCreate reads it, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: StationActivityHolder

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<FragmentContainerViewBinding>(
            this,
            R.layout.activity_auto_complete_station
        )
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            val navigator = navigator
            val fragment: Fragment = AutoCompleteStationFragment()
            // The bundle stays empty, so the fragment receives no values from the intent.
            val args = Bundle()
            fragment.arguments = args
            val fragmentManager = navigator.activity.supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.aacs_fragment_container, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        const val FRAGMENT_TAG = "AutoCompleteStationFragment"
    }
}
