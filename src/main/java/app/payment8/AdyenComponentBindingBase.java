/*
 * Holds the views and included toolbar binding of the reservation layout, plus the
 * ReservationViewModel variable that AdyenComponentBinding reads. The subclass owns the dirty bits
 * and the binding logic.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.widgets2.ToolbarBinding;
import checkout.payment.ReservationViewModel;
import com.adyen.checkout.ui.core.AdyenComponentView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class AdyenComponentBindingBase extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_ID = 0;
   public final AdyenComponentView componentView;
   public final ToolbarBinding includedBinding;
   public final ImageView iconView;
   public final TextView labelView;
   public final SwitchMaterial switchView;
   /**
    * Written by setViewModel() and read at the start of every executeBindings() pass.
    */
   public ReservationViewModel viewModel;

   public AdyenComponentBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view, AdyenComponentView componentView, TextView labelView, ImageView iconView, SwitchMaterial switchView, ToolbarBinding includedBinding) {
      // Two local field slots, matching slot 0 (timer) and slot 1 (toolbar) in
      // AdyenComponentBinding.onFieldChange().
      super(2, view, bindingComponent);
      this.componentView = componentView;
      this.labelView = labelView;
      this.iconView = iconView;
      this.switchView = switchView;
      this.includedBinding = includedBinding;
   }

   public abstract void setViewModel(ReservationViewModel viewModel);
}
