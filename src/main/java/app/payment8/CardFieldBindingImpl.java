package app.payment8;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.payment.adyen.PaymentViewModel;
import app.resource.ids.LayoutResourceIds;
import app.installment.UiHelpers;
import app.ui.widgets2.ToolbarBinding;

import com.adyen.checkout.ui.core.AdyenComponentView;

/**
 * Dirty bits: 1 included toolbar, 2 error text, 4 loading flag, 8 view model replaced, 0x10 full
 * rebind. Bits 1 and 2 are the reverse of CardSubmitBindingImpl.
 */
public final class CardFieldBindingImpl extends AdyenFieldBinding {

    public CardFieldBindingImpl(View view, TextView textView, AdyenComponentView componentView, k2.g_2 bindingComponent, ToolbarBinding toolbarBinding) {
        super(view, textView, componentView, bindingComponent, toolbarBinding);
    }

    @Override
    public final boolean G(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                k2.n_2 status = (k2.n_2) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            k2.o_2 title = (k2.o_2) obj;
            return onChangeTitleField(fieldId);
        }
        ToolbarBinding toolbar = (ToolbarBinding) obj;
        return onChangeStatusField(fieldId);
    }

    @Override
    public final void K(LifecycleOwner lifecycleOwner) {
        super.K(lifecycleOwner);
        this.componentState.K(lifecycleOwner);
    }

    @Override
    public final boolean N(Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(PaymentViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        j(3);
        J();
    }

    public static final e2.f_2 includes;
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
    public final void m() {
        long flags;
        // Snapshot and clear under the lock so a change arriving mid-pass sets a fresh bit instead
        // of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentViewModel input = this.viewModel;
        boolean loading = false;
        k2.n_2 isLoading = null;
        String text = null;
        boolean notLoading;
        // 0x1e is 0x1a|0x1c. 0x1a is bits 2, 8 and 0x10 (error text); 0x1c is bits 4, 8 and 0x10
        // (loading). The toolbar bit 1 triggers neither.
        if ((0x1eL & flags) != 0) {
            if ((flags & 0x1aL) != 0) {
                k2.o_2 temp;
                if (input != null) {
                    temp = input.errorState;
                } else {
                    temp = null;
                }
                // Local id 1 here must stay in step with the case in G that calls
                // onChangeTitleField.
                P(1, temp);
                if (temp != null) {
                    text = (String) temp.m();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
            if ((flags & 0x1cL) != 0) {
                if (input != null) {
                    isLoading = input.loadingState;
                }
                P(2, isLoading);
                if (isLoading != null) {
                    loading = isLoading.m();
                }
                // A null view model or state counts as not loading, which shows adyenView and
                // hides textView.
                notLoading = !loading;
            } else {
                notLoading = false;
            }
        } else {
            notLoading = false;
        }
        if ((flags & 0x1cL) != 0) {
            UiHelpers.setVisibleOrGone(this.textView, loading);
            UiHelpers.setVisibleOrGone(this.adyenView, notLoading);
        }
        if ((flags & 0x1aL) != 0) {
            x7.b_2.Z(this.textView, text);
        }
        // Runs on every pass, even when only the toolbar bit was set.
        this.componentState.n();
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.componentState.p()) {
            return true;
        }
        return false;
    }

    @Override
    public final void v() {
        // Assigns rather than ORs; 0x10 alone is in every mask, so the next pass rebinds
        // everything.
        synchronized (this) {
            this.dirtyFlags = 0x10;
        }
        this.componentState.v();
        J();
    }

    static {
        includes = new e2.f_2(4);
        includes.w(0, new int[]{3}, new int[]{LayoutResourceIds.toolbar}, new String[]{"toolbar"});
    }
}
