package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.braberio.common.ui.view.edittext.FlixTextInputLayout;
import checkout.passenger.PassengerFormState;

/**
 * Holds the passenger contact form's views, including two nested suggestion bindings and a
 * phone-input binding. Subclasses implement the binding passes.
 */
public abstract class ContactFormBinding extends ViewDataBinding {
    public final MaterialCheckBox checkBox;
    public final MaterialCheckBox checkBox2;
    public final RadioGroup radioGroup;
    public final FlixTextInputLayout firstNameLayout;
    public final FlixTextInputLayout layout1;
    public final FlixTextInputLayout layout2;
    public final FlixTextInputLayout layout3;
    public final FlixTextInputLayout layout4;
    public final FlixTextInputLayout layout5;
    public final FlixTextInputLayout layout6;
    public final FlixTextInputLayout layout7;
    public final FlixTextInputLayout layout8;
    public final FlixTextInputLayout layout9;
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutRoot2;
    public final PassengerSuggestionBinding suggestionView;
    public final PassengerSuggestionBinding suggestionView2;
    public final PhoneInputBinding listener;
    public final TextInputEditText editText;
    public final TextView errorText;

    public final TextView labelText;
    public PassengerFormState model;

    /**
     * Arguments are positional, and most share the FlixTextInputLayout type. A swapped pair still
     * compiles but binds the wrong view, so keep callers in this exact order.
     */
    public ContactFormBinding(
            DataBindingComponent _bindingComponent,
            View _root,
            FlixTextInputLayout firstNameLayout,
            MaterialCheckBox checkBox,
            RadioGroup radioGroup,
            ConstraintLayout layoutRoot,
            FlixTextInputLayout layout1,
            FlixTextInputLayout layout2,
            FlixTextInputLayout layout3,
            PassengerSuggestionBinding suggestionView,
            FlixTextInputLayout layout4,
            FlixTextInputLayout layout5,
            FlixTextInputLayout layout6,
            FlixTextInputLayout layout7,
            ConstraintLayout layoutRoot2,
            FlixTextInputLayout layout8,
            PassengerSuggestionBinding suggestionView2,
            TextView labelText,
            PhoneInputBinding listener,
            MaterialCheckBox checkBox2,
            TextInputEditText editText,
            FlixTextInputLayout layout9,
            TextView errorText
    ) {
        // Reserves 38 observable slots for subclass registrations.
        super(38, _root, _bindingComponent);
        this.firstNameLayout = firstNameLayout;
        this.checkBox = checkBox;
        this.radioGroup = radioGroup;
        this.layoutRoot = layoutRoot;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.suggestionView = suggestionView;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layoutRoot2 = layoutRoot2;
        this.layout8 = layout8;
        this.suggestionView2 = suggestionView2;
        this.labelText = labelText;
        this.listener = listener;
        this.checkBox2 = checkBox2;
        this.editText = editText;
        this.layout9 = layout9;
        this.errorText = errorText;
    }
}
