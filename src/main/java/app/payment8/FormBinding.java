/*
 * Declares an abstract data binding for a form: a submit button, an icon, a title, email and
 * password input layouts, an error text and an included toolbar binding, each passed in once and
 * kept in a final field. A concrete subclass implements setFormState to accept a
 * CreditCardViewModel. Binding values to the views is left to that subclass.
 */
package app.payment8;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.adyen.CreditCardViewModel;
import app.ui.widgets2.ToolbarBinding;

public abstract class FormBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlags = 0;

    public final Button submitButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextInputLayout emailInput;
    public final TextView errorView;
    public final TextInputLayout passwordInput;
    public final ToolbarBinding holder;
    /**
     * The constructor does not set it, so it stays null until a subclass or caller assigns it.
     */
    public CreditCardViewModel formState;

    public FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button submitButton, ImageView iconView,
                           TextView titleView, TextInputLayout emailInput, TextView errorView,
                           TextInputLayout passwordInput, ToolbarBinding holder) {
        super(8, root, bindingComponent);
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.emailInput = emailInput;
        this.errorView = errorView;
        this.passwordInput = passwordInput;
        this.holder = holder;
    }

    public abstract void setFormState(CreditCardViewModel viewModel);
}
