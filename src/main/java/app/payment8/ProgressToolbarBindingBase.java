/*
 * Holds a back button, a title, a circular progress indicator and an included toolbar binding,
 * plus a SatispayPayViewModel variable. A subclass supplies setViewModel() and the dirty-bit
 * logic.
 */
package app.payment8;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.payment.res.LayoutIds;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.widgets2.ToolbarBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import app.payment.satispay.SatispayPayViewModel;

public abstract class ProgressToolbarBindingBase extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_ID = 0;
   public final ImageButton backButton;
   public final ToolbarBinding includedBinding;
   public final CircularProgressIndicator progressIndicator;
   public final TextView titleView;
   /**
    * Starts null until setViewModel() or a direct write fills it.
    */
   public SatispayPayViewModel viewModel;

   public ProgressToolbarBindingBase(View view, ImageButton backButton, TextView titleView, CircularProgressIndicator progressIndicator, androidx.databinding.DataBindingComponent bindingComponent, ToolbarBinding includedBinding) {
      // Four local field slots for observables a subclass registers.
      super(4, view, bindingComponent);
      this.backButton = backButton;
      this.titleView = titleView;
      this.progressIndicator = progressIndicator;
      this.includedBinding = includedBinding;
   }

   public abstract void setViewModel(SatispayPayViewModel viewModel);

   /** Inflates fragment_satispay_pay_reservation and binds it through the app's data binding mapper. */
   public static ProgressToolbarBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The return type is inferred, so if the mapper yields another binding class for this
      // layout, this line fails with ClassCastException; root is attached to only when
      // attachToRoot is true.
      return DataBindingUtil.inflate(inflater, LayoutIds.fragment_satispay_pay_reservation, root, attachToRoot);
   }
}
