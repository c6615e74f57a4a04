/*
 * Binds a ticket card to a TicketUiState and hosts an included OrderTripButtonBinding for the
 * add-to-calendar button. Five observable fields of the state are registered in observer slots 0
 * to 4 during executeBindings. Each change returns through onFieldChange and raises its own dirty
 * bit, so the next pass updates only the views that depend on that bit. A new state raises 0x20
 * and invalidateAll raises 0x40; either one refreshes everything, including the
 * addToCalendarUiModel passed to the included binding. The included binding shares the card's
 * lifecycle owner, pending check and invalidation, and its pending bindings run at the end of
 * every pass.
 */
package app.ui.binding

import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.delegate.TripUtils
import app.helpers.BaseModel
import app.installment.UiHelpers
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import calendar.AddToCalendarUiModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.progressindicator.CircularProgressIndicator
import ticket.resources.LayoutRes
import ticket.resources.ViewIdRes
import ticketdetails.TicketUiState

class TripDetailsCardBinding private constructor(view: View, bindings: Array<Any?>) :
  AbstractChipCardBinding(/* dataBindingComponent = */ null, /* root = */ view,
  bindings[4] as Chip
  , bindings[2] as MaterialCardView
  , bindings[3] as ImageView, bindings[7] as TextView, bindings[6] as TextView),
  ViewPositionListener {
  /**
   * Bits: 0x1 loader, 0x2 ticketCategoryLive, 0x4 isLoading, 0x8 qrCodeLive, 0x10 ticketTagLive,
   * 0x20 new state, 0x40 full invalidation; 0x7f covers all seven.
   */
  var dirtyFlags: Long = -0x1L

  val calendarBinding: OrderTripButtonBinding

  val progressIndicator: CircularProgressIndicator

  val mCallback3: ClickListener


  override fun setData(state: TicketUiState?) {
    this.data = state
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x20L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }
    /**
     * Reached for observer slot 1, which executeBindings registers on ticketCategoryLive, so its
     * 0x2 bit refreshes subtitleText.
     */
    fun onChangeCalendarState(
    fieldId: Int
  ): Boolean {
      return when(fieldId) {
          0 -> {
        synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
        }
                true
        }
        else -> {
            false
        }
     }
    }
    /**
     * Reached for slot 0, the loader field; its 0x1 bit drives chip visibility and whether the
     * card is enabled.
     */
    fun onChangeQrState(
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
    /**
     * Reached for slot 2, the isLoading field; its 0x4 bit drives the progress indicator and the
     * card's click listener.
     */
    fun onChangeChipState(
    fieldId: Int
  ): Boolean {
      return when(fieldId) {
          0 -> {
        synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
        }
                true
        }
        else -> {
            false
        }
     }
    }
    /**
     * Reached for slot 3, the qrCodeLive field; its 0x8 bit refreshes the icon bitmap.
     */
    fun onChangeDetailsState(
    fieldId: Int
  ): Boolean {
      return when(fieldId) {
          0 -> {
        synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
        }
                true
        }
        else -> {
            false
        }
     }
    }
    /**
     * The included binding is a separate ViewDataBinding, so it receives the owner here rather
     * than through the card's own call.
     */
    override
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Unit {
    super.setLifecycleOwner(lifecycleOwner)
  calendarBinding.setLifecycleOwner(lifecycleOwner)
  }

    override fun onItemClick(view: View, position: Int): Unit {
val executingState = data

    if (executingState != null) {
executingState.emitGoToQrCode()
}
}
    /**
     * Reports pending work when either this card's bits or the included calendar binding's bits
     * are set.
     */
    public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
    if (dirtyFlags != 0L) {
      return true
    }
  }
    if (calendarBinding.hasPendingBindings()) {
        return true
        }
    return false
  }

    /**
     * Also invalidates the included binding, so a full rebind of the card reattaches the calendar
     * button's click callback as well.
     */
    public override fun invalidateAll(): Unit {
  synchronized(this) {
        dirtyFlags = 0x40L
    }
    calendarBinding.invalidateAll()
    requestRebind()
  }

    public override fun setVariable(variable: Any?): Boolean  {
            setData(variable as TicketUiState?)
    return true
    }

    /**
     * Slot 4, ticketTagLive, is handled inline and raises 0x10 for fieldId 0; each cast passes a
     * null boundField but throws if a registered field has a different type.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, boundField: Any?): Boolean  {
      when(localFieldId) {         0 -> {
            boundField as androidx.databinding.ObservableBoolean?
            return onChangeQrState(fieldId)
         }
         1 -> {
            boundField as androidx.databinding.ObservableField<*>?
            return onChangeCalendarState(fieldId)
         }
         2 -> {
            boundField as androidx.databinding.ObservableBoolean?
            return onChangeChipState(fieldId)
         }
         3 -> {
            boundField as androidx.databinding.ObservableField<*>?
            return onChangeDetailsState(fieldId)
         }
         4 -> {
            boundField as androidx.databinding.ObservableField<*>?
            var changed = true
            if (fieldId == 0) {
              synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
              }
            } else {
              changed = false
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
      var stateChipVisible: Boolean = false
          var stateCardEnabled: Boolean = false
          var stateTicketCategoryLive: String? = null
          var stateLoading: Boolean = false
          var stateCardClickable: Boolean = false
          var stateQrLive: Bitmap? = null
          var stateTicketTagLive: String? = null
          var stateCalendarState: AddToCalendarUiModel? = null
      val currentState = data
     // Each group rereads one field when its own bit, 0x20 or 0x40 is set. Example: a loader
     // change alone gives flags 0x1, so only the 0x61 group runs, and isLoading, the QR bitmap and
     // both texts are left as they are.
     if ((dirtyFlagsLocal) and 0x7fL != 0L) {
          if ((dirtyFlagsLocal) and 0x61L != 0L) {
            val chipVisibleField = currentState?.loader
            updateRegistration(0, chipVisibleField)
            if (chipVisibleField != null) {
              stateChipVisible = chipVisibleField.get()
            }
            // Example: loader true shows the chip and disables the card; a null state or field
            // leaves it false, which hides the chip and enables the card.
            stateCardEnabled = !stateChipVisible
          }
          if ((dirtyFlagsLocal) and 0x62L != 0L) {
            val ticketCategoryField = currentState?.ticketCategoryLive
            updateRegistration(1, ticketCategoryField)
            if (ticketCategoryField != null) {
              stateTicketCategoryLive = ticketCategoryField.get() as String?
            }
          }
          if ((dirtyFlagsLocal) and 0x64L != 0L) {
            val loadingField = currentState?.isLoading
            updateRegistration(2, loadingField)
            if (loadingField != null) {
              stateLoading = loadingField.get()
            }
            // The card is clickable only while not loading; BaseModel.setClickListener receives
            // both the callback and this flag.
            stateCardClickable = !stateLoading
          }
          if ((dirtyFlagsLocal) and 0x68L != 0L) {
            val qrCodeField = currentState?.qrCodeLive
            updateRegistration(3, qrCodeField)
            if (qrCodeField != null) {
              stateQrLive = qrCodeField.get() as Bitmap?
            }
          }
          if ((dirtyFlagsLocal) and 0x70L != 0L) {
            val ticketTagField = currentState?.ticketTagLive
            updateRegistration(4, ticketTagField)
            if (ticketTagField != null) {
              stateTicketTagLive = ticketTagField.get() as String?
            }
          }
          if ((dirtyFlagsLocal) and 0x60L != 0L && currentState != null) {
            stateCalendarState = currentState.addToCalendarUiModel
          }
      }
      // Runs only on a new state or a full invalidation, because addToCalendarUiModel is a plain
      // property with no observer slot; a null state passes null to the included binding.
      if ((dirtyFlagsLocal) and 0x60L != 0L) {
          this.calendarBinding.setState(stateCalendarState)
      }
      if ((dirtyFlagsLocal) and 0x64L != 0L) {
        UiHelpers.setVisibleOrGone(progressIndicator, stateLoading)
        BaseModel.setClickListener(this.card, mCallback3, stateCardClickable)
      }
      if ((dirtyFlagsLocal) and 0x61L != 0L) {
        UiHelpers.setVisibleOrGone(this.chip, stateChipVisible)
        this.card.isEnabled = stateCardEnabled
      }
      if ((dirtyFlagsLocal) and 0x68L != 0L) {
        this.icon.setImageBitmap(stateQrLive)
      }
      if ((dirtyFlagsLocal) and 0x70L != 0L) {
        TripUtils.setTextIfChanged(this.titleText, stateTicketTagLive)
      }
      if ((dirtyFlagsLocal) and 0x62L != 0L) {
        TripUtils.setTextIfChanged(this.subtitleText, stateTicketCategoryLive)
      }
      // Applies the included binding's pending bits at the end of every pass, after any new state
      // was handed to it above.
      calendarBinding.executePendingBindings()
    }
    companion object {
            /**
             * Index 1, the inner ConstraintLayout, contains the included view_trip_add_to_calendar
             * layout, which mapBindings places at index 8 as an OrderTripButtonBinding.
             */
            val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts = androidx.databinding.ViewDataBinding.IncludedLayouts(12).apply {
            setIncludes(1, intArrayOf(8), intArrayOf(LayoutRes.view_trip_add_to_calendar), arrayOf<String>("view_trip_add_to_calendar"))
  }
        val sViewsWithIds: SparseIntArray
      init {
                sViewsWithIds = SparseIntArray().apply {
          put(ViewIdRes.vtdhq_image_qr_code_container, 9)
            put(ViewIdRes.vtdhq_text_destination_header, 10)
            put(ViewIdRes.vtdhq_text_departure_time_header, 11)
  }
        }
  }
  /**
   * Twelve slots: indices 0 to 7 are read in init or passed to the base class, 8 holds the
   * include, and 9 to 11 come from sViewsWithIds.
   */
  constructor(view: View): this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 12, sIncludes, sViewsWithIds))
  init {
    (bindings[0] as MaterialCardView).tag = null
    (bindings[1] as ConstraintLayout).tag = null
    this.calendarBinding = bindings[8] as OrderTripButtonBinding
    // Setting containingBinding links the included binding's rebind requests to this card.
    this.calendarBinding.containingBinding = this
    progressIndicator = bindings[5] as CircularProgressIndicator
    progressIndicator.tag = null
    chip.tag = null
    card.tag = null
    icon.tag = null
    titleText.tag = null
    subtitleText.tag = null
  setRootTag(view)
    this.mCallback3 = ClickListener(1, 3, this)
  invalidateAll()
    }
}
