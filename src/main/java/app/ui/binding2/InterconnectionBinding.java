/*
 * Binds a TransferMessageUiModel to the titleView of HeaderRowBinding: the message becomes the
 * text and the model's accessibility text the content description. setVariable and onFieldChange
 * OR bits into mDirtyFlags under the lock, and executeBindings() takes and clears them, then
 * updates only what the set bits cover.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.delegate.TripUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.resources3.IdResources;
import search.tripdetails.stops.TransferMessageUiModel;

/**
 * Bit 1 is the accessibilityText observable (local field 0), bit 2 a new model through setVariable, and bit
 * 4 a full rebind from invalidateAll().
 */
public final class InterconnectionBinding extends HeaderRowBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        VIEW_IDS.put(IdResources.vtdbstm_interconnection_image, 2);
    }

    public InterconnectionBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(bindingComponent, view, imageView, textView, linearLayout);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0 is handled; its cast runs before the fieldId test, so a wrong object
        // throws even when fieldId is not 0.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField observableField = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(Object object) {
        // An object that is not a TransferMessageUiModel throws ClassCastException before any flag
        // is set; otherwise the call returns true.
        this.viewModel = (TransferMessageUiModel) object;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TransferMessageUiModel transferMessageUiModel = this.viewModel;
        // Example: a change on local field 0 alone gives j = 1, so changedFlags is 1 and the
        // content description is rebuilt, while j & 6 is 0 and the text is left alone.
        long changedFlags = j & 7;
        String str = null;
        CharSequence charSequence;
        if (changedFlags != 0) {
            charSequence = (j & 6) != 0 && transferMessageUiModel != null ? transferMessageUiModel.getTransferMessage() : null;
            kotlin.jvm.functions.Function0<String> accessibilityText;
            if (transferMessageUiModel != null) {
                accessibilityText = transferMessageUiModel.getAccessibilityText();
            } else {
                accessibilityText = null;
            }
            // The model's spoken text is built on each call, so there is no field to register.
            if (accessibilityText != null) {
                str = accessibilityText.invoke();
            }
        } else {
            charSequence = null;
        }
        // With no model, str stays null and the content description is cleared.
        if (changedFlags != 0 && ViewDataBinding.SDK_INT >= 4) {
            this.titleView.setContentDescription(str);
        }
        if ((j & 6) != 0) {
            TripUtils.setTextIfChanged(this.titleView, charSequence);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both 7 and 6, so the next pass refreshes the description and the text.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
