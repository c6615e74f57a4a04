/*
 * Keeps a RecyclerView and a separate empty view from showing at the same time. The view registers
 * an observer on whatever adapter it is given, and the observer shows either the list or the empty
 * view depending on the adapter's item count.
 */
package de.braberio.connections.ui.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TimetableView : RecyclerView {
    /**
     * Stays null until setEmptyView is called; while it is null, update does nothing, so the list
     * stays visible even with no items.
     */
    @JvmField
    var emptyView: View? = null

    val emptyViewObserver = EmptyViewObserver(this)

    /**
     * Only stores the view and does not refresh visibility, so call it before setAdapter or the
     * empty view keeps its old state until the next data change.
     */
    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The old adapter is read before super.setAdapter replaces it, so the observer is detached
        // and never fires for an adapter no longer shown.
        val oldAdapter = getAdapter()
        val observer = this.emptyViewObserver
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer)
        }
        super.setAdapter(adapter)
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer)
        }
        // Registering the observer reports nothing by itself, so this runs once at once; a new
        // adapter holding 0 items shows the empty view straight away.
        observer.update()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    )
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )
}

/**
 * Shows the timetable's empty view in place of the list while its adapter holds no item, and the
 * list otherwise; every change of the adapter's data checks again.
 */
class EmptyViewObserver(private val timetableView: TimetableView) : RecyclerView.AdapterDataObserver() {

    fun update() {
        val emptyView = timetableView.emptyView ?: return
        // A null adapter counts as 0 items. Example: itemCount 3 hides the empty view and shows
        // the list, and itemCount 0 does the reverse.
        val isEmpty = (timetableView.adapter?.itemCount ?: 0) == 0
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        timetableView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onChanged() = update()

    /**
     * Insertions and removals change itemCount, so both re-check; range changes and moves keep the
     * base class's empty handlers.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
}
