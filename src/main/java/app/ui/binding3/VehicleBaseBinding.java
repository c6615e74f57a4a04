/*
 * Abstract base for the seat row binding: it holds two icons, the root layout and two texts as
 * final fields set once here, and a SeatReservationViewModel in data, which SeatsItemBinding's
 * setViewModel assigns.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import seatreservation.SeatReservationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleBaseBinding extends ViewDataBinding {
  public SeatReservationViewModel data;
  public final ImageView firstIcon;
  public final ImageView secondIcon;
  public final ConstraintLayout rootLayout;
  public final TextView primaryText;
  public final TextView secondaryText;

  public VehicleBaseBinding(DataBindingComponent bindingComponent, View root
  , ImageView firstIcon
  , ImageView secondIcon
  , ConstraintLayout rootLayout
  , TextView primaryText
  , TextView secondaryText
  ) {
    // The 4 matches the four observable slots, 0 to 3, that SeatsItemBinding registers.
    super(4, root, bindingComponent);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.rootLayout = rootLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(SeatReservationViewModel viewModel);
}
