/*
 * Abstract binding for a ticket card. It stores eleven views as final fields: an action button,
 * the card, details, cancel and refund buttons, a status chip and five text views. It also has a
 * public TicketListViewModel field named cardBinding. It declares no setter and no binding logic
 * of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import app.ticket.TicketListViewModel;

public abstract class AbstractTicketCardBinding extends androidx.databinding.ViewDataBinding {
    public TicketListViewModel cardBinding;

    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final Button detailsButton;
    public final Chip statusChip;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView timeView;
    public final Button cancelButton;
    public final Button refundButton;

    public AbstractTicketCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView,
        MaterialButton actionButton,
        MaterialCardView cardView, Button detailsButton,
        Chip statusChip, TextView titleView,
        TextView subtitleView, TextView priceView, TextView dateView,
        TextView timeView, Button cancelButton, Button refundButton) {
        // The base constructor receives 13 first, then the root view and the component; each view
        // argument is stored unchanged in the field of the same role.
        super(13, rootView, bindingComponent);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.detailsButton = detailsButton;
        this.statusChip = statusChip;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.cancelButton = cancelButton;
        this.refundButton = refundButton;
    }
}
