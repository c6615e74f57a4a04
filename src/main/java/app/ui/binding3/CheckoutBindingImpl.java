/*
 * Binds the checkout screen. A CheckoutViewModel given to setData is split into per-section models
 * that are pushed into included card bindings, and four observable flags decide which sections are
 * visible. Observable changes arrive through onFieldChange, which routes by local slot to an
 * onChange method that sets one bit in dirtyFlags; setData and invalidateAll set higher bits.
 * executeBindings snapshots and clears those bits, redoes only the work whose mask overlaps them,
 * and then makes every nested binding run its own pending work. The constructor depends on
 * mapBindings, because every view and nested binding comes out of that array by index.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import app.factory.ExtrasUiModel;
import seatreservation.SeatReservationViewModel;
import passenger.PassengerCardUiModel;
import app.checkout2.PaymentMethodsViewModel;
import app.carrier2.CarrierItemState;
import app.terms.TermsAndConditionsViewModel;
import app.cart4.CartSummaryViewModel;
import app.cart.databinding.CartBindingBase;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import app.installment.UiHelpers;
import app.ui.widgets2.ToolbarBinding;
import checkout.CheckoutViewModel;
import app.cart6.PaymentCondition;
import checkout2.CheckoutEvents;
import consent6.ConsentsViewModel;
import app.objects.ErrorStateHolder;

public final class CheckoutBindingImpl extends CheckoutBinding {
  /**
   * Uses the same size, 18, as the mapBindings call in the constructor, so every index cast there
   * has a slot in the array.
   */
  public static final IncludedLayouts INCLUDES =
      new IncludedLayouts(18);

  /**
   * Bit set of pending work, read and written only under this object's lock. It starts at -1 (all
   * bits), but the constructor's invalidateAll replaces it with 0x10000. Bits 0x1 to 0x4000 come
   * from onFieldChange, 0x8000 from setData and 0x10000 from invalidateAll.
   */
  public long dirtyFlags = -1L;
  /**
   * Included confirmation card at binding index 14. It is kept in this class rather than passed to
   * the superclass, so it is wired, invalidated and executed by hand alongside the inherited
   * nested bindings.
   */
  public final ConfirmActionAltBinding checkoutConfirmationV1;
  public final View contentView;

  // Included layouts per parent slot: binding indexes and layout ids
  static {
    // Each names array lines up position by position with the binding-index and layout-id arrays
    // of the same call, so reordering one array without the others would pair names with the wrong
    // layouts.
    String[] layouts = {"toolbar", "view_checkout_confirmation", "view_checkout_error"};
    // Parent slot 1 receives the toolbar at index 6 and the confirmation and error layouts at 16
    // and 17.
    INCLUDES.setIncludes(1, new int[]{6, 16, 17},
        new int[]{app.resource.ids.LayoutResourceIds.toolbar, app.cart6.Layout2.view_checkout_confirmation, app.cart6.Layout2.view_checkout_error}, layouts);
    String[] cardLayouts = {"view_passenger_card", "view_seat_reservation_card", "view_extras_card", "view_payment_card",
        "view_cart_summary", "view_checkout_confirmation_v1", "view_carriers"};
    // Parent slot 3 holds the seven card layouts at indexes 7 to 11, 14 and 15.
    INCLUDES.setIncludes(3, new int[]{7, 8, 9, 10, 11, 14, 15},
        new int[]{app.cart6.Layout2.view_passenger_card, app.cart6.Layout2.view_seat_reservation_card, app.cart6.Layout2.view_extras_card,
            app.cart6.Layout2.view_payment_card, app.cart4.LayoutResources.view_cart_summary, app.cart6.Layout2.view_checkout_confirmation_v1,
            app.cart6.Layout2.view_carriers}, cardLayouts);
    String[] legalLayouts = {"view_consents", "view_terms_and_conditions"};
    // Parent slot 4 carries the two legal layouts, consents at 12 and terms at 13.
    INCLUDES.setIncludes(4, new int[]{12, 13},
        new int[]{app.cart6.Layout2.view_consents, app.cart6.Layout2.view_terms_and_conditions}, legalLayouts);
  }

  public CheckoutBindingImpl(View root0) {
    // mapBindings walks the inflated tree and returns an 18-slot array of views and nested
    // bindings, placed according to INCLUDES; no id map is passed.
    this(root0, ViewDataBinding.mapBindings(root0, 18, INCLUDES, null));
  }

  private CheckoutBindingImpl(View root0, Object[] bindings) {
    // The array is unpacked by index into the superclass constructor in the order that constructor
    // declares, so each cast must match what sits at that index. Indexes 5 and 14 are kept in this
    // class, and 0, 1 and 3 are only untagged below.
    super(null, root0, ((CarrierItemsBinding) bindings[15]), ((CartBindingBase) bindings[11]),
        ((ConfirmActionBinding) bindings[16]), ((LinearLayout) bindings[4]),
        ((ViewConsentsBinding) bindings[12]), ((ViewCheckoutErrorBinding) bindings[17]),
        ((AbstractCardBinding) bindings[9]), ((ButtonProgressBaseBinding) bindings[7]),
        ((VoucherPaymentBaseBinding) bindings[10]), ((NestedScrollView) bindings[2]),
        ((MaterialCardBinding) bindings[8]), ((CheckboxFieldBinding) bindings[13]), ((ToolbarBinding) bindings[6]) );
    // Each nested binding gets this as its containing binding, so a rebind it requests is
    // forwarded to this outer binding. The null checks tolerate a slot that mapBindings left
    // empty.
    if (mHeader != null) {
      mHeader.containingBinding = this;
    }
    if (mFooter != null) {
      mFooter.containingBinding = this;
    }
    if (mBody != null) {
      mBody.containingBinding = this;
    }
    // Clearing the tag removes the binding marker from a plain view once it has been captured.
    mContainer.setTag(null);
    if (mTitle != null) {
      mTitle.containingBinding = this;
    }
    if (mSubtitle != null) {
      mSubtitle.containingBinding = this;
    }
    if (mAmount != null) {
      mAmount.containingBinding = this;
    }
    if (mNote != null) {
      mNote.containingBinding = this;
    }
    if (mActions != null) {
      mActions.containingBinding = this;
    }
    mScroll.setTag(null);
    if (mFooterBar != null) {
      mFooterBar.containingBinding = this;
    }
    if (mStatus != null) {
      mStatus.containingBinding = this;
    }
    if (mToolbar != null) {
      mToolbar.containingBinding = this;
    }
    ((CoordinatorLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    ((LinearLayout) bindings[3]).setTag(null);
    this.checkoutConfirmationV1 = ((ConfirmActionAltBinding) bindings[14]);
    if (this.checkoutConfirmationV1 != null) {
      this.checkoutConfirmationV1.containingBinding = this;
    }
    this.contentView = ((View) bindings[5]);
    this.contentView.setTag(null);
    setRootTag(root0);
    // Must come last. invalidateAll calls into every nested binding, checkoutConfirmationV1
    // included, so all of them have to be assigned first. It leaves only the 0x10000 bit, which
    // every mask in executeBindings contains.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True when this binding has unapplied bits or any nested binding reports pending work. The
    // nested checks run outside the lock and stop at the first one that answers true.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (mToolbar.hasPendingBindings()) {
        return true;
    }
    if (mNote.hasPendingBindings()) {
        return true;
    }
    if (mFooterBar.hasPendingBindings()) {
        return true;
    }
    if (mAmount.hasPendingBindings()) {
        return true;
    }
    if (mActions.hasPendingBindings()) {
        return true;
    }
    if (mFooter.hasPendingBindings()) {
        return true;
    }
    if (mTitle.hasPendingBindings()) {
        return true;
    }
    if (mStatus.hasPendingBindings()) {
        return true;
    }
    if (checkoutConfirmationV1.hasPendingBindings()) {
        return true;
    }
    if (mHeader.hasPendingBindings()) {
        return true;
    }
    if (mBody.hasPendingBindings()) {
        return true;
    }
    if (mSubtitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: any finer pending bits are dropped, because 0x10000 already selects
      // every branch.
      dirtyFlags = 0x10000L;
    }
    // Nested bindings are invalidated too, so the next pass rebinds their own views and not only
    // the models handed to them.
    mToolbar.invalidateAll();
    mNote.invalidateAll();
    mFooterBar.invalidateAll();
    mAmount.invalidateAll();
    mActions.invalidateAll();
    mFooter.invalidateAll();
    mTitle.invalidateAll();
    mStatus.invalidateAll();
    checkoutConfirmationV1.invalidateAll();
    mHeader.invalidateAll();
    mBody.invalidateAll();
    mSubtitle.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is forwarded to every nested binding so that each observes with the same owner as
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    mToolbar.setLifecycleOwner(lifecycleOwner);
    mNote.setLifecycleOwner(lifecycleOwner);
    mFooterBar.setLifecycleOwner(lifecycleOwner);
    mAmount.setLifecycleOwner(lifecycleOwner);
    mActions.setLifecycleOwner(lifecycleOwner);
    mFooter.setLifecycleOwner(lifecycleOwner);
    mTitle.setLifecycleOwner(lifecycleOwner);
    mStatus.setLifecycleOwner(lifecycleOwner);
    checkoutConfirmationV1.setLifecycleOwner(lifecycleOwner);
    mHeader.setLifecycleOwner(lifecycleOwner);
    mBody.setLifecycleOwner(lifecycleOwner);
    mSubtitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // localFieldId is the slot given to updateRegistration. Each case turns a change with fieldId
    // 0 into one dirty bit, 1 shifted left by the slot: slot 4 sets 0x10 and slot 14 sets 0x4000.
    // Any other fieldId returns false and leaves the flags alone.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar(fieldId);
      case 1 :
        return onChangeCheckoutConfirmation(fieldId);
      case 2 :
        return onChangeCheckoutError(fieldId);
      case 3 :
        return onChangeSummary(fieldId);
      case 4 :
        return onChangeSeatReservationCard(fieldId);
      case 5 :
        return onChangeExtrasCard(fieldId);
      case 6 :
        return onChangePaymentCard(fieldId);
      case 7 :
        return onChangeCartTotal(fieldId);
      case 8 :
        return onChangeCheckoutConfirmationV1(fieldId);
      case 9 :
        return onChangeCarriers(fieldId);
      case 10 :
        return onChangePassengerCard(fieldId);
      case 11 :
        return onChangeCartSummary(fieldId);
      case 12 :
        return onChangeTerms(fieldId);
      case 13 :
        return onChangeConsents(fieldId);
      case 14 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x4000L;
          }
          return true;
        }
        return false;
      default :
        return false;
    }
  }

  /**
   * Sets the slot-11 bit. Like every onChange method here, it answers true only for fieldId 0, and
   * it ORs the bit in so earlier pending bits survive.
   */
  public final boolean onChangeCartSummary(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeCarriers(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSummary(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangePassengerCard(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeConsents(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeExtrasCard(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeTerms(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeCheckoutConfirmationV1(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangePaymentCard(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeToolbar(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSeatReservationCard(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeCheckoutConfirmation(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeCartTotal(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeCheckoutError(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setData(CheckoutViewModel viewModel) {
    // Stores the model and sets 0x8000, which appears in every mask of executeBindings, so the
    // next pass re-reads all sub-models and flags.
    this.mData = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8000L;
    }
    // Notifies property observers of this binding that the variable with id 3 changed;
    // requestRebind then schedules executeBindings.
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final boolean setVariable(Object variable) {
    // Always answers false, so a model reaches this binding only through setData.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the bits under the lock means changes that arrive while views update
    // set fresh bits for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CheckoutViewModel viewModel = mData;
    boolean viewModelSeatsEnabledGetValue = false;
    boolean viewModelSeatsSectionVisibleGetValue = false;
    boolean viewModelErrorHidden = false;
    boolean viewModelSeatsEnabledShowSeatsGetValue = false;
    CartSummaryViewModel viewModelCartUiModel = null;
    CheckoutEvents viewModelConfirmationUiModel = null;
    ConsentsViewModel viewModelConsentsUiModel = null;
    SeatReservationViewModel viewModelSeatReservationCardUiModel = null;
    CarrierItemState viewModelCarriersUiModel = null;
    ExtrasUiModel viewModelExtrasCardUiModel = null;
    PaymentMethodsViewModel viewModelPaymentCardUiModel = null;
    PassengerCardUiModel viewModelPassengerCardUiModel = null;
    TermsAndConditionsViewModel viewModelTermsAndConditionsUiModel = null;
    ErrorStateHolder viewModelErrorUiModel = null;

    // 0x18096 is the union of the branch masks below: the setData and invalidateAll bits plus
    // slots 1, 2, 4 and 7.
    if ((dirtyFlags & 0x18096L) != 0) {
        // Sub-models are fetched only on a full rebind or a new model; a flag change alone leaves
        // them null. That is harmless, because the block that uses them below is guarded by the
        // same 0x18000 mask.
        if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
            viewModelCartUiModel = viewModel.getCartUiModel();
            viewModelConfirmationUiModel = viewModel.getConfirmationUiModel();
            viewModelConsentsUiModel = viewModel.getConsentsUiModel();
            viewModelSeatReservationCardUiModel = viewModel.getSeatReservationCardUiModel();
            viewModelCarriersUiModel = viewModel.getCarriersUiModel();
            viewModelExtrasCardUiModel = viewModel.getExtrasCardUiModel();
            viewModelPaymentCardUiModel = viewModel.getPaymentCardUiModel();
            viewModelPassengerCardUiModel = viewModel.getPassengerCardUiModel();
            viewModelTermsAndConditionsUiModel = viewModel.getTermsAndConditionsUiModel();
        }
        // Example: a change on the slot-1 observable sets 0x2. 0x2 & 0x18002 is non-zero, so only
        // this flag is re-read, and below only mHeader's root visibility is updated.
        if ((dirtyFlags & 0x18002L) != 0) {
            PaymentCondition viewModelSeatsEnabled = null;
            if (viewModel != null) {
                viewModelSeatsEnabled = viewModel.getSeatsEnabled();
            }
            // Points slot 1's listener at the current observable and drops the old one, so the
            // next change on it comes back as onFieldChange with slot 1. A null observable leaves
            // the slot unregistered and the flag false.
            updateRegistration(1, viewModelSeatsEnabled);
            if (viewModelSeatsEnabled != null) {
                viewModelSeatsEnabledGetValue = viewModelSeatsEnabled.get();
            }
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            PaymentCondition viewModelSeatsSectionVisible = null;
            if (viewModel != null) {
                viewModelSeatsSectionVisible = viewModel.getSeatsSectionVisible();
            }
            updateRegistration(2, viewModelSeatsSectionVisible);
            if (viewModelSeatsSectionVisible != null) {
                viewModelSeatsSectionVisibleGetValue = viewModelSeatsSectionVisible.get();
            }
        }
        // This branch also fetches the error model. Because 0x18000 lies inside 0x18010, it always
        // runs whenever the sub-model block below hands that model to mSubtitle.
        if ((dirtyFlags & 0x18010L) != 0) {
            ObservableBoolean viewModelErrorVisible = null;
            if (viewModel != null) {
                viewModelErrorUiModel = viewModel.getErrorUiModel();
            }
            if (viewModelErrorUiModel != null) {
                viewModelErrorVisible = viewModelErrorUiModel.getErrorVisible();
            }
            updateRegistration(4, viewModelErrorVisible);
            // With no error model or no observable, the flag counts as not visible, so errorHidden
            // becomes true and the content stays shown. If errorVisible is true, errorHidden is
            // false and both content views are hidden.
            viewModelErrorHidden = !(viewModelErrorVisible != null ? viewModelErrorVisible.get() : false);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            PaymentCondition viewModelSeatsEnabledShowSeats = null;
            if (viewModel != null) {
                viewModelSeatsEnabledShowSeats = viewModel.getSeatsVisible();
            }
            updateRegistration(7, viewModelSeatsEnabledShowSeats);
            if (viewModelSeatsEnabledShowSeats != null) {
                viewModelSeatsEnabledShowSeatsGetValue = viewModelSeatsEnabledShowSeats.get();
            }
        }
    }
    if ((dirtyFlags & 0x18002L) != 0) {
        // Passes the flag read above, which is false when the model or its observable is null.
        UiHelpers.setVisibleOrGone(this.mHeader.mRoot, viewModelSeatsEnabledGetValue);
    }
    if ((dirtyFlags & 0x18000L) != 0) {
        this.mHeader.setItem(viewModelCarriersUiModel);
        this.mFooter.setItem(viewModelCartUiModel);
        this.mBody.setViewModel(viewModelConfirmationUiModel);
        this.mTitle.setViewModel(viewModelConsentsUiModel);
        this.mSubtitle.setViewModel(viewModelErrorUiModel);
        this.mAmount.setExtrasUiModel(viewModelExtrasCardUiModel);
        this.mNote.setViewModel(viewModelPassengerCardUiModel);
        this.mActions.setViewModel(viewModelPaymentCardUiModel);
        this.mFooterBar.setViewModel(viewModelSeatReservationCardUiModel);
        // The terms card receives only the model's checkboxField, or null when there is no terms
        // model.
        this.mStatus.setModel(viewModelTermsAndConditionsUiModel != null ? viewModelTermsAndConditionsUiModel.checkboxField : null);
        // The same confirmation model goes to both mBody and the V1 confirmation card.
        this.checkoutConfirmationV1.setViewModel(viewModelConfirmationUiModel);
    }
    if ((dirtyFlags & 0x18004L) != 0) {
        UiHelpers.setVisibleOrGone(this.mBody.mRoot, viewModelSeatsSectionVisibleGetValue);
    }
    if ((dirtyFlags & 0x18010L) != 0) {
        // The scroll view and contentView share one value, so they are shown or hidden together,
        // opposite to the error flag.
        UiHelpers.setVisibleOrGone(this.mScroll, viewModelErrorHidden);
        UiHelpers.setVisibleOrGone(this.contentView, viewModelErrorHidden);
    }
    if ((dirtyFlags & 0x18080L) != 0) {
        UiHelpers.setVisibleOrGone(this.checkoutConfirmationV1.mRoot, viewModelSeatsEnabledShowSeatsGetValue);
    }
    // Every nested binding then applies its own pending work in this same pass, including bindings
    // whose only change came from their own observables.
    mToolbar.executePendingBindings();
    mNote.executePendingBindings();
    mFooterBar.executePendingBindings();
    mAmount.executePendingBindings();
    mActions.executePendingBindings();
    mFooter.executePendingBindings();
    mTitle.executePendingBindings();
    mStatus.executePendingBindings();
    checkoutConfirmationV1.executePendingBindings();
    mHeader.executePendingBindings();
    mBody.executePendingBindings();
    mSubtitle.executePendingBindings();
  }

}
