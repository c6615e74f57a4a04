/*
 * Abstract base binding for a passenger contact form. It only stores the form's views in final
 * fields: text input layouts for the name, birthdate, citizenship and document fields and for two
 * dropdowns, two checkboxes with a text view for the second, a radio group, two containers, a
 * title, an editable first-name field, and three nested bindings for name suggestions and phone
 * input. A subclass supplies the binding logic and fills viewModel.
 */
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

public abstract class ContactFormBinding extends ViewDataBinding {
    public final MaterialCheckBox firstCheckBox;
    public final MaterialCheckBox secondCheckBox;
    public final RadioGroup radioGroup;
    public final FlixTextInputLayout birthdateLayout;
    public final FlixTextInputLayout citizenshipLayout;
    public final FlixTextInputLayout additionalInputLayout;
    public final FlixTextInputLayout firstNameLayout;
    public final FlixTextInputLayout expiryDateLayout;
    public final FlixTextInputLayout issuingCountryLayout;
    public final FlixTextInputLayout documentNumberLayout;
    public final FlixTextInputLayout dropdownLayout;
    public final FlixTextInputLayout lastNameLayout;
    public final FlixTextInputLayout secondDropdownLayout;
    public final ConstraintLayout detailsContainer;
    public final ConstraintLayout rootLayout;
    /**
     * Nested bindings of included layouts for the two suggestion lists and, below, the phone
     * input; they are stored as passed and get no containing binding or lifecycle owner here.
     */
    public final PassengerSuggestionBinding firstNameSuggestions;
    public final PassengerSuggestionBinding lastNameSuggestions;
    public final PhoneInputBinding phoneNumber;
    public final TextInputEditText firstNameEdit;
    public final TextView secondCheckBoxText;

    public final TextView titleText;
    /**
     * Not set by the constructor, so it stays null until it is assigned elsewhere.
     */
    public PassengerFormState viewModel;

    /**
     * Parameters arrive in a fixed positional order that differs from the field declaration order.
     * Callers must match this signature exactly, because swapping two arguments of the same type
     * would still compile.
     */
    public ContactFormBinding(
            DataBindingComponent _bindingComponent,
            View _root,
            FlixTextInputLayout birthdateLayout,
            MaterialCheckBox firstCheckBox,
            RadioGroup radioGroup,
            ConstraintLayout detailsContainer,
            FlixTextInputLayout citizenshipLayout,
            FlixTextInputLayout additionalInputLayout,
            FlixTextInputLayout firstNameLayout,
            PassengerSuggestionBinding firstNameSuggestions,
            FlixTextInputLayout expiryDateLayout,
            FlixTextInputLayout issuingCountryLayout,
            FlixTextInputLayout documentNumberLayout,
            FlixTextInputLayout dropdownLayout,
            ConstraintLayout rootLayout,
            FlixTextInputLayout lastNameLayout,
            PassengerSuggestionBinding lastNameSuggestions,
            TextView titleText,
            PhoneInputBinding phoneNumber,
            MaterialCheckBox secondCheckBox,
            TextInputEditText firstNameEdit,
            FlixTextInputLayout secondDropdownLayout,
            TextView secondCheckBoxText
    ) {
        // Reserves 38 local observable slots for a subclass's registrations; this base class
        // registers none.
        super(38, _root, _bindingComponent);
        this.birthdateLayout = birthdateLayout;
        this.firstCheckBox = firstCheckBox;
        this.radioGroup = radioGroup;
        this.detailsContainer = detailsContainer;
        this.citizenshipLayout = citizenshipLayout;
        this.additionalInputLayout = additionalInputLayout;
        this.firstNameLayout = firstNameLayout;
        this.firstNameSuggestions = firstNameSuggestions;
        this.expiryDateLayout = expiryDateLayout;
        this.issuingCountryLayout = issuingCountryLayout;
        this.documentNumberLayout = documentNumberLayout;
        this.dropdownLayout = dropdownLayout;
        this.rootLayout = rootLayout;
        this.lastNameLayout = lastNameLayout;
        this.lastNameSuggestions = lastNameSuggestions;
        this.titleText = titleText;
        this.phoneNumber = phoneNumber;
        this.secondCheckBox = secondCheckBox;
        this.firstNameEdit = firstNameEdit;
        this.secondDropdownLayout = secondDropdownLayout;
        this.secondCheckBoxText = secondCheckBoxText;
    }
}
