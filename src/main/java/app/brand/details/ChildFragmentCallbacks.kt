package app.brand.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import app.station2.StationLocationFragment

/**
 * Keeps the loading flag in step with the child location and brand screens.
 */
class ChildFragmentCallbacks(val host: TripDetailsFragment) : FragmentManager.a_2(false) {


    override fun d(fm: FragmentManager, f: Fragment, context: FragmentActivity) {

        if (f is StationLocationFragment || f is BrandDetailsFragment) {
            // Both fragment types are treated alike; other children leave the flag untouched.
            host.binding.viewModel!!.state.isLoading.set(true)
        }
    }

    override fun e(fm: FragmentManager, f: Fragment) {
        if (f is StationLocationFragment || f is BrandDetailsFragment) {
            host.binding.viewModel!!.state.isLoading.set(false)
        }
    }

}
