/*
 * Binds views to a FreePaymentViewModel. A setter call or an observed field change sets bits in
 * dirtyFlags and asks for a rebind. executeBindings later reads those bits, re-reads only the
 * affected observables and pushes them into the progress indicator, the title text and the close
 * button. A click on the close button runs onClick, which starts or commits a payment flow
 * depending on the view model's state. Lifecycle, invalidation and execution are forwarded to the
 * included toolbar binding.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.NoWhenBranchMatchedException;

import callback.ClickHandler;
import app.dispatch3.ClickCallback;
import app.installment.UiHelpers;
import app.resource.ids.LayoutResourceIds;
import app.ui.widgets2.ToolbarBinding;

import payment7.CommitFreePaymentFlow;
import payment7.FreePaymentState;
import payment7.FreePaymentViewModel;
import payment7.StartFreePaymentFlow;

public final class PaymentButtonBinding extends LoaderBinding implements ClickHandler {
    /**
     * The static block records that the root at index 0 includes the toolbar layout at bindings
     * index 4, which is why the constructor casts bindings[4] to ToolbarBinding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);

    static {
        includedLayouts.setIncludes(0,
                new int[]{4},
                new int[]{LayoutResourceIds.toolbar},
                new String[]{"toolbar"});
    }

    public final ClickCallback clickListener;
    /**
     * Bits 1, 2 and 8 mark changes in observable slots 0, 1 and 3. Bit 0x10 marks a new
     * paymentState, and 0x20 marks a full invalidation. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public PaymentButtonBinding(View view) {
        // mapBindings fills five slots: 0 is the root ConstraintLayout, 1 the title text, 2 the
        // progress indicator, 3 the close button and 4 the toolbar binding.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 5, includedLayouts, null));
    }

    private PaymentButtonBinding(View view, Object[] bindings) {
        super(view,
                (ImageButton) bindings[3],
                (TextView) bindings[1],
                (CircularProgressIndicator) bindings[2],
                null,
                (ToolbarBinding) bindings[4]);

        progressView.setTag(null);
        titleView.setTag(null);
        closeButton.setTag(null);

        if (holder != null) {
            holder.containingBinding = this;
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        this.clickListener = new ClickCallback(6, this);
        // Comes after clickListener is assigned, because the 0x20 bit it sets makes the next
        // executeBindings attach that listener to the close button.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object obj) {
        switch (index) {
            case 0:
                return onTitleChanged(fieldId);
            case 1:
                return onCloseChanged(fieldId);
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
        // Returning false means no variable comes in through this generic path; the view model is
        // set through setPaymentState instead.
        return false;
    }

    @Override
    public final void setPaymentState(FreePaymentViewModel paymentViewModel) {
        this.paymentState = paymentViewModel;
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
                this.dirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    public final boolean onCloseChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onClick(View view, int id) {
        FreePaymentViewModel viewModel = this.paymentState;
        if (viewModel != null) {
            FreePaymentState state = viewModel.getState();
            switch (state) {
                case START_PAYMENT:
                    viewModel.showPaymentCheck();
                    coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new StartFreePaymentFlow(viewModel, null), 3);
                    break;
                case COMMIT_PAYMENT:
                    viewModel.showPaymentCheck();
                    coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CommitFreePaymentFlow(viewModel, null), 3);
                    break;
                case NONE:
                    throw new AssertionError(
                            "OnClickListener shouldn't be called. Button is expected to be gone. Unless error in code."
                    );

                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change that lands during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FreePaymentViewModel viewModel = paymentState;
        Boolean isLoading = null;
        Boolean isRetryEnabled = null;
        String errorMsg = null;
        if ((0x3bL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.databinding.ObservableField loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.isLoading();
                } else {
                    loadingField = null;
                }
                // Swaps the observable watched in slot 0. With no view model, null is passed,
                // which leaves the slot unwatched.
                updateRegistration(0, loadingField);

                if (loadingField != null) {
                    isLoading = (Boolean) loadingField.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.databinding.ObservableField errorField;
                if (viewModel != null) {
                    errorField = viewModel.getErrorMessage();
                } else {
                    errorField = null;
                }
                updateRegistration(1, errorField);

                if (errorField != null) {
                    errorMsg = (String) errorField.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.databinding.ObservableField retryField;
                if (viewModel != null) {
                    retryField = viewModel.isRetryEnabled();
                } else {
                    retryField = null;
                }
                updateRegistration(3, retryField);

                if (retryField != null) {
                    isRetryEnabled = (Boolean) retryField.get();
                }
            }
        }
        if ((0x31L & dirtyFlags) != 0L) {
            UiHelpers.setVisibleOrGone(progressView, isLoading);
        }
        if ((0x32L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, errorMsg);
        }
        // Only a full invalidation (bit 0x20), such as the one the constructor triggers, attaches
        // the listener.
        if ((0x20L & dirtyFlags) != 0L) {
            closeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            UiHelpers.setVisibleOrGone(closeButton, isRetryEnabled);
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
            this.dirtyFlags = 32L;
        }

        holder.invalidateAll();
        requestRebind();
    }
}
