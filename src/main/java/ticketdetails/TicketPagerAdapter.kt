package ticketdetails

import androidx.fragment.app.Fragment
import app.order.confirmation.ManageBookingFragment
import app.orders.TicketDetailsFragment
import app.ticketdetails.TicketDetailsGeneralInfoFragment as DetailsFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference
import java.util.HashMap

internal class TicketPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    /**
     * Weak references let unused fragments be collected. A cleared reference just makes
     * createFragment create a fresh fragment.
     */
    private val fragmentCache = HashMap<Int, WeakReference<Fragment?>>()

    /**
     * Each of the three positions has one fixed fragment. Any other position throws
     * IllegalArgumentException.
     */
    override fun createFragment(position: Int): Fragment {
        fragmentCache[position]?.get()?.let {
            return it
        }

        return when (position) {
            0 -> TicketDetailsFragment()
            1 -> DetailsFragment()
            2 -> ManageBookingFragment()
            else -> throw IllegalArgumentException("Adapter max item count is $itemCount")
        }.also {
            fragmentCache[position] = WeakReference(it)
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
