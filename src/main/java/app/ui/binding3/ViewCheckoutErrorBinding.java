/*
 * Binds the checkout error row to an ErrorStateHolder. executeBindings reads the holder's
 * errorVisible, errorMessage and retryVisible observables and registers them in slots 0 to 2, so a
 * later change marks the binding dirty and triggers another pass. setViewModel and invalidateAll
 * set dirty bits and request a rebind. The click listener is attached on the full rebind and reads
 * the current model when tapped.
 */
package app.ui.binding3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.objects.ErrorStateHolder;

/**
 * The checkout's error row (view_checkout_error): shown while the model's errorVisible is true, with its
 * message; a tap runs the model's retry action while retryVisible is true. Slots: 0 errorVisible,
 * 1 errorMessage, 2 retryVisible.
 */
public final class ViewCheckoutErrorBinding extends ViewDataBinding {
    public ErrorStateHolder viewModel;
    public final View container;
    public final TextView messageText;
    public long dirtyFlags = -1L;

    public ViewCheckoutErrorBinding(View root) {
        // Three observed slots and no binding component.
        super(3, root, null);
        this.container = root;
        this.messageText = new TextView(root.getContext());
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(messageText);
        }
        setRootTag(root);
        // Sets dirtyFlags to 16, replacing the starting -1, so the first executeBindings attaches
        // the click listener.
        invalidateAll();
    }

    public void setViewModel(ErrorStateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 marks a new model. Bits 1, 2 and 4 stand for slots 0 to 2, and 16 for a full
            // rebind.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(Object variable) {
        setViewModel((ErrorStateHolder) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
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
        // Only whole-field changes (field id 0) from slots 0 to 2 count. For example, retryVisible
        // changing sets bit 1 << 2 = 4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass marks a new pass instead of being lost.
            dirtyFlags = 0;
        }
        ErrorStateHolder model = this.viewModel;
        ObservableBoolean visible = model != null ? model.getErrorVisible() : null;
        ObservableField<String> message = model != null ? model.getErrorMessage() : null;
        ObservableBoolean retry = model != null ? model.getRetryVisible() : null;
        // With a null model these registrations release the earlier observables, so a replaced
        // model no longer dirties this binding.
        updateRegistration(0, visible);
        updateRegistration(1, message);
        updateRegistration(2, retry);
        // Visibility and message are set on every pass, whichever bits were dirty. A missing model
        // hides the row.
        container.setVisibility(visible != null && visible.get() ? View.VISIBLE : View.GONE);
        messageText.setText(message != null ? message.get() : null);
        // This runs only on a full rebind. The listener reads viewModel at tap time, so it needs
        // no reattaching after setViewModel.
        if ((flags & 16L) != 0) {
            container.setOnClickListener(v -> {
                ErrorStateHolder current = this.viewModel;
                if (current != null && current.getRetryVisible().get() && current.getErrorAction() != null) {
                    current.getErrorAction().invoke();
                }
            });
        }
    }
}
