/*
 * Binds the checkout consents section: its visibility follows the model's isConsentVisible,
 * observed in slot 0. setConsents fills the root with item_consent rows, each bound as soon as it
 * is inflated. Dirty bit 1 is slot 0, bit 2 is a new model and bit 4 is a full rebind.
 */
package app.ui.binding3;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.cart6.Layout2;
import consent6.ConsentItemUiModel;
import consent6.ConsentsViewModel;

/**
 * The checkout's consents section (view_consents): shown while the model's isConsentVisible is true
 * (slot 0).
 */
public final class ViewConsentsBinding extends ViewDataBinding {
    public ConsentsViewModel viewModel;
    public final View container;
    public long dirtyFlags = -1L;

    public ViewConsentsBinding(View root) {
        // One observed slot and no binding component.
        super(1, root, null);
        this.container = root;
        setRootTag(root);
        // Replaces the starting -1 with 4 and requests the first pass.
        invalidateAll();
    }

    public void setViewModel(ConsentsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /** One row (item_consent) per explicit consent of the section, in the order they came. */
    public void setConsents(List<ConsentItemUiModel> consents) {
        // Requires the root to be a ViewGroup, or the cast throws.
        ViewGroup rows = (ViewGroup) container;
        // Rows are rebuilt on each call, so repeated calls don't stack duplicates. A null list
        // leaves the section empty.
        rows.removeAllViews();
        if (consents == null) return;
        for (ConsentItemUiModel consent : consents) {
            // attachToParent true adds the row to the section in list order.
            ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(rows.getContext()), Layout2.item_consent, rows, true);
            row.setVariable(consent);
            // Binds now rather than on the next frame, so the row shows its consent at once.
            row.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(Object variable) {
        setViewModel((ConsentsViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only a whole-field change of slot 0 marks the binding dirty.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are dropped unread: each pass sets visibility whatever changed.
            dirtyFlags = 0;
        }
        ConsentsViewModel model = this.viewModel;
        ObservableBoolean visible = model != null ? model.isConsentVisible() : null;
        // A null model releases the earlier observable, and the section is hidden.
        updateRegistration(0, visible);
        container.setVisibility(visible != null && visible.get() ? View.VISIBLE : View.GONE);
    }
}
