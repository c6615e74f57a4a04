/*
 * Declares the data binding for the soft update card. The cancel and download buttons are fixed at
 * construction, while the view model is assigned through the abstract setViewModel, which the
 * concrete binding implements.
 */
package app.softupdate;

import android.view.View;
import android.widget.Button;

import app.viewmodel.SoftUpdateViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SoftUpdateBinding extends ViewDataBinding {

    public final Button cancelButton;
    public final Button downloadButton;

    public SoftUpdateViewModel viewModel;

    public SoftUpdateBinding(DataBindingComponent bindingComponent, View view, Button button, Button button2) {
        super(1, view, bindingComponent);
        this.cancelButton = button;
        this.downloadButton = button2;
    }

    public abstract void setViewModel(SoftUpdateViewModel viewModel);

}
