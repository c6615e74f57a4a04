/*
 * Abstract binding that holds the views of a leg detail layout. These are a title, two dividers,
 * time, duration, stops and seats sections, an icon, four image buttons, a price, an info block
 * with date, route, operator, status and note texts, and a footer. It also carries the
 * LuggageUiModel to bind. No view is updated here, and the constructor only stores references and
 * reserves 19 observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import app.luggage.LuggageUiModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TripLegDetailBaseBinding extends ViewDataBinding {
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public LuggageUiModel data;
    public final LinearLayout actionsLayout;
    public final MaterialDivider bottomDivider;
    public final LinearLayout detailsLayout;
    public final TextView dateView;
    public final TextView durationView;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final ImageButton firstButton;
    public final LinearLayout footerLayout;
    public final ConstraintLayout infoLayout;
    public final ImageView iconView;
    public final TextView noteView;
    public final TextView operatorView;
    public final TextView priceView;
    public final TextView routeView;
    public final ImageButton secondButton;
    public final LinearLayout seatsLayout;
    public final TextView statusView;
    public final LinearLayout stopsLayout;
    public final TextView timeView;
    public final MaterialDivider topDivider;
    public final LinearLayout rootLayout;
    public final TextView titleView;

    /**
     * The parameter order differs from the field order, and many parameters share a type
     * (TextView, ImageButton, LinearLayout, MaterialDivider). Swapped arguments therefore still
     * compile but wire the wrong view, so callers must follow the parameter order exactly.
     */
    public TripLegDetailBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout rootLayout, TextView titleView, MaterialDivider topDivider, LinearLayout detailsLayout, ImageButton firstButton, ImageButton secondButton, TextView timeView, LinearLayout stopsLayout, TextView durationView, LinearLayout seatsLayout, ImageView iconView, MaterialDivider bottomDivider, LinearLayout actionsLayout, ImageButton editButton, ImageButton deleteButton, TextView priceView, ConstraintLayout infoLayout, TextView dateView, TextView routeView, TextView operatorView, TextView statusView, TextView noteView, LinearLayout footerLayout) {
        // 19 is the number of observable slots the base class reserves, so subclasses can register
        // observables only in slots 0 to 18.
        super(19, view, bindingComponent);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.topDivider = topDivider;
        this.detailsLayout = detailsLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.timeView = timeView;
        this.stopsLayout = stopsLayout;
        this.durationView = durationView;
        this.seatsLayout = seatsLayout;
        this.iconView = iconView;
        this.bottomDivider = bottomDivider;
        this.actionsLayout = actionsLayout;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.priceView = priceView;
        this.infoLayout = infoLayout;
        this.dateView = dateView;
        this.routeView = routeView;
        this.operatorView = operatorView;
        this.statusView = statusView;
        this.noteView = noteView;
        this.footerLayout = footerLayout;
    }
}
