package ticketdetails

import androidx.fragment.app.Fragment
import app.order.confirmation.ManageBookingFragment
import app.orders.TicketDetailsFragment
import app.ticketdetails.TicketDetailsGeneralInfoFragment as DetailsFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import java.util.HashMap

internal class TicketPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    /**
     * The fragment last created at each position, for fragmentAt. Weak references let unused
     * fragments be collected.
     */
    private val fragmentCache = HashMap<Int, WeakReference<Fragment?>>()

    /**
     * Each call creates a new fragment of the position's fixed class. Any other position throws
     * IllegalArgumentException.
     */
    override fun createFragment(position: Int): Fragment {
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

    /** The page's fragment while it is still held, else null. */
    fun fragmentAt(position: Int): Fragment? = fragmentCache[position]?.get()
}

/** Refreshes the page shown now, when its fragment can refresh. */
internal fun ViewPager2.refreshTabContent() {
    val pagerAdapter = adapter as? TicketPagerAdapter ?: return
    (pagerAdapter.fragmentAt(currentItem) as? Refreshable)?.refresh()
}
