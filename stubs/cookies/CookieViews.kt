// Stands in for the Usercentrics SDK's second-layer lists (com.usercentrics.*, which no registry serves),
// under the names the sources give them: a list of service rows (one text line each) that remembers its
// expanded rows, and the tab pager that holds one list per page (app.factory.CallbackAdapter's kind 27).
package cookies

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CookieListAdapter(@JvmField val items: List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val expandedPositions: MutableSet<Int> = HashSet()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]?.toString()
    }
}

class CookieTabsController(
    @JvmField val onPageSelected: (Int) -> Unit,
    @JvmField val onPageChanged: () -> Unit,
) {
    /** Each page's list view and its adapter. */
    @JvmField val adapters: MutableMap<RecyclerView, CookieListAdapter> = LinkedHashMap()

    /** Each adapter's page. */
    @JvmField val pageIndexes: MutableMap<CookieListAdapter, Int> = HashMap()
}
