/*
 * Concrete payment-method row binding with no variables or observables. It only passes its four
 * views to the base class and tracks a single invalidation flag, which executeBindings clears
 * without touching any view.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import checkout.R;
import androidx.databinding.DataBindingComponent;

public final class PaymentMethodItemBinding extends AbstractPaymentMethodItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Five view ids are mapped to indices 1 to 5, including a separator that has no field of
        // its own.
        sViewsWithIds.put(R.id.idpr_separator, 1);
        sViewsWithIds.put(R.id.idpr_image_payment_type_icon, 2);
        sViewsWithIds.put(R.id.idpr_image_overflow, 3);
        sViewsWithIds.put(R.id.idpr_text_payment_type, 4);
        sViewsWithIds.put(R.id.idpr_text_payment_info, 5);
    }

    public PaymentMethodItemBinding(DataBindingComponent bindingComponent, View view, ImageButton imageButton, ImageView imageView, TextView textView, TextView textView2) {
        // Passed on positionally as removeButton, paymentIcon, paymentInfoText, paymentTypeText.
        super(bindingComponent, view, imageButton, imageView, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and it only feeds hasPendingBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Any variable is accepted and dropped; returning true reports it as handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observables are registered, so no field change ever marks this binding dirty.
        return false;
    }
}
