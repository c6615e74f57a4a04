/*
 * Abstract data binding for a form with two labelled text inputs backed by a TripViewModel, whose
 * concrete subclass implements setViewModel.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trip.detail.TripViewModel;

public abstract class AbstractTextInputBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final TextInputEditText primaryInput;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextInputEditText secondaryInput;

    public TripViewModel viewModel;

    public AbstractTextInputBinding(DataBindingComponent bindingComponent, View root, TextInputEditText primaryInput, TextView primaryLabel, TextView secondaryLabel, TextInputEditText secondaryInput) {
        // The 3 passed here is the number of observable slots that the subclass may register.
        super(3, root, bindingComponent);
        this.primaryInput = primaryInput;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.secondaryInput = secondaryInput;
    }

    public abstract void setViewModel(TripViewModel vm);
}
