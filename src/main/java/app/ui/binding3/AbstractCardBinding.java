/*
 * Base for the card binding that shows an ExtrasUiModel. It holds the card view, the nested SMS
 * switch binding and the current model in mItem, and leaves applying a new model to the subclass.
 */
package app.ui.binding3;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.factory.ExtrasUiModel;

public abstract class AbstractCardBinding extends androidx.databinding.ViewDataBinding {
    public ExtrasUiModel mItem;
    public final MaterialCardView cardView;
    public final SwitchBaseBinding smsBinding;

    public AbstractCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, MaterialCardView cardView, SwitchBaseBinding smsBinding) {
        // The 4 matches the four observed slots, 0 to 3, that ExtrasBinding.onFieldChange handles.
        super(4, root_, bindingComponent);
        this.cardView = cardView;
        this.smsBinding = smsBinding;
    }

    public abstract void setExtrasUiModel(ExtrasUiModel US);
}
