/*
 * Binds one PriceState to a seat offer row. Six observables on the offer fill the badge, subtitle,
 * label and seat texts, show or hide the badge and pick the seat background. Each observable has
 * its own bit in dirtyFlags, 64 marks a new offer and 128 a full refresh. Setting offer, calling
 * invalidateAll or an observable change sets bits and requests a rebind. executeBindings then
 * takes and clears the bits under the lock, re-registers listeners and updates only the views
 * whose mask matches.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.factory.DerivedCondition
import app.model.SeatConstraint
import app.passenger.PriceState
import app.delegate.TripUtils
import app.installment.UiHelpers
import vehicleresources.DrawableResources

/**
 * The 6 passed to ViewDataBinding is the number of observable slots, ids 0 to 5, that
 * updateRegistration and onFieldChange use.
 */
public class SeatOfferBinding(
  bindingComponent: DataBindingComponent?,
  root: View,
  public val rootLayout: ConstraintLayout,
  public val badgeText: TextView,
  public val badgeIcon: ImageView,
  public val subtitleText: TextView,
  public val labelText: TextView,
  public val seatView: TextView,
) : ViewDataBinding(bindingComponent, root, 6) {
  /**
   * Holds the pending-change bits and is only touched inside synchronized(this). Bits 1 to 32
   * follow observable slots 0 to 5 in order, 64 is a new offer and 128 a full invalidation.
   */
  @JvmField
  var dirtyFlags: Long = 0L

  /**
   * Replacing the offer sets bit 64, which is in every mask in executeBindings, so all six
   * observables are re-read and re-registered from the new object, even when it is null.
   */
  public var offer: PriceState? = null
    set(PriceState: PriceState?) {
      field = PriceState
      synchronized(this@SeatOfferBinding) {
          dirtyFlags = dirtyFlags.or(64) }
      notifyPropertyChanged(2)
      super.requestRebind()
    }


  override fun executeBindings() {
    // Copies the pending bits and clears the shared field under the lock, so changes that arrive
    // while views are being set start a new batch instead of being lost.
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    // The locals keep null, 0 or false unless filled, so a null offer or a null observable gives
    // the views null text, sequence 0 and false for the badge.
    var offerFareState: ObservableField<Any>? = null
    var stringOfferFareState: String? = null
    var offerSequence: ObservableInt? = null
    var intOfferSequence: Int = 0
    var offerSeatState: ObservableField<Any>? = null
    var hackSeatState: SeatConstraint? = null
    var offerExtrasState: ObservableField<Any>? = null
    var stringOfferExtrasState: String? = null
    var offerCombinedPrice: DerivedCondition? = null
    var booleanOfferCombinedPrice: Boolean = false
    var offerSelectedState: ObservableField<Any>? = null
    var stringOfferSelectedState: String? = null
    val offer: PriceState? = this.offer
    // batch finished
    if ((dirtyFlags.and(0xffL)) != 0L) {
      // 193 is 128 + 64 + 1. For example, if only fareState changes, flags = 1 and 1 and 193 = 1,
      // so the fare is re-read, while 1 and 194 = 0 leaves the sequence alone.
      if ((dirtyFlags.and(193)) != 0L) {
        if (offer != null) {
          offerFareState = offer.fareState
        }
        // Runs even when offerFareState is null, so the listener left from a previous offer in
        // slot 0 is dropped.
        updateRegistration(0, offerFareState)
        if (offerFareState != null) {
          stringOfferFareState = offerFareState.get() as String?
        }
      }
      // The masks 194, 196, 200, 208 and 224 follow the same pattern for slots 1 to 5.
      if ((dirtyFlags.and(194)) != 0L) {
        if (offer != null) {
          offerSequence = offer.sequence
        }
        updateRegistration(1, offerSequence)
        if (offerSequence != null) {
          intOfferSequence = offerSequence.get()
        }
      }
      if ((dirtyFlags.and(196)) != 0L) {
        if (offer != null) {
          // The gender constraint is held in selectedState (PriceState.update, DerivedCondition 10).
          offerSeatState = offer.selectedState
        }
        updateRegistration(2, offerSeatState)
        if (offerSeatState != null) {
          hackSeatState = offerSeatState.get() as SeatConstraint?
        }
      }
      if ((dirtyFlags.and(200)) != 0L) {
        if (offer != null) {
          offerExtrasState = offer.extrasState
        }
        updateRegistration(3, offerExtrasState)
        if (offerExtrasState != null) {
          stringOfferExtrasState = offerExtrasState.get() as String?
        }
      }
      if ((dirtyFlags.and(208)) != 0L) {
        if (offer != null) {
          offerCombinedPrice = offer.combinedPrice
        }
        updateRegistration(4, offerCombinedPrice)
        if (offerCombinedPrice != null) {
          booleanOfferCombinedPrice = offerCombinedPrice.get()
        }
      }
      if ((dirtyFlags.and(224)) != 0L) {
        if (offer != null) {
          // The formatted price is held in seatState.
          offerSelectedState = offer.seatState
        }
        updateRegistration(5, offerSelectedState)
        if (offerSelectedState != null) {
          stringOfferSelectedState = offerSelectedState.get() as String?
        }
      }
    }
    // batch finished
    if ((dirtyFlags.and(194)) != 0L) {
      // Each view is set under the same mask as the read that feeds it, so it gets fresh values in
      // the same pass.
      this.badgeText.setBadgeDescription(intOfferSequence)
    }
    if ((dirtyFlags.and(208)) != 0L) {
      // One flag shows or hides both badge views together.
      UiHelpers.setVisibleOrGone(this.badgeText, booleanOfferCombinedPrice)
      UiHelpers.setVisibleOrGone(this.badgeIcon, booleanOfferCombinedPrice)
    }
    if ((dirtyFlags.and(224)) != 0L) {
      // The subtitle text comes from seatState, slot 5.
      TripUtils.setTextIfChanged(this.subtitleText, stringOfferSelectedState)
    }
    if ((dirtyFlags.and(200)) != 0L) {
      TripUtils.setTextIfChanged(this.labelText, stringOfferExtrasState)
    }
    if ((dirtyFlags.and(193)) != 0L) {
      // The seat text comes from fareState (slot 0), while the background below comes from
      // selectedState (slot 2), so the two refresh independently.
      TripUtils.setTextIfChanged(this.seatView, stringOfferFareState)
    }
    if ((dirtyFlags.and(196)) != 0L) {
      run {
        // A null constraint, from a null offer or an empty field, falls back to NO_CONSTRAINT and
        // the default background.
        when (hackSeatState ?: SeatConstraint.NO_CONSTRAINT) {
          SeatConstraint.FEMALE -> this.seatView.setBackgroundResource(DrawableResources.bg_seat_female)
          SeatConstraint.MALE -> this.seatView.setBackgroundResource(DrawableResources.bg_seat_male)
          SeatConstraint.NO_CONSTRAINT -> this.seatView.setBackgroundResource(DrawableResources.bg_seat_default)
        }
      }
    }
  }

  /**
   * Returns true while any bit, including 64 or 128, is still waiting for executeBindings.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // Assigns 128 rather than ORing it in; since 128 is in every mask, the next pass re-reads
        // and re-sets every view.
        dirtyFlags = 128 }
    super.requestRebind()
  }

  protected override
   fun onFieldChange(
    localFieldId: Int,
    fieldId: Int,
    `object`: Any?,
  ): Boolean {
    // Routes a change by slot id. Slot 0 is fareState, 1 sequence, 2 selectedState, 3 extrasState,
    // 4 combinedPrice and 5 seatState. An unknown id returns false, so no rebind is requested.
    when (localFieldId) {
      0 -> return onChangeSeat(`object`, fieldId)
      // Slot 1 holds an ObservableInt, so its object is cast before the call.
      1 -> return onChangeLabel(`object` as ObservableInt, fieldId)
      2 -> return onChangeSelectedState(`object`, fieldId)
      3 -> return onChangeIcon(`object`, fieldId)
      4 -> return onChangeState(`object`, fieldId)
      5 -> return onChangeSubtitle(`object`, fieldId)
    }
    return false
  }

  // fieldId 0 is the "all properties" id
  private
   /**
    * Each handler sets its slot's bit and returns true only for fieldId 0, which makes
    * ViewDataBinding schedule a rebind; any other fieldId changes nothing.
    */
   fun onChangeSeat(`object`: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags.or(1) }
      return true
    }
    return false
  }

  private
   /**
    * Sets bit 2, which refreshes the badge description from sequence.
    */
   fun onChangeLabel(`object`: ObservableInt, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags.or(2) }
      return true
    }
    return false
  }

  private
   /**
    * Sets bit 4, which refreshes the seat background.
    */
   fun onChangeSelectedState(`object`: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags.or(4) }
      return true
    }
    return false
  }

  private
   /**
    * Sets bit 8, which refreshes the label text.
    */
   fun onChangeIcon(`object`: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags.or(8) }
      return true
    }
    return false
  }

  private
   /**
    * Sets bit 16, which refreshes badge visibility.
    */
   fun onChangeState(`object`: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags.or(16) }
      return true
    }
    return false
  }

  private
   /**
    * Sets bit 32, which refreshes the subtitle text.
    */
   fun onChangeSubtitle(`object`: Any?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags.or(32) }
      return true
    }
    return false
  }

  /**
   * Any variable is taken as the offer through its setter, so it gets bit 64 and a rebind; the
   * result is always true.
   */
  public override fun setVariable(variable: Any?): Boolean  {
    offer = variable as PriceState?
    return true
  }
}
