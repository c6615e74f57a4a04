/*
 * Abstract binding base for a single card view whose concrete subclass supplies setViewModel for a
 * SeatReservationViewModel.
 */
package app.ui.binding3;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import seatreservation.SeatReservationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MaterialCardBinding extends ViewDataBinding {
  /**
   * Mutable and starting null, unlike the final card reference.
   */
  public SeatReservationViewModel cardState;
  public final MaterialCardView card;

  public MaterialCardBinding(DataBindingComponent root0, View root1, MaterialCardView card0) {
    super(1, root1, root0);
    this.card = card0;
  }

  public abstract void setViewModel(SeatReservationViewModel cardState);
}
