package app.ui.binding

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import app.ui.model2.StationItemUiModel

/**
 * One binding for the simple list rows: item_station (a check box bound to the row's selection),
 * the brand details image item (an image and its card), and rows with no bound views
 * (segment warning, past trips header, expandable info). firstView and secondView are the row's
 * bound views, if any.
 */
class ListItemBinding : ViewDataBinding {
    @JvmField
    val firstView: View?

    @JvmField
    val secondView: View?

    @JvmField
    var mDirtyFlags: Long = -1L

    /** Pushes the check box's state back into the row's selection (EventHandler kind 3). */
    @JvmField
    var changeListener: InverseBindingListener? = null

    @JvmField
    var mViewModel: StationItemUiModel? = null

    /** The check box of item_station. */
    val mBoundView: View?
        get() = firstView

    @JvmOverloads
    constructor(bindingComponent: Any?, root: View, firstView: View?, secondView: View? = null) :
        super(bindingComponent, root, 1) {
        this.firstView = firstView
        this.secondView = secondView
    }

    /** A row with no bound views; localFieldCount is the layout's observable count. */
    constructor(root: View, localFieldCount: Int) : super(null as Any?, root, localFieldCount) {
        this.firstView = null
        this.secondView = null
        mDirtyFlags = -1L
        setRootTag(root)
        invalidateAll()
    }

    /** A merged layout with several root views. */
    constructor(roots: Array<View>) : super(null as Any?, roots[0], 0) {
        this.firstView = null
        this.secondView = null
        setRootTags(roots)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variable: Any?): Boolean {
        if (variable is StationItemUiModel || variable == null) {
            setViewModel(variable as StationItemUiModel?)
            return true
        }
        return false
    }

    fun setViewModel(viewModel: StationItemUiModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        if (localFieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val box = firstView as? CompoundButton ?: return
        val station: ObservableBoolean? = mViewModel?.station
        updateRegistration(0, station)
        if (dirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(box, station?.get() ?: false)
        }
        val listener = changeListener
        if (dirty and 2L != 0L && listener != null) {
            box.setOnCheckedChangeListener { _, _ -> listener.onChange() }
        }
    }
}
