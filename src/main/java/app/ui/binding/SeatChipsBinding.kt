/*
 * Renders a seat summary from a SeatMapPresenter. It sets title and subtitle text, shows or hides
 * the seat container and passenger chips, and rebuilds a ChipGroup with one inflated chip per
 * seatList entry, tinted from the presenter's trip style. setData raises bit 0x1 and invalidateAll
 * sets 0x2. executeBindings rereads every presenter field when either bit is set, and attaches the
 * container's click callback only on 0x2. A click calls the presenter's submit. No observable
 * field is registered, so the views change only after setData or invalidateAll.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.content.ContextCompat as ColorStateListLoader
import app.managebooking.SeatInfoUiModelFactoryParams as SeatStyle
import app.delegate.TripUtils
import app.installment.UiHelpers
import app.managebooking.SeatMapPresenter
import app.managebooking.SeatMapDefaults
import app.resource.ids.StringResources
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import ticket.resources.LayoutRes
import ticket.resources.ViewIdRes

/**
 * The base class receives the ChipGroup at index 2 and a Chip at index 1; the chip at index 4 is
 * kept separately as paxChip.
 */
class SeatChipsBinding private constructor(view: View, bindings: Array<Any?>) :
  AbstractChipGroupBinding(/* dataBindingComponent = */ null, /* root = */ view,
  bindings[2] as ChipGroup
  , bindings[1] as Chip
  ), ViewPositionListener {
  val seatsContainer: LinearLayout

  val paxChip: Chip

  val titleView: TextView

  val descriptionView: TextView

  /**
   * Bit 0x1 marks a new presenter and 0x2 a full invalidation; the initial all-ones value is
   * replaced by the invalidateAll call in init.
   */
  var dirtyFlags: Long = -0x1L

  val mCallback1: ClickListener


  override fun setData(state: SeatMapPresenter?) {
      this.data = state
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }
    override fun onItemClick(view: View, position: Int): Unit {
// Reads the presenter once into a local; with none set, a click does nothing.
val executingState = data

    if (executingState != null) {
executingState.submit()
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
            setData(variable as SeatMapPresenter?)
    return true
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, boundField: Any?): Boolean  {
      return false
    }

    public override fun executeBindings(): Unit {
          var dirtyFlagsLocal: Long = 0
      synchronized(this) {
        dirtyFlagsLocal = dirtyFlags
        dirtyFlags = 0
      }
      var stateSeatList: Iterable<String>? = null
          var stateHasCoreBrandSeats: Boolean = false
          var stateTrip: SeatStyle? = null
          var stateTitle: String? = null
          var stateHasPaxSeats: Boolean = false
          var stateSubtitle: String? = null
      val stateStateLiveState0 = data
     // With a null presenter every local keeps its default, so the pass sends false to each
     // visibility call, null to both texts, and leaves the chip group empty.
     if ((dirtyFlagsLocal) and 0x3L != 0L && stateStateLiveState0 != null) {
              stateTrip = stateStateLiveState0.trip
              stateSubtitle = stateStateLiveState0.subtitle
              stateHasCoreBrandSeats = stateStateLiveState0.hasCoreBrandSeats
              stateSeatList = stateStateLiveState0.seatList
              stateHasPaxSeats = stateStateLiveState0.hasPaxSeats
              stateTitle = stateStateLiveState0.title
      }
      if ((dirtyFlagsLocal) and 0x2L != 0L) {
        this.seatsContainer.setOnClickListener(mCallback1)
      }
      if ((dirtyFlagsLocal) and 0x3L != 0L) {
        UiHelpers.setVisibleOrGone(this.seatsContainer, stateHasCoreBrandSeats)
        UiHelpers.setVisibleOrGone(this.paxChip, stateHasPaxSeats)
        TripUtils.setTextIfChanged(this.titleView, stateTitle)
        TripUtils.setTextIfChanged(this.descriptionView, stateSubtitle)
        val group = this.chipGroup
        // Rebuilt from scratch on every pass so chips from an earlier list never remain; a list of
        // three seats yields exactly three chips in list order.
        group.removeAllViews()
        // One chip per seat; "-" stands for a seat that is not assigned
        stateSeatList?.forEach {
            val context = group.getContext()
            val layoutRes = LayoutRes.chip_seat
            val inflater = LayoutInflater.from(context)
            // Inflated with attachToRoot false so the chip gets the group's layout params but is
            // only added below, after it is styled.
            val view = inflater.inflate(layoutRes, group, false) as Chip
                view.text = it
            val trip = stateTrip
            // Colors are applied only for a real style; when trip is null or SeatMapDefaults.NONE,
            // the chip keeps the colors from its layout.
            if (trip != null && trip != SeatMapDefaults.NONE) {
                val colorRes = view.context
                val trip2 = trip
                view.chipIconTint = ColorStateListLoader.getColorStateList(colorRes, trip2.seatInfoButtonColor)
                view.setTextColor(ColorResolver.getColor(view.context, trip2.seatInfoContainerColor))
                view.chipBackgroundColor = ColorStateListLoader.getColorStateList(view.context, trip2.productColor)
            }
            // Only entries equal to "-" get a content description; other chips are announced from
            // their text.
            if (it == "-") {
                view.contentDescription = context.getString(StringResources.accessibility_free_seat, "1")
            }
                group.addView(view)
        }
        // The inherited chip follows hasPaxSeats, the same flag that drives paxChip.
        UiHelpers.setVisibleOrGone(this.chip, stateHasPaxSeats)
      }
    }
    companion object {
            val sViewsWithIds: SparseIntArray
      init {
                sViewsWithIds = SparseIntArray().apply {
          put(ViewIdRes.vttls_seat_icon, 7)
  }
        }
  }
  /**
   * Eight slots: init reads indices 0 to 6, and the seat icon id in sViewsWithIds fills index 7.
   */
  constructor(view: View): this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 8, null, sViewsWithIds))
  init {
    (bindings[0] as LinearLayout).tag = null
    this.seatsContainer = bindings[3] as LinearLayout
    this.seatsContainer.tag = null
    this.paxChip = bindings[4] as Chip
    this.paxChip.tag = null
    this.chipGroup.tag = null
    titleView = bindings[5] as TextView
    titleView.tag = null
    descriptionView = bindings[6] as TextView
    descriptionView.tag = null
    this.chip.tag = null
  setRootTag(view)
    this.mCallback1 = ClickListener(1, 3, this)
  invalidateAll()
    }
}
