/*
 * Supplies one VehicleFragment per vehicle model to a ViewPager2 and shows a badge on each tab
 * that has selected seats.
 */
package seatreservation2

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.seatreservation.res.IdRes
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.vehicle.VehicleUiModel

class VehicleTabsAdapter(
    fragmentActivity: FragmentActivity,
    val uiModels: ArrayList<VehicleUiModel>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        val uiModel = uiModels[position]
        return VehicleFragment().apply {
            arguments = bundleOf("vehicle_view_model_extra" to uiModel)
        }
    }

    override fun getItemCount(): Int = uiModels.size


    fun bindBadge(tab: View, position: Int) {
        // The badge is made invisible rather than gone, so the tab keeps its layout whether or not
        // seats are selected; position must be a valid index into uiModels.
        val isVisible = if (uiModels[position].selectedSeats.isNotEmpty())
            View.VISIBLE
        else
            View.INVISIBLE
        val badge = ViewCompat.requireViewById<ImageView>(tab, IdRes.ct_badge)
        badge.visibility = isVisible
    }
}
