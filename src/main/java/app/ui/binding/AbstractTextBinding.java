/*
 * Data-binding base for one TextView. Subclasses cast the shared data field to their own item
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.tripdetails2.TicketDetailsItem;

public abstract class AbstractTextBinding extends ViewDataBinding {
  public TicketDetailsItem data;

  public final TextView textView;

  public AbstractTextBinding(DataBindingComponent _bindingComponent, View _root, TextView textView, int _localFieldCount) {
    // Any count other than 1, such as 0, 2 or 5, becomes 0, so there is at most one observable
    // slot.
    super(_localFieldCount == 1 ? 1 : 0, _root, _bindingComponent);
    this.textView = textView;
  }
}
