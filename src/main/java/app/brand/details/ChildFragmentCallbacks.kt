/*
 * Watches the host's child fragments and sets the search view model's empty-state flag to true
 * when a StationLocationFragment or BrandDetailsFragment attaches, and back to false when one
 * detaches.
 */
package app.brand.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.content.Context
import app.station2.StationLocationFragment

class ChildFragmentCallbacks(val host: TripDetailsFragment) : FragmentManager.FragmentLifecycleCallbacks() {


    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {

        if (f is StationLocationFragment || f is BrandDetailsFragment) {
            host.binding.viewModel!!.searchViewModel.isEmptyState.set(true)
        }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (f is StationLocationFragment || f is BrandDetailsFragment) {
            host.binding.viewModel!!.searchViewModel.isEmptyState.set(false)
        }
    }

}
