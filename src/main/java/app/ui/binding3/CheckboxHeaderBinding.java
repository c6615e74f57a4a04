/*
 * Abstract base for a consent header row that holds a checkbox, a header text and a root layout.
 * Subclasses implement setModel to bind a TravelConsentState into model.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import consent6.TravelConsentState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

abstract public class CheckboxHeaderBinding extends ViewDataBinding {
    public final MaterialCheckBox checkBox;
    public final TextView headerText;
    public final ConstraintLayout layoutRoot;
    public TravelConsentState model;

    public CheckboxHeaderBinding(View _root, TextView headerText, ConstraintLayout layoutRoot, MaterialCheckBox checkBox, DataBindingComponent bindingComponent) {
        // Reserves four local observable slots for the implementing subclass's registrations.
        super(4, _root, bindingComponent);
        this.headerText = headerText;
        this.checkBox = checkBox;
        this.layoutRoot = layoutRoot;
    }

    public abstract void setModel(TravelConsentState travelConsentState);
}
