/*
 * Base binding for the travel consent section. It holds two included header bindings, a
 * LinearLayout consent container and a CheckoutConsentsViewModel. It reserves three observable
 * slots, which the subclass's onFieldChange uses for the two included bindings and one model
 * field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import consent6.CheckoutConsentsViewModel;

public abstract class TravelConsentBaseBinding extends androidx.databinding.ViewDataBinding {

    public final CheckboxHeaderBinding childrenConsent;
    public final LinearLayout consentContainer;
    public final ViewPassengerConsentHeaderBinding ukTravelConsent;

    public CheckoutConsentsViewModel viewModel;

    public TravelConsentBaseBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      View view,
      ViewPassengerConsentHeaderBinding ukTravelConsent,
      CheckboxHeaderBinding childrenConsent,
      LinearLayout consentContainer) {
        super(3, view, bindingComponent);
        this.ukTravelConsent = ukTravelConsent;
        this.childrenConsent = childrenConsent;
        this.consentContainer = consentContainer;
    }

    public abstract void setViewModel(CheckoutConsentsViewModel checkoutConsentsViewModel);
}
