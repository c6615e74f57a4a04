/*
 * Binds a LinearLayout holding a SearchCarrierItemRecyclerView to a CarrierStopsGroupViewModel,
 * handing the value of the view model's adapter observable to the list. One observable is
 * registered under local id 0 and sets bit 0x1; setVariable sets 0x2 and invalidateAll sets 0x4.
 * Any of the three makes executeBindings re-read the adapter and pass it on. The companion inflate
 * builds the binding from its layout resource.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import app.resources3.LayoutResources
import androidx.databinding.ViewDataBinding
import search.tripdetails.stops.CarrierStopsGroupViewModel
import de.braberio.search.ui.summary.SearchCarrierItemRecyclerView

/**
 * DataBinding for [CarrierStopsGroupViewModel].
 *
 */
class SearchCarrierListBinding private constructor(root : View, os:Array<Any?>) : ViewDataBinding (1, root, null) {

    // Pending rebinds: 0x1 observed field, 0x2 view model, 0x4 everything.
    var dirtyFlags: Long = -1L

    @JvmField
    var viewModel: CarrierStopsGroupViewModel? = null

    /**
     * Initializers and init blocks run in source order, so this block runs before carrierList is
     * set, and the second init calls invalidateAll only after both views are prepared.
     */
    init { (os[0] as LinearLayout).tag = null }

    val carrierList : SearchCarrierItemRecyclerView = (os[1] as SearchCarrierItemRecyclerView).also { it.tag = null }

    constructor (root: View) : this(root, ViewDataBinding.mapBindings(root, 2, null, null))

    init {  setRootTag(root) ;  invalidateAll() }

    override fun hasPendingBindings(): Boolean  = synchronized(this) { dirtyFlags  != 0L }

    override fun invalidateAll()  { synchronized(this) { dirtyFlags = 4L }; requestRebind() }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, target: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        target as ObservableField<*>?
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags =  dirtyFlags or 1L }
            return true
        }
        return false
    }

    /**
     * The cast throws for anything that is neither null nor a CarrierStopsGroupViewModel.
     */
    override fun setVariable(variable: Any?): Boolean {
        viewModel = variable as CarrierStopsGroupViewModel?
            synchronized(this) { dirtyFlags =  dirtyFlags or 0x2L }
        notifyPropertyChanged(2); requestRebind()
        return true
    }


    override fun executeBindings() {
        val localDirtyFlags: Long

        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        // All three bits fall inside 0x7, so every pass re-registers local id 0 on the current
        // adapter observable and reads its value.
        val viewModelAdapterGet = if ((localDirtyFlags and 0x7L) != 0L) {
            val viewModelAdapter= viewModel?.adapter
                updateRegistration(0, viewModelAdapter)
            viewModelAdapter?.get()
        } else {
            null
        }
        if ((localDirtyFlags and  0x7L) != 0L) {
            carrierList.setSearchCarrierItems(viewModelAdapterGet!!)
        }
    }

    companion object {
        const val FLAG_NONE = 0

        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): SearchCarrierListBinding =
            DataBindingUtil.inflate(inflater, LayoutResources.view_search_carriers, root, attachToRoot)
    }
}
