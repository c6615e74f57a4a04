package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import consent6.ChildrenConsentViewModel;

/**
 * Base of the passenger consent header binding (a consent's title and its check box; ConsentCheckboxBinding):
 * its views and the model that setViewModel sets.
 */
public abstract class ViewPassengerConsentHeaderBinding extends ViewDataBinding {
    public ChildrenConsentViewModel viewModel;
    public final TextView titleView;
    public final ConstraintLayout rootLayout;
    public final MaterialCheckBox checkBox;

    public ViewPassengerConsentHeaderBinding(View root, TextView titleView, ConstraintLayout rootLayout,
            MaterialCheckBox checkBox, DataBindingComponent bindingComponent) {
        super(4, root, bindingComponent);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
    }

    public abstract void setViewModel(ChildrenConsentViewModel viewModel);
}
