/*
 * Binds a secondary-button row to a PostBookingLuggageState. The row's ConstraintLayout is shown
 * or hidden from the state's observable visible flag. A click on the inherited button passes the
 * state's url to its scope, then tracks a MultiTypeHolder built from the state's source. setData
 * and onFieldChange only raise dirty bits and request a rebind. executeBindings consumes the bits,
 * re-registers the visible field in observer slot 0 so later changes return through onFieldChange,
 * and applies the result.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.events2.MultiTypeHolder
import app.installment.UiHelpers
import app.postbooking.PostBookingLuggageState
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import ticket.resources.ViewIdRes

/**
 * The base class receives the button at index 1 of the mapped views; init reads the root layout at
 * index 0, and the ids in sViewsWithIds fill indices 2 to 6.
 */
class PostBookingLuggageBinding private constructor(view: View, bindings: Array<Any?>) :
  AbstractSecondaryButtonBinding(/* dataBindingComponent = */ null, /* root = */ view,
  bindings[1] as Button
),
  ViewPositionListener {
  val rootLayout: ConstraintLayout

  /**
   * Starts with every bit set; the invalidateAll() call in init then replaces it with 0x4 alone, which still
   * lies inside the 0x7 mask in executeBindings(), so the first pass binds every view.
   */
  var dirtyFlags: Long = -0x1L

  val mCallback1: ClickListener


  override fun setData(state: PostBookingLuggageState?) {
    this.data = state
    synchronized(this) {
      // Bit 0x2 marks a new state object, bit 0x1 a change of its visible field reported through
      // onFieldChange, and 0x4 a full invalidation.
      dirtyFlags = dirtyFlags or 0x2L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }
    /**
     * Runs the scope callback before tracking, and does neither when no state is set.
     */
    override fun onItemClick(view: View, position: Int): Unit {
val executingState = data

    if (executingState != null) {
val value = executingState.url
executingState.scope.invoke(value)
val type = executingState.source
        val event = MultiTypeHolder(type, 4)
        executingState.analytics.track(event)
}
}
    public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
    if (dirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

    public override fun invalidateAll(): Unit {
  synchronized(this) {
        dirtyFlags = 0x4L
  }
  requestRebind()
  }

    public override fun setVariable(variable: Any?): Boolean  {
            setData(variable as PostBookingLuggageState?)
    return true
    }

    /**
     * Only observer slot 0, the visible field, is handled, and only fieldId 0 raises 0x1 and
     * returns true so a rebind follows; anything else returns false and changes nothing.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, boundField: Any?): Boolean  {
      if (localFieldId != 0) {
        return false
      }
      boundField as androidx.databinding.ObservableBoolean?
      var changed = false
      if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                changed = true
        }
      }
      return changed
    }

    public override fun executeBindings(): Unit {
          var dirtyFlagsLocal: Long = 0
      synchronized(this) {
        dirtyFlagsLocal = dirtyFlags
        dirtyFlags = 0
      }
      var stateVisible = false
          var stateVisibleField: androidx.databinding.ObservableBoolean? = null
      val currentState = data
     // Example: with no state, or a state whose visible is null, stateVisible stays false and the
     // row is passed false; updateRegistration with null also drops any earlier observer on slot
     // 0.
     if ((dirtyFlagsLocal) and 0x7L != 0L) {
          if (currentState != null) {
              stateVisibleField = currentState.visible
          }
          updateRegistration(0, stateVisibleField)
          if (stateVisibleField != null) {
              stateVisible = stateVisibleField.get()
          }
      }
      if ((dirtyFlagsLocal) and 0x7L != 0L) {
        UiHelpers.setVisibleOrGone(rootLayout, stateVisible)
      }
      // 0x4 is only set by a full invalidation
      if ((dirtyFlagsLocal) and 0x4L != 0L) {
        button.setOnClickListener(mCallback1)
      }
    }
    /**
     * Maps layout ids to the array indices that mapBindings fills, leaving 0 and 1 for the root
     * layout and button read in init.
     */
    companion object {
            val sViewsWithIds: SparseIntArray
      init {
                sViewsWithIds = SparseIntArray().apply {
          put(ViewIdRes.vpbalt_divider, 2)
          put(ViewIdRes.vpbalt_icon, 3)
            put(ViewIdRes.vpbalt_title, 4)
            put(ViewIdRes.vpbalt_description, 5)
            put(ViewIdRes.vpbalt_barrier, 6)
  }
        }
  }
  /**
   * Seven slots: the five ids in sViewsWithIds plus the root layout and the button.
   */
  constructor(view: View): this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 7, null, sViewsWithIds))
  init {
    rootLayout = bindings[0] as ConstraintLayout
    rootLayout.tag = null
    button.tag = null
  setRootTag(view)
    this.mCallback1 = ClickListener(1, 3, this)
  // Runs last, after every field is assigned, so the first pass sees a complete binding.
  invalidateAll()
    }
}
