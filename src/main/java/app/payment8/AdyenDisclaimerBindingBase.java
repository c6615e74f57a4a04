/*
 * Holds an AdyenComponentView, a TextView and an included toolbar binding, plus an
 * AdyenIdealViewModel variable; a subclass supplies setViewModel() and the binding logic.
 */
package app.payment8;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.payment.res.LayoutIds;

import android.view.View;
import android.widget.TextView;

import adyen.AdyenIdealViewModel;
import app.ui.widgets2.ToolbarBinding;
import com.adyen.checkout.ui.core.AdyenComponentView;

public abstract class AdyenDisclaimerBindingBase extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_ID = 0;
   public final AdyenComponentView componentView;
   public final ToolbarBinding includedBinding;
   public final TextView textView;
   public AdyenIdealViewModel viewModel;

   public AdyenDisclaimerBindingBase(View view, TextView textView, AdyenComponentView componentView, androidx.databinding.DataBindingComponent bindingComponent, ToolbarBinding includedBinding) {
      // Three local field slots for observables a subclass registers.
      super(3, view, bindingComponent);
      this.componentView = componentView;
      this.textView = textView;
      this.includedBinding = includedBinding;
   }

   public abstract void setViewModel(AdyenIdealViewModel viewModel);

   /** Inflates fragment_adyen_ideal and binds it through the app's data binding mapper. */
   public static AdyenDisclaimerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The return type is inferred, so if the mapper yields a binding class that is not an
      // AdyenDisclaimerBindingBase, this line fails with ClassCastException; with attachToRoot
      // false, root only supplies layout parameters.
      return DataBindingUtil.inflate(inflater, LayoutIds.fragment_adyen_ideal, root, attachToRoot);
   }
}
