/*
 * Binds views to a PayPalViewModel2. setSheetState or a change in an observed field sets bits in
 * dirtyFlags and asks for a rebind. executeBindings then re-reads only the flagged observables: it
 * sets the title text from the pay button label and shows or hides the close button and progress
 * indicator. A click on the close button runs onClick, which acts on the current payment step.
 * Toolbar lifecycle, invalidation and execution are forwarded to the included binding.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.NoWhenBranchMatchedException;

import callback.ClickHandler;
import app.dispatch3.ClickCallback;
import app.installment.UiHelpers;
import app.resource.ids.LayoutResourceIds;
import app.factory.AccessibilityTextFlow;
import app.ui.widgets2.ToolbarBinding;
import app.paypal.checkout.CheckoutViewModel;
import app.paypal.checkout.PayPalViewModel2;
import app.payment.adyen2.PaymentStep;

public final class SummaryButtonBinding extends SheetBinding implements ClickHandler {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);

    static {
        // The root at index 0 includes the toolbar layout at bindings index 4, matching the
        // ToolbarBinding cast in the constructor.
        includedLayouts.setIncludes(0,
                new int[]{4},
                new int[]{LayoutResourceIds.toolbar},
                new String[]{"toolbar"});
    }

    public final ClickCallback clickListener;
    /**
     * Bits 1, 2 and 8 mark changes in observable slots 0, 1 and 3, which are registered to the pay
     * button label, isButtonEnabled and isReadyToPay. Bit 0x10 marks a new sheetState, and 0x20 a
     * full invalidation.
     */
    public long dirtyFlags = -1L;

    public SummaryButtonBinding(View view) {
        // Five slots are mapped: 0 is the root ConstraintLayout, 1 the title, 2 the progress
        // indicator, 3 the close button and 4 the toolbar binding.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 5, includedLayouts, null));
    }

    private SummaryButtonBinding(View view, Object[] bindings) {
        super(view,
                (ImageButton) bindings[3],
                (TextView) bindings[1],
                (CircularProgressIndicator) bindings[2],
                null,
                (ToolbarBinding) bindings[4]);

        closeButton.setTag(null);
        titleView.setTag(null);
        progressView.setTag(null);

        if (holder != null) {
            holder.containingBinding = this;
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        this.clickListener = new ClickCallback(6, this);
        // Comes after clickListener is assigned, because the 0x20 bit it sets makes the next
        // executeBindings attach that listener.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object obj) {
        switch (index) {
            case 0:
                return onCloseChanged(fieldId);
            case 1:
                return onTitleChanged(fieldId);
            case 2:
                return onStatusChanged(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        holder.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(Object viewModel) {
        // Nothing is accepted through this generic path; the view model comes in through
        // setSheetState.
        return false;
    }

    @Override
    public final void setSheetState(PayPalViewModel2 viewState) {
        // Bit 0x10 passes the 0x31, 0x32 and 0x38 masks, so all three observables are
        // re-registered and re-read. The listener is left alone.
        this.sheetState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final boolean onStatusChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    public final boolean onTitleChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    public final boolean onCloseChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onClick(View view, int id) {
        PayPalViewModel2 viewModel = this.sheetState;
        if (viewModel != null) {
            PaymentStep step = viewModel.getPaymentStep();
            switch (step) {
                case GET_SIGNATURE:
                    viewModel.getSignatureUiModel().retry();
                    break;
                case POLL_ORDER:
                    viewModel.getPollOrderUiModel().checkPayment();
                    break;
                case PROCESS_PAYMENT:
                    viewModel.isSubmitEnabled().set(false);

                    viewModel.processPayment();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock lets changes during this pass set new bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PayPalViewModel2 viewModel = sheetState;
        String buttonLabel = null;
        // Because these are primitives, a missing view model or field leaves both flags false, and
        // false is what gets passed to setVisibleOrGone.
        boolean isButtonEnabled = false;
        boolean isReadyToPay = false;
        if ((0x3bL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                AccessibilityTextFlow labelField;
                if (viewModel != null) {
                    labelField = viewModel.getPayButtonLabel();
                } else {
                    labelField = null;
                }
                // Replaces the observable in slot 0. When there is no view model, null leaves the
                // slot unwatched.
                updateRegistration(0, labelField);
                if (labelField != null) {
                    buttonLabel = labelField.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                CheckoutViewModel enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.isButtonEnabled();
                } else {
                    enabledField = null;
                }
                updateRegistration(1, enabledField);

                if (enabledField != null) {
                    isButtonEnabled = enabledField.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                CheckoutViewModel readyField;
                if (viewModel != null) {
                    readyField = viewModel.isReadyToPay();
                } else {
                    readyField = null;
                }
                updateRegistration(3, readyField);

                if (readyField != null) {
                    isReadyToPay = readyField.get();
                }
            }
        }
        // Attached only when bit 0x20 is set, as after invalidateAll.
        if ((0x20L & dirtyFlags) != 0L) {
            closeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            UiHelpers.setVisibleOrGone(closeButton, isButtonEnabled);
        }
        if ((0x31L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, buttonLabel);
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            UiHelpers.setVisibleOrGone(progressView, isReadyToPay);
        }
        holder.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (holder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x20 alone satisfies every mask in executeBindings, so the next
            // pass refreshes every view and reattaches the listener.
            this.dirtyFlags = 32L;
        }

        holder.invalidateAll();
        requestRebind();
    }
}
