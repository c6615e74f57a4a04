/*
 * Binds one MaterialButton to an RtiViewModel. The button's visibility follows rtiButtonVisible
 * and its text follows ctaText, observed in slots 0 and 1. A click tracks a TrackerConfig event,
 * then posts to mutableRti a ConsumableEvent wrapping a GoToNewRti built from tripMetadata and
 * orderReference. Bits 0x1 and 0x2 come from the two fields, 0x4 from setTripState and 0x8 from
 * invalidateAll; the click callback is attached only on 0x8.
 */
package app.ui.binding

import android.view.View
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.installment.UiHelpers
import app.trip.rti.GoToNewRti
import app.trip.rti.RtiViewModel
import app.trip.seats.TrackerConfig
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import com.google.android.material.button.MaterialButton

/**
 * The 2 passed to ViewDataBinding reserves the two observer slots that executeBindings fills
 * through updateRegistration.
 */
class TripMetadataButtonBinding private constructor(view: View, bindings: Array<Any?>) :
  androidx.databinding.ViewDataBinding(2, view, null), ViewPositionListener {
  val button: MaterialButton

  var dirtyFlags: Long = -0x1L

  /**
   * The setter is private, so a new model has to go through setTripState, which raises 0x4 and
   * requests a rebind.
   */
  var tripState: RtiViewModel? = null
    private set

  val mCallback1: ClickListener

  /**
   * Reached from onFieldChange for slot 0, the rtiButtonVisible field registered in
   * executeBindings.
   */
  fun onChangeVisibleState(
    fieldId: Int
  ): Boolean {
      return when(fieldId) {
          0 -> {
        synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
        }
                true
        }
        else -> {
            false
        }
     }
    }

  fun setTripState(tripState: RtiViewModel?) {
    this.tripState = tripState
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x4L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }
    /**
     * Tracking comes before the navigation event is posted; with no model set, neither runs.
     */
    override fun onItemClick(view: View, position: Int): Unit {
val executingState = tripState

    if (executingState != null) {
val value = TrackerConfig(4)
executingState.analytics.track(value)
val value0 = executingState.mutableRti
val value1 = executingState.tripMetadata
val value2 = executingState.orderReference
        val eventInstance = GoToNewRti(value1, value2)
        val event = ConsumableEvent(eventInstance)
    event?.also { value0.postValue(it) }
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
        dirtyFlags = 0x8L
  }
  requestRebind()
  }

    public override fun setVariable(variable: Any?): Boolean  {
            setTripState(variable as RtiViewModel?)
    return true
    }

    /**
     * Slot 1 is handled inline: a ctaText change with fieldId 0 raises 0x2 and returns true so a
     * rebind follows, while other fieldIds and slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, boundField: Any?): Boolean  {
      when(localFieldId) {         0 -> {
            boundField as androidx.databinding.ObservableBoolean?
            return onChangeVisibleState(fieldId)
         }
         1 -> {
            boundField as androidx.databinding.ObservableField<*>?
            var changed = false
            if (fieldId == 0) {
              synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
                changed = true
              }
            }
            return changed
         }
      }
      return false
    }

    public override fun executeBindings(): Unit {
          var dirtyFlagsLocal: Long = 0
      synchronized(this) {
        dirtyFlagsLocal = dirtyFlags
        dirtyFlags = 0
      }
      var tripStateVisibleState: androidx.databinding.ObservableBoolean? = null
          var stateVisibleStateAndroidxDatabindingObservableDataVisible: Boolean = false
          var stateCtaTextStateAndroidxDatabindingObservableDataGet: String? = null
          var tripStateCtaTextState: androidx.databinding.ObservableField<*>? = null
      val stateTripStateLive0 = tripState
     // 0xd covers 0x1, 0x4 and 0x8, and 0xe covers 0x2, 0x4 and 0x8. So a ctaText change (0x2)
     // rereads only the text, while a new model or a full invalidation rereads both.
     if ((dirtyFlagsLocal) and 0xfL != 0L) {
          if ((dirtyFlagsLocal) and 0xdL != 0L) {
            if (stateTripStateLive0 != null) {
              tripStateVisibleState = stateTripStateLive0.rtiButtonVisible
            }
            // Registering null when there is no model drops any earlier observer in slot 0.
            updateRegistration(0, tripStateVisibleState)

                if (tripStateVisibleState != null) {
                    stateVisibleStateAndroidxDatabindingObservableDataVisible = tripStateVisibleState.get()
                }
          }
          if ((dirtyFlagsLocal) and 0xeL != 0L) {
            if (stateTripStateLive0 != null) {
              tripStateCtaTextState = stateTripStateLive0.ctaText
            }
            updateRegistration(1, tripStateCtaTextState)

                if (tripStateCtaTextState != null) {
                    stateCtaTextStateAndroidxDatabindingObservableDataGet = tripStateCtaTextState.get() as String?
                }
          }
      }
      if ((dirtyFlagsLocal) and 0x8L != 0L) {
        this.button.setOnClickListener(mCallback1)
      }
      // With a null model or ctaText, null is passed as the text; with a null visible field, the
      // button is passed false.
      if ((dirtyFlagsLocal) and 0xeL != 0L) {
        TripUtils.setTextIfChanged(this.button, stateCtaTextStateAndroidxDatabindingObservableDataGet)
      }
      if ((dirtyFlagsLocal) and 0xdL != 0L) {
        UiHelpers.setVisibleOrGone(this.button, stateVisibleStateAndroidxDatabindingObservableDataVisible)
      }
    }
  /**
   * mapBindings with one slot and no id map yields only the root button.
   */
  constructor(view: View): this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 1, null, null))
  init {
    this.button = bindings[0] as MaterialButton
    this.button.tag = null
  setRootTag(view)
    this.mCallback1 = ClickListener(1, 3, this)
  invalidateAll()
    }
}
