/*
 * Base binding for a layout whose one exposed view is a DialogView. It declares no observable
 * slots and keeps the view as a final field.
 */
package app.ui.binding3;

import android.view.View;

import de.braberio.cart.ui.expiration.DialogView;

public abstract class ExpirationDialogBaseBinding extends androidx.databinding.ViewDataBinding {

    public final DialogView dialogView;

    public ExpirationDialogBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, DialogView dialogView) {
        super(0, view, bindingComponent);
        this.dialogView = dialogView;
    }
}
