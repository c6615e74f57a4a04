/*
 * Data-binding base holding a chip, a material card, an icon, and title and subtitle texts. It is
 * bound to a TicketUiState through the setData that subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.chip.Chip;
import ticketdetails.TicketUiState;

public abstract class AbstractChipCardBinding extends ViewDataBinding {
  public TicketUiState data;

  public final Chip chip;

  public final com.google.android.material.card.MaterialCardView card;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public AbstractChipCardBinding(DataBindingComponent _bindingComponent, View _root, Chip chip,
      com.google.android.material.card.MaterialCardView card, ImageView icon, TextView titleText,
      TextView subtitleText) {
    // Reserves five local observable field slots. Subclasses register observables in these slots
    // so that a change in one triggers a rebind.
    super(5, _root, _bindingComponent);
    this.chip = chip;
    this.card = card;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setData(TicketUiState data);
}
