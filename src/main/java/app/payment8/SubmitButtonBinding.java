/*
 * Abstract binding for the fragment_adyen_zenlerio_input layout, holding a submit button, an Adyen
 * component view and an included toolbar binding stored as componentState. Subclasses implement
 * setViewModel for a ZenleRioInputViewModel.
 */
package app.payment8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.payment.res.LayoutIds;
import android.widget.Button;

import app.zenlerio.ZenleRioInputViewModel;
import app.ui.widgets2.ToolbarBinding;

import com.adyen.checkout.ui.core.AdyenComponentView;

public abstract class SubmitButtonBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Unlike the sibling bindings, this constructor takes the binding component first. It passes
     * the count 2 to ViewDataBinding with the root view.
     */
    public SubmitButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button submitButton, AdyenComponentView adyenView, ToolbarBinding componentState) {
        super(2, root, bindingComponent);
        this.submitButton = submitButton;
        this.adyenView = adyenView;
        this.componentState = componentState;
    }

    public abstract void setViewModel(ZenleRioInputViewModel viewModel);

    public final Button submitButton;
    public final AdyenComponentView adyenView;
    public final ToolbarBinding componentState;
    public ZenleRioInputViewModel viewModel;
    public static final int INDEX = 0;

    /** Inflates fragment_adyen_zenlerio_input and binds it through the app's data binding mapper. */
    public static SubmitButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null root with attachToRoot false gives an unattached view whose layout params are not
        // resolved against a parent.
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_adyen_zenlerio_input, root, attachToRoot);
    }
}
