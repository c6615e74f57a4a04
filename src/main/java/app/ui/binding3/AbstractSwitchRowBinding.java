/*
 * Base binding for a row with an icon, a title and a material switch inside a constraint
 * container, driven by a DonationViewModel in mItem. SwitchRowBinding implements
 * setDonationViewModel, and the 6 passed to the base matches the six observed slots, 0 to 5, that
 * its onFieldChange handles.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.factory.DonationViewModel;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class AbstractSwitchRowBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView donationIcon;
    public DonationViewModel mItem;
    public final SwitchMaterial switchView;
    public final TextView title;

    public AbstractSwitchRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, ImageView donationIcon, ConstraintLayout container, SwitchMaterial switchView, TextView title) {
        super(6, root_, bindingComponent);
        this.donationIcon = donationIcon;
        this.container = container;
        this.switchView = switchView;
        this.title = title;
    }

    public abstract void setDonationViewModel(DonationViewModel DVM);
}
