/*
 * Holds the seven views of an update dialog layout. It binds no variables or observables, so its
 * binding cycle only sets and clears a single dirty flag. The public constructor collects the
 * views from the given roots into a seven-slot array. The private constructor casts each slot to
 * its field, clears the view tags, tags the roots and schedules a first rebind.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;

public final class UpdateDialogBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView messageText;

    public long dirtyFlags;

    public static final int NO_FLAGS = 0;

    public UpdateDialogBinding(View[] views) {
        // Slot order is fixed by the mapping: 0 and 1 are the guidelines, 2 the icon, 3 the
        // message, 4 the title, and 5 and 6 the buttons.
        this(views, ViewDataBinding.mapMergedBindings(views,
                7, null));
    }

    private UpdateDialogBinding(View[] views, Object[] bindings) {
        // Passes zero observable slots and uses the first root view as the binding root.
        super(0, views[0], null);

        this.primaryButton = (Button) bindings[5];
        this.secondaryButton = (Button) bindings[6];
        this.startGuideline = (Guideline) bindings[0];
        this.endGuideline = (Guideline) bindings[1];
        this.icon = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[4];
        this.messageText = (TextView) bindings[3];

        // All bits are set until invalidateAll() below replaces them with 1.
        this.dirtyFlags = -1L;

        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);

        setRootTags(views);

        invalidateAll();
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Reports any variable as handled, although nothing is stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observables are registered, so no field change is ever handled.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since there are no values to push to views.
            this.dirtyFlags = 0L;
        }
    }
}
