/*
 * Binds a status layout to a PayUCreditCardViewModel. The title shows errorMessage, the close
 * button's visibility follows paymentButtonEnabled, the progress indicator follows loading, and an
 * included toolbar binding is flushed after each pass. Callbacks from slots 0 to 3 set bits 0x1,
 * 0x2, 0x4 and 0x8; setReceiptState() sets 0x10 and invalidateAll() sets 0x20. executeBindings()
 * reads only the observables whose masks match. The close button's listener is a ClickCallback
 * built with this binding, and onClick() puts the view model into a loading state and starts the
 * step its pending action selects.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import app.delegate.TripUtils;
import app.dispatch3.ClickCallback;
import app.installment.UiHelpers;
import app.payment.payu.FetchPaymentSignature;
import app.payment.payu.PayUCreditCardViewModel;
import app.payment.payu.PendingAction;
import app.payment.payu.PollOrderStatus;
import app.resource.ids.LayoutResourceIds;
import app.resource.ids.StringResources;
import app.ui.widgets2.ToolbarBinding;
import callback.ClickHandler;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import kotlin.NoWhenBranchMatchedException;
import theme.StringResolver;

public final class SignatureStatusBinding extends ReceiptBinding implements ClickHandler {
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
   /**
    * -1 marks every bit until the constructor's invalidateAll() replaces it with 0x20.
    */
   public long dirtyFlags = -1L;
   public final ClickCallback callback;

   public SignatureStatusBinding(View view) {
      // Six slots: 0 and 1 are the root CoordinatorLayout and the ConstraintLayout, 2 to 4 the
      // title, progress and close views, and 5 the toolbar include.
      this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 6, INCLUDED_LAYOUTS, null));
   }

   // Receives the views mapped from the layout root, indexed by their binding position.
   private SignatureStatusBinding(View view, Object[] bindings) {
      super(view, (ImageButton) bindings[4], (TextView) bindings[2], (CircularProgressIndicator) bindings[3], null, (ToolbarBinding) bindings[5]);
      this.closeButton.setTag(null);
      this.titleView.setTag(null);
      this.progressView.setTag(null);
      androidx.databinding.ViewDataBinding toolbar = this.holder;
      if (toolbar != null) {
         // Linking back routes the toolbar's own rebind requests and executePendingBindings()
         // calls through this binding.
         toolbar.containingBinding = this;
      }

      ((CoordinatorLayout) bindings[0]).setTag(null);
      ((ConstraintLayout) bindings[1]).setTag(null);
      this.setRootTag(view);
      // Attached to closeButton in executeBindings() only when bit 0x20 is set.
      this.callback = new ClickCallback(6, this);
      this.invalidateAll();
   }

   /**
    * Reached from slot 1, paymentButtonEnabled: fieldId 0 sets 0x2 and returns true so a rebind is
    * scheduled.
    */
   public final boolean onAmountChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Reached from slot 2, loading: fieldId 0 sets 0x4.
    */
   public final boolean onStatusChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Reached from slot 0, errorMessage: fieldId 0 sets 0x1.
    */
   public final boolean onTitleChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PayUCreditCardViewModel viewModel = this.receiptState;
      String title = null;
      Boolean closeVisible = null;
      Boolean progressVisible = null;
      // 0x37 covers every bit except the toolbar's 0x8. A toolbar-only change skips the reads and
      // reaches holder.executePendingBindings() with no view updates.
      if ((flags & 0x37L) != 0L) {
         // 0x31 is 0x1|0x10|0x20: the error message is read on its own change, on a new view model
         // or on a full invalidate.
         if ((flags & 0x31L) != 0L) {
            androidx.databinding.ObservableField errorMessage;
            if (viewModel != null) {
               errorMessage = viewModel.getErrorMessage();
            } else {
               errorMessage = null;
            }

            // Registering on each pass moves the slot onto the current view model's field; null
            // clears it and leaves title null.
            this.updateRegistration(0, errorMessage);
            if (errorMessage != null) {
               title = (String) errorMessage.get();
            }
         }

         // Worked case: paymentButtonEnabled changes and flags are 0x2; only this block and the
         // close-button visibility below run, so the title and progress keep their values.
         if ((flags & 0x32L) != 0L) {
            androidx.databinding.ObservableField paymentButtonEnabled;
            if (viewModel != null) {
               paymentButtonEnabled = viewModel.getPaymentButtonEnabled();
            } else {
               paymentButtonEnabled = null;
            }

            this.updateRegistration(1, paymentButtonEnabled);
            if (paymentButtonEnabled != null) {
               closeVisible = (Boolean) paymentButtonEnabled.get();
            }
         }

         if ((flags & 0x34L) != 0L) {
            androidx.databinding.ObservableField loading;
            if (viewModel != null) {
               loading = viewModel.getLoading();
            } else {
               loading = null;
            }

            this.updateRegistration(2, loading);
            if (loading != null) {
               progressVisible = (Boolean) loading.get();
            }
         }
      }

      // Bit 0x20 comes from invalidateAll(), so setReceiptState() (0x10) refreshes the three views
      // without attaching the listener again.
      if ((flags & 0x20L) != 0L) {
         this.closeButton.setOnClickListener(this.callback);
      }

      if ((flags & 0x32L) != 0L) {
         UiHelpers.setVisibleOrGone(this.closeButton, closeVisible);
      }

      if ((flags & 0x31L) != 0L) {
         TripUtils.setTextIfChanged(this.titleView, title);
      }

      if ((flags & 0x34L) != 0L) {
         UiHelpers.setVisibleOrGone(this.progressView, progressVisible);
      }

      this.holder.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.holder.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces the bits with 0x20, which lies in all three masks 0x31, 0x32 and 0x34, so
         // every view is refreshed.
         this.dirtyFlags = 32L;
      }

      this.holder.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      if (localFieldId != 0) {
         boolean changed = true;
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  return false;
               }

               // Slot 3 is the included toolbar; only a whole-object change sets 0x8, and any
               // other field id returns false.
               ToolbarBinding toolbar = (ToolbarBinding) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     this.dirtyFlags |= 8L;
                  }
               } else {
                  changed = false;
               }
               return changed;
            }

            androidx.databinding.ObservableField loading = (androidx.databinding.ObservableField) object;
            return this.onStatusChanged(fieldId);
         }

         androidx.databinding.ObservableField paymentButtonEnabled = (androidx.databinding.ObservableField) object;
         return this.onAmountChanged(fieldId);
      }

      androidx.databinding.ObservableField errorMessage = (androidx.databinding.ObservableField) object;
      return this.onTitleChanged(fieldId);
   }

   @Override
   public final boolean setVariable(Object value) {
      return false;
   }

   @Override
   public final void onClick(View view, int sourceId) {
      PayUCreditCardViewModel viewModel = this.receiptState;
      if (viewModel != null) {
         // These fields are registered in slots 1, 2 and 0, so each write that changes a value
         // marks its bit and schedules a rebind of the matching view.
         viewModel.getPaymentButtonEnabled().set(Boolean.FALSE);
         androidx.databinding.ObservableField loading = viewModel.getLoading();
         Boolean visible = Boolean.TRUE;
         loading.set(visible);
         androidx.databinding.ObservableField errorMessage = viewModel.getErrorMessage();
         int paymentCheck = StringResources.payment_check;
         StringResolver stringResolver = viewModel.getGetStringFromResId();
         errorMessage.set(stringResolver.getStringResource(paymentCheck));
         PendingAction pendingAction = viewModel.getPendingAction();
         // The ordinal is read before any setPendingAction() call, so the branch follows the
         // action pending at click time; the newly set action is what a later click sees.
         int ordinal = pendingAction.ordinal();
         kotlinx.coroutines.CoroutineDispatcher ioDispatcher = viewModel.getIoDispatcher();
         switch (ordinal) {
            case 0:
               // Ordinal 0 records GET_SIGNATURE and launches FetchPaymentSignature on the view
               // model's scope with its IO dispatcher.
               viewModel.setPendingAction(PendingAction.GET_SIGNATURE);
               loading.set(visible);
               errorMessage.set(stringResolver.getStringResource(StringResources.payment_check));
               coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), ioDispatcher, null, new FetchPaymentSignature(viewModel, null), 2);
               break;
            case 1:
               viewModel.startPayment();
               break;
            case 2:
               // Ordinal 2 records POLL_ORDER and launches PollOrderStatus on the same scope and
               // dispatcher.
               viewModel.setPendingAction(PendingAction.POLL_ORDER);
               coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), ioDispatcher, null, new PollOrderStatus(0, viewModel, null), 2);
               break;
            default:
               // Any ordinal past 2 ends in NoWhenBranchMatchedException, so another PendingAction
               // constant needs its own case here.
               throw new NoWhenBranchMatchedException();
         }
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.holder.setLifecycleOwner(owner);
   }

   @Override
   public final void setReceiptState(PayUCreditCardViewModel viewModel) {
      this.receiptState = viewModel;
      synchronized (this) {
         // 0x10 is in all three masks, so a new view model registers and reads all three fields
         // again.
         this.dirtyFlags |= 0x10L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   static {
      String[] layouts = new String[]{"toolbar"};
      // The ConstraintLayout in slot 1 includes the toolbar layout, which is bound into slot 5.
      INCLUDED_LAYOUTS.setIncludes(1, new int[]{5}, new int[]{LayoutResourceIds.toolbar}, layouts);
   }
}
