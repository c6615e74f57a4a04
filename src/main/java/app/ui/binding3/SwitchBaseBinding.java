/*
 * Abstract base for the SMS switch row binding: it keeps the root layout, the included
 * PhoneInputBinding and the switch as final fields, and the view model in data for the subclass's
 * setViewModel.
 */
package app.ui.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.factory.SmsReservationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBaseBinding extends ViewDataBinding {
  public SmsReservationViewModel data;
  public final ConstraintLayout rootLayout;
  public final PhoneInputBinding phoneNumberBinding;
  public final SwitchMaterial toggle;

  public SwitchBaseBinding(DataBindingComponent bindingComponent, View root
  , ConstraintLayout rootLayout
  , PhoneInputBinding phoneNumberBinding
  , SwitchMaterial toggle
  ) {
    // The 4 matches slots 0 to 3, which PhoneSwitchBinding handles in onFieldChange.
    super(4, root, bindingComponent);
    this.rootLayout = rootLayout;
    this.phoneNumberBinding = phoneNumberBinding;
    this.toggle = toggle;
  }

  public abstract void setViewModel(SmsReservationViewModel viewModel);
}
