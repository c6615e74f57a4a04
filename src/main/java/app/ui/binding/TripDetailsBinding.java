/*
 * Abstract binding for a trip details card. It holds a constraint root, a Flow helper, title text,
 * a DepartureBinding and an AbstractGoButtonBinding, an icon, a content frame, two chips, two
 * buttons, a MaterialButton and two text views. It also holds the RebookingViewModel that the
 * subclass sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.tripdetails.RebookingViewModel;

public abstract class TripDetailsBinding extends ViewDataBinding {

  /**
   * Holds a RebookingViewModel; setViewModel, which takes one, is left abstract.
   */
  public RebookingViewModel detail;

  /**
   * This is the ConstraintLayout passed as root2, kept apart from the root View that goes to
   * ViewDataBinding.
   */
  public final ConstraintLayout root;

  public final Flow flDepartureArrivalBindings;

  public final TextView tvTripTitle;

  public final DepartureBinding departure;

  public final Button actionButton;

  public final AbstractGoButtonBinding goButton;

  public final ImageView ivTicketIcon;

  public final FrameLayout contentFrame;

  public final Chip chipPrimary;

  public final Button buttonSecondary;

  public final Chip chipSecondary;

  public final MaterialButton tdsPrimaryButton;

  public final TextView tdsPrimaryText;

  public final TextView tdsSecondaryText;

  public TripDetailsBinding(DataBindingComponent component, View root, ConstraintLayout root2, Flow flDepartureArrivalBindings, TextView tripTitle, DepartureBinding departure, Button actionButton, AbstractGoButtonBinding goButton, ImageView ivTicketIcon, FrameLayout contentFrame, Chip chipPrimary, Button buttonSecondary, Chip chipSecondary, MaterialButton tdsPrimaryButton, TextView tdsPrimaryText, TextView tdsSecondaryText) {
    super(12, root, component);
    this.root = root2;
    this.flDepartureArrivalBindings = flDepartureArrivalBindings;
    // The constructor's tripTitle argument is stored under the name tvTripTitle.
    this.tvTripTitle = tripTitle;
    this.departure = departure;
    this.actionButton = actionButton;
    this.goButton = goButton;
    this.ivTicketIcon = ivTicketIcon;
    this.contentFrame = contentFrame;
    this.chipPrimary = chipPrimary;
    this.buttonSecondary = buttonSecondary;
    this.chipSecondary = chipSecondary;
    this.tdsPrimaryButton = tdsPrimaryButton;
    this.tdsPrimaryText = tdsPrimaryText;
    this.tdsSecondaryText = tdsSecondaryText;
  }

  public abstract void setViewModel(RebookingViewModel detail);
}
