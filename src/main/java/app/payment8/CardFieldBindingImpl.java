/*
 * Concrete binding that fills the text view with the view model's error string and switches
 * between the text view and the Adyen component view on the loading flag. Observable changes and
 * setViewModel only OR bits into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits were set. Bit 1 tracks slot 0, bit 2 the
 * error field, bit 4 the loading flag, bit 8 the view model and 0x10 a full invalidation.
 */
package app.payment8;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.payment.adyen.PaymentViewModel;
import app.resource.ids.LayoutResourceIds;
import app.installment.UiHelpers;
import app.ui.widgets2.ToolbarBinding;

import com.adyen.checkout.ui.core.AdyenComponentView;

public final class CardFieldBindingImpl extends AdyenFieldBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);

    static {
        includedLayouts.setIncludes(0,
                new int[]{3},
                new int[]{LayoutResourceIds.toolbar},
                new String[]{"toolbar"});
    }

    public CardFieldBindingImpl(View view, TextView textView, AdyenComponentView componentView, androidx.databinding.DataBindingComponent bindingComponent, ToolbarBinding toolbarBinding) {
        super(view, textView, componentView, bindingComponent, toolbarBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                androidx.databinding.ObservableBoolean status = (androidx.databinding.ObservableBoolean) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            androidx.databinding.ObservableField title = (androidx.databinding.ObservableField) obj;
            return onChangeTitleField(fieldId);
        }
        ToolbarBinding toolbar = (ToolbarBinding) obj;
        return onChangeStatusField(fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar is a separate binding, so the same owner is forwarded to it.
        this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(Object obj) {
        // No variable is accepted here; the view model arrives through setViewModel instead.
        return false;
    }

    @Override
    public final void setViewModel(PaymentViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 8 lies in both masks used by executeBindings, so a new view model refreshes both
            // the text and the visibility.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;

    public final boolean onChangeStatusField(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeTitleField(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the setters' lock means a bit set during this pass is
            // kept for the next one rather than lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentViewModel input = this.viewModel;
        boolean loading = false;
        androidx.databinding.ObservableBoolean isLoading = null;
        String text = null;
        boolean notLoading;
        // 0x1e joins the text mask 0x1a (bits 2, 8, 0x10) and the visibility mask 0x1c (bits 4, 8,
        // 0x10). For example, a loading change sets only bit 4, so the error field is not reread
        // and the text is left alone.
        if ((0x1eL & flags) != 0) {
            if ((flags & 0x1aL) != 0) {
                androidx.databinding.ObservableField temp;
                if (input != null) {
                    temp = input.getErrorState();
                } else {
                    temp = null;
                }
                // Registering slot 1 with the current field moves the listener when the view model
                // changes, and drops it when temp is null.
                updateRegistration(1, temp);
                if (temp != null) {
                    text = (String) temp.get();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
            if ((flags & 0x1cL) != 0) {
                if (input != null) {
                    isLoading = input.getLoadingState();
                }
                updateRegistration(2, isLoading);
                if (isLoading != null) {
                    loading = isLoading.get();
                }
                // A null view model or state counts as not loading, which shows paymentView and
                // hides textView.
                notLoading = !loading;
            } else {
                notLoading = false;
            }
        } else {
            notLoading = false;
        }
        if ((flags & 0x1cL) != 0) {
            // Loading true shows textView and hides paymentView; false does the reverse.
            UiHelpers.setVisibleOrGone(this.textView, loading);
            UiHelpers.setVisibleOrGone(this.paymentView, notLoading);
        }
        if ((flags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
        // The toolbar is rebound on every pass, whatever bits were set.
        this.toolbarContainer.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both masks, so the next pass rebinds everything.
            this.dirtyFlags = 0x10;
        }
        this.toolbarContainer.invalidateAll();
        requestRebind();
    }

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new int[]{3}, new int[]{LayoutResourceIds.toolbar}, new String[]{"toolbar"});
    }
}
