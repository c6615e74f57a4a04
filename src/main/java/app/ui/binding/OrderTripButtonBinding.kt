/*
 * Binds a single order button to an AddToCalendarUiModel. setState stores the model and asks for a
 * rebind. executeBindings attaches the click callback on a full invalidation. onItemClick turns a
 * click into an AddToCalendar event for the model's orderTrip, wrapped in a ConsumableEvent and
 * set on the model's eventsLiveData.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import app.event.ConsumableEvent
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import calendar.AddToCalendar
import calendar.AddToCalendarUiModel

class OrderTripButtonBinding private constructor(view: View, bindings: Array<Any?>) :
  androidx.databinding.ViewDataBinding(0, view, null), ViewPositionListener {
  val orderButton: Button

  /**
   * Bit 0x1 marks a new state and 0x2 a full invalidation; executeBindings() acts only on 0x2.
   */
  var dirtyFlags: Long = -0x1L

      var orderTripState: AddToCalendarUiModel? = null

  val mCallback1: ClickListener

  fun setState(state: AddToCalendarUiModel?) {
    this.orderTripState = state
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }
    /**
     * Reads the model once into a local so the null check and the later reads see the same object;
     * with no model set, a click does nothing.
     */
    override fun onItemClick(view: View, position: Int): Unit {
val executingState = orderTripState

    if (executingState != null) {
val value = executingState.eventsLiveData
val value0 = executingState.orderTrip
        val eventInstance = AddToCalendar(value0)
        val event = ConsumableEvent(eventInstance)
    event?.also { value.setValue(it) }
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
        dirtyFlags = 0x2L
  }
  requestRebind()
  }

    public override fun setVariable(variable: Any?): Boolean  {
            setState(variable as AddToCalendarUiModel?)
    return true
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, boundField: Any?): Boolean  {
      return false
    }

    /**
     * Takes and clears the flags under the lock before acting, so a bit raised during the pass is
     * kept for the next rebind instead of being wiped.
     */
    public override fun executeBindings(): Unit {
          var dirtyFlagsLocal: Long
      synchronized(this) {
        dirtyFlagsLocal = dirtyFlags
        dirtyFlags = 0
      }
      if ((dirtyFlagsLocal) and 0x2L != 0L) {
        this.orderButton.setOnClickListener(mCallback1)
      }
    }
  /**
   * mapBindings is asked for one slot and no id map, so the array holds only the root view, which
   * init reads as the button.
   */
  constructor(view: View): this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 1, null, null))
  init {
    this.orderButton = bindings[0] as Button
    this.orderButton.tag = null
  setRootTag(view)
    this.mCallback1 = ClickListener(1, 3, this)
  invalidateAll()
    }
}
