/*
 * Abstract base binding for a contact info screen. It stores the contact info view, a title, a
 * suggestion list, a submit button and two nested bindings, and leaves setModel to a subclass that
 * binds a PassengerDetailsViewModel into model.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.braberio.checkout.ui.suggestion.contactinfo.ContactInfoView;
import checkout.passenger.PassengerDetailsViewModel;
import app.ui.widgets2.ToolbarBinding;

public abstract class ContactInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ContactInfoView contactInfoView;
    public final TravelConsentBaseBinding adapterHelper;
    public final TextView titleText;
    public final ToolbarBinding validator;
    public final Button submitButton;
    public final RecyclerView suggestionList;
    public PassengerDetailsViewModel model;

    static {
        // DEFAULT_VALUE is always 0, assigned once in the static initializer.
        DEFAULT_VALUE = 0;
    }

    public ContactInfoBinding(DataBindingComponent _bindingComponent, View _root, ContactInfoView contactInfoView, TextView titleText, RecyclerView suggestionList, Button submitButton, ToolbarBinding validator, TravelConsentBaseBinding adapterHelper) {
        // Reserves four local observable slots for the subclass; the model field is not set here.
        super(4, _root, _bindingComponent);
        this.contactInfoView = contactInfoView;
        this.adapterHelper = adapterHelper;
        this.titleText = titleText;
        this.validator = validator;
        this.submitButton = submitButton;
        this.suggestionList = suggestionList;
    }

    public abstract void setModel(PassengerDetailsViewModel passengerDetailsViewModel);
}
