/*
 * Abstract binding for one leg of a trip. It holds nineteen views as final fields, three of them
 * expandable text views, and four nested bindings: two station bindings, a chip binding and a chip
 * group binding. It also has a public TicketTripLegViewModel field named tripItem. The constructor
 * only stores its arguments; no setter or binding logic is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import de.braberio.common.ui.view.text.ExpandableTextView;

import app.tripdetails2.TicketTripLegViewModel;

public abstract class AbstractTripItemBinding extends androidx.databinding.ViewDataBinding {
    public TicketTripLegViewModel tripItem;

    /**
     * Nested station binding for the destination end of the leg; originBinding below has the same
     * type for the start.
     */
    public final AbstractStationBinding destinationBinding;
    public final ExpandableTextView descriptionView;
    public final TextView codeView;
    public final ImageView iconView;
    public final AbstractStationBinding originBinding;
    public final ExpandableTextView infoView;
    public final TextView nameView;
    /**
     * Stored from the constructor argument tripLegChipBinding.
     */
    public final TripLegChipBinding detailsBinding;
    public final TextView durationView;
    public final ConstraintLayout footerLayout;
    public final TextView arrivalView;
    public final TextView seatView;
    public final TextView priceLabelView;
    public final TextView dayView;
    /**
     * Chip group binding kept for extra details, separate from the leg chip binding above.
     */
    public final AbstractChipGroupBinding extraBinding;
    public final ExpandableTextView notesView;
    public final MaterialDivider divider;
    public final TextView timeView;
    public final ConstraintLayout rootLayout;

    public AbstractTripItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView,
        AbstractStationBinding destinationBinding, ExpandableTextView descriptionView,
        TextView codeView, ImageView iconView, AbstractStationBinding originBinding,
        ExpandableTextView infoView, TextView nameView, TripLegChipBinding tripLegChipBinding,
        TextView durationView, ConstraintLayout footerLayout, TextView arrivalView,
        TextView seatView, TextView priceLabelView, TextView dayView,
        AbstractChipGroupBinding extraBinding, ExpandableTextView notesView, MaterialDivider divider,
        TextView timeView, ConstraintLayout rootLayout) {
        // 4 is passed first to the base constructor, ahead of the root and the component; every
        // other argument lands one-to-one in its final field.
        super(4, rootView, bindingComponent);
        this.destinationBinding = destinationBinding;
        this.descriptionView = descriptionView;
        this.codeView = codeView;
        this.iconView = iconView;
        this.originBinding = originBinding;
        this.infoView = infoView;
        this.nameView = nameView;
        this.detailsBinding = tripLegChipBinding;
        this.durationView = durationView;
        this.footerLayout = footerLayout;
        this.arrivalView = arrivalView;
        this.seatView = seatView;
        this.priceLabelView = priceLabelView;
        this.dayView = dayView;
        this.extraBinding = extraBinding;
        this.notesView = notesView;
        this.divider = divider;
        this.timeView = timeView;
        this.rootLayout = rootLayout;
    }
}
