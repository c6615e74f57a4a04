/*
 * Binds an HtmlPriceUiModel to a fee row: the priceData observable supplies the text of
 * feeLabelView, and the priceBinding condition decides whether the container is shown. Bits are 1
 * for priceData (local id 0), 2 for the condition (local id 1), 4 for setItem and 8 for
 * invalidateAll(). executeBindings re-registers both observables and uses masks 13 and 14, so a
 * change to one observable updates only its own view. The flags field starts at 0, so nothing is
 * drawn until setItem or invalidateAll() runs.
 */
package app.cart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cart4.HtmlPriceUiModel;
import app.cart4.ViewIdResources;
import app.delegate.TripUtils;
import app.factory.DerivedCondition;
import app.installment.UiHelpers;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public final class ServiceFeeBinding extends ServiceFeeBindingBase {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(ViewIdResources.vcsf_service_fee_text, 2);
    }

    public ServiceFeeBinding(View view, LinearLayout container, TextView feeLabelView, DataBindingComponent bindingComponent) {
        super(view, container, feeLabelView, bindingComponent);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        switch(localFieldId) {
            case 0: {
                // Local id 0 here is the text field, the reverse of CartTripDetailsBinding, where
                // id 0 is the condition.
                return this.markDirty(fieldId);
            }
            case 1: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(Object object) {
        this.setItem(((HtmlPriceUiModel)object));
        return true;
    }

    /**
     * Sets bit 1 only for field id 0, which selects the text update through mask 13.
     */
    public final boolean markDirty(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override  // app.cart.databinding.ServiceFeeBindingBase
    public final void setItem(HtmlPriceUiModel item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HtmlPriceUiModel model = this.item;
        boolean visible = false;
        DerivedCondition condition = null;
        CharSequence text = null;
        if((flags & 15L) != 0L) {
            // Mask 13 is bits 1, 4 and 8; e.g. flags 2 from a condition change gives 13 & 2 = 0,
            // so the text is left as it is.
            if((flags & 13L) != 0L) {
                ObservableField field = model == null ? null : model.getPriceData();
                this.updateRegistration(0, field);
                // A null model or field yields null text, which is passed to the label.
                text = field == null ? null : (CharSequence)field.get();
            }
            if((flags & 14L) != 0L) {
                if(model != null) {
                    condition = model.getPriceBinding();
                }
                this.updateRegistration(1, condition);
                if(condition != null) {
                    // visible stays false for a null model or condition, so the container is
                    // hidden.
                    visible = condition.get();
                }
            }
        }
        if((flags & 14L) != 0L) {
            UiHelpers.setVisibleOrGone(this.container, visible);
        }
        if((flags & 13L) != 0L) {
            TripUtils.setTextIfChanged(this.feeLabelView, text);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // 8 falls inside both masks 13 and 14, so a full invalidate refreshes the text and the
            // visibility together.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
