/*
 * Data-binding base for a layout with a button inside a LinearLayout, bound to
 * TicketListDependencies that subclasses store through setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.tickets.TicketListDependencies;

public abstract class AbstractActionBinding extends ViewDataBinding {
  public TicketListDependencies data;

  public final Button button;

  public final LinearLayout container;

  public AbstractActionBinding(DataBindingComponent _bindingComponent, View _root, Button button,
      LinearLayout container) {
    // Passes 1 as the local field count, so one observable slot exists. VoucherTileBinding
    // registers the deleting flag in slot 0.
    super(1, _root, _bindingComponent);
    this.button = button;
    this.container = container;
  }

  public abstract void setData(TicketListDependencies data);
}
