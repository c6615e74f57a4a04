/*
 * Routes a view click to one of many screen-specific actions, picked by the integer code given at
 * construction. Each branch casts the stored target to the class that code expects, then acts on
 * it. Most actions close a screen through the activity's back dispatcher, toggle a text field's
 * end icon, or send an event to a view model. The file-level suppression silences Kotlin's
 * visibility errors, so the branches can reach library members that are normally hidden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.luggage

import action.Action2
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.talsano.surveys.presentation.base.views.MicroSurveyFooter
import app.adyen.AdyenSavedCreditCardFragment
import adyen.AdyenIdealFragment
import app.adyen.zenlerio.ZenleRioPayReservationFragment
import app.cart6.CheckoutFragment
import app.event.ConsumableEvent
import app.googlepay2.GooglePayPaymentFragment
import app.image.KeyboardHelper
import app.managebooking.SeatMapFragment
import app.zenlerio.ZenleRioInputFragment
import app.orders.TicketDetailsFragment
import app.order.confirmation.PrepareOrderPdfCoroutine
import app.stationmap.MapErrorPresenter
import app.trip3.SeatReservationFragment
import app.realtime.trip.FilterController
import app.user.data.DialogFragment
import checkout.payment.CreditCardInputFragment
import de.braberio.ancillary.ui.seatreservation.vehicle.views.VehicleCellView
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.search.ui.filter.BraroBexActivity
import de.braberio.search.ui.searchmask.CityPickerView
import caldalio.CaldaLioAction
import caldalio.CaldaLioFragment
import home.HomeFragment
import journey.search.DismissTarget
import kotlinx.coroutines.launch
import payment7.PayFreeFragment
import payment7.ReviewCloseEvent
import app.payment7.ScreenFragment
import app.events2.MultiTypeHolder as TrackingEvent

// Click listener shared by several screens; [type] selects which handler runs for [target].
class ViewClickDispatcher(val type: Int, val target: Any) : View.OnClickListener {

  /**
   * The clicked view is only passed on in branches 2 and 15; every other branch ignores it.
   */
  override fun onClick(view: View) {
    // A code whose target has a different class fails with ClassCastException, and any code
    // outside 0 to 27, negative ones included, falls to the last branch.
    when (type) {
      // The non-null assertion throws if the binding has no view model bound yet.
      0 -> {
        (target as EditLuggageFragment).binding.viewModel!!.requestAncillaryOffers()
      }
      1 -> {
        (target as MicroSurveyFooter).a?.invoke()
      }
      // The wrapper's message click, through its public listener.
      2 -> (target as DefaultInAppMessageViewWrapper).createClickListener().onClick(view)
      // A click on the modal's scroll view is passed on to the message's clickable view.
      3 -> (target as InAppMessageModalView).messageClickableView?.performClick()
      4 -> {
        (target as CaldaLioAction).invoke()
      }
      5 -> {
        (target as CaldaLioFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      6 -> {
        (target as SeatReservationFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      7 -> {
        (target as FilterController).dataStore?.update(3)
      }
      8 -> {
        // This bare cast smart-casts target, so the following lines use it as the fragment without
        // casting again.
        target as CreditCardInputFragment
        // The keyboard is hidden while the fragment's root is still attached, before the back
        // press removes the screen.
        KeyboardHelper.hideKeyboard(target.binding.root)
        target.requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      9 -> {
        (target as VehicleCellView).run {
          val seatId = uiModel.seatUiData!!.seatId
          // A checked cell deselects its seat and an unchecked one selects it, so seat 12A toggles
          // between the two callbacks on successive clicks.
          if (isChecked) deselectSeat.invoke(seatId) else selectSeat.invoke(seatId)
        }
      }
      10 -> {
        (target as ScreenFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      11 -> {
        (target as BraroBexActivity).run {
          // The dismissal is logged before finishing, while the activity and its analytics are
          // still live.
          analytics.applyAll(TrackingEvent(DismissTarget.SHADOW_AREA))
          finishAfterTransition()
        }
      }
      12 -> {
        (target as Action2).invoke()
      }
      13 -> {
        target as AdyenSavedCreditCardFragment
        KeyboardHelper.hideKeyboard(target.binding.root)
        target.requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      14 -> {
        val delegate = target as ClearTextEndIconDelegate
        val editText = delegate.editText
        // Without an attached EditText the click does nothing, and the icon state is not
        // refreshed.
        if (editText != null) {
          editText.text?.clear()
          delegate.refreshIconState()
        }
      }
      15 -> {
        // The dropdown icon's own click: shows or hides the dropdown.
        (target as DropdownMenuEndIconDelegate).onIconClickListener.onClick(view)
      }
      16 -> {
        val delegate = target as PasswordToggleEndIconDelegate
        val editText = delegate.editText
        if (editText != null) {
          // Keep the cursor where it was while switching the transformation
          val selectionEnd = editText.selectionEnd
          if (editText.transformationMethod is PasswordTransformationMethod) {
            editText.transformationMethod = null
          } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          // A negative selectionEnd means the field has no selection, so the cursor is not
          // restored.
          if (selectionEnd >= 0) {
            editText.setSelection(selectionEnd)
          }
          // The icon is refreshed after the switch so it matches the new visibility.
          delegate.refreshIconState()
        }
      }
      17 -> (target as DialogFragment).dismiss()
      18 -> {
        // The update handler is read first, then the soft-update banner is hidden before the
        // pending update is completed.
        val updateManager = (target as HomeFragment).updateHandler
        (target as HomeFragment).binding.viewModel!!.softUpdateUiModel.isVisible.set(false)
        updateManager.updateManager.completeUpdate()
      }
      19 -> {
        val paymentState = (target as PayFreeFragment).binding.paymentState!!
        // While the payment is loading, the click is ignored; otherwise a one-shot close event is
        // posted for observers of the events stream.
        if (!paymentState.isLoading.value!!) {
          paymentState.events.postValue(ConsumableEvent(ReviewCloseEvent))
        }
      }
      20 -> {
        target as CheckoutFragment
        target.analytics.applyAll(TrackingEvent(18))
        KeyboardHelper.hideKeyboard(target.binding.root)
        target.requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      21 -> {
        (target as GooglePayPaymentFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      22 -> {
        val orderPdf = (target as TicketDetailsFragment).binding.tripDetails!!.tripDetailsUiModel.downloadPdfUiModel
        // PDF preparation runs on the model's IO dispatcher in its own scope, so the click returns
        // at once.
        orderPdf.coroutineScope.launch(orderPdf.ioDispatcher) { PrepareOrderPdfCoroutine(orderPdf)() }
      }
      23 -> {
        target as AdyenIdealFragment
        KeyboardHelper.hideKeyboard(target.binding.root)
        target.requireActivity().onBackPressedDispatcher.onBackPressed()
      }
      24 -> {
        val activity = (target as MapErrorPresenter).stationActivity
        // The state is written only when it differs from collapsed, so a sheet that is already
        // collapsed is left untouched.
        if (activity.bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED) {
          activity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
      }
      25 -> {
        (target as SeatMapFragment).dismiss()
      }
      26 -> {
        (target as ZenleRioInputFragment).run {
          KeyboardHelper.hideKeyboard(binding.root)
          requireActivity().onBackPressedDispatcher.onBackPressed()
        }
      }
      // Unlike code 26, this one goes back without hiding the keyboard first.
      27 -> (target as ZenleRioPayReservationFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
      else -> (target as CityPickerView).runReverseAnimation()
    }
  }
}
