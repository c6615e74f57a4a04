/*
 * Concrete binding for an AdyenIdealViewModel that shows the error string in textView and switches
 * between textView and the Adyen component view on the loading flag. It uses the same dirty-bit
 * scheme as CardFieldBindingImpl but with the slots swapped. Bit 1 is the error field in slot 0,
 * bit 2 the toolbar in slot 1, bit 4 the loading flag in slot 2, bit 8 the view model and 0x10 a
 * full invalidation. componentView, includedBinding and viewModel come from
 * AdyenDisclaimerBindingBase.
 */
package app.payment8;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import adyen.AdyenIdealViewModel;
import app.resource.ids.LayoutResourceIds;
import app.installment.UiHelpers;
import app.ui.widgets2.ToolbarBinding;

import com.adyen.checkout.ui.core.AdyenComponentView;

public final class CardSubmitBindingImpl extends AdyenDisclaimerBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);

    static {
        includedLayouts.setIncludes(0,
                new int[]{3},
                new int[]{LayoutResourceIds.toolbar},
                new String[]{"toolbar"});
    }

    public CardSubmitBindingImpl(View view, TextView textView, AdyenComponentView componentView, androidx.databinding.DataBindingComponent bindingComponent, ToolbarBinding toolbarBinding) {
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
            ToolbarBinding toolbar = (ToolbarBinding) obj;
            return onChangeStatusField(fieldId);
        }
        androidx.databinding.ObservableField title = (androidx.databinding.ObservableField) obj;
        return onChangeTitleField(fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner also goes to the included binding, which is bound on its own.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(AdyenIdealViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 8 is in both 0x19 and 0x1c, so a new view model refreshes the error text and the
            // visibility.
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
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeTitleField(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock the setters use, so a bit set
            // during this pass survives for the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdyenIdealViewModel input = this.viewModel;
        androidx.databinding.ObservableBoolean isLoading = null;
        String title = null;
        boolean visible = false;
        boolean loading;
        // 0x1d joins the text mask 0x19 (bits 1, 8, 0x10) and the visibility mask 0x1c (bits 4, 8,
        // 0x10). A toolbar-only change (bit 2) skips both, and only the included binding runs
        // below.
        if ((0x1dL & flags) != 0) {
            if ((flags & 0x19L) != 0) {
                androidx.databinding.ObservableField error;
                if (input != null) {
                    error = input.getErrorState();
                } else {
                    error = null;
                }
                updateRegistration(0, error);
                if (error != null) {
                    title = (String) error.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((flags & 0x1cL) != 0) {
                if (input != null) {
                    isLoading = input.getLoadingState();
                }
                updateRegistration(2, isLoading);
                if (isLoading != null) {
                    visible = isLoading.get();
                }
                // loading keeps the raw flag and visible becomes its inverse, so loading true
                // gives visible false. With no view model or no loading field, visible starts
                // false and flips to true, so the component view is shown.
                loading = visible;
                visible ^= true;
            } else {
                loading = false;
            }
        } else {
            loading = false;
        }
        if ((flags & 0x1cL) != 0) {
            // componentView is shown exactly when textView is hidden.
            UiHelpers.setVisibleOrGone(this.componentView, visible);
            UiHelpers.setVisibleOrGone(this.textView, loading);
        }
        if ((flags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, title);
        }
        this.includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10;
        }
        // 0x10 matches both masks, so the next pass redoes text and visibility; the included
        // binding is invalidated separately.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new int[]{3}, new int[]{LayoutResourceIds.toolbar}, new String[]{"toolbar"});
    }
}
