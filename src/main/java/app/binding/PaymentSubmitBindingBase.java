package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import trip.TripViewModel;

/**
 * Abstract binding of the realtime trip's info card (view_trip_info_card), included in the trip
 * map (RtiMapBinding.contentBinding): the card's texts, its progress bar and the details button.
 */
public abstract class PaymentSubmitBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView durationView;
    public final TextView detailView;
    public final TextView timeView;
    public final LinearProgressIndicator progressView;
    public final MaterialButton viewDetailsButton;
    /** The card's trip (the real-time screen's TripViewModel). */
    public TripViewModel viewModel;

    public PaymentSubmitBindingBase(DataBindingComponent bindingComponent, View root, TextView titleView, TextView nameView,
            TextView priceView, TextView durationView, TextView detailView, TextView timeView,
            LinearProgressIndicator progressView, MaterialButton viewDetailsButton) {
        // Thirteen observed fields of the card's view model.
        super(13, root, bindingComponent);
        this.titleView = titleView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.durationView = durationView;
        this.detailView = detailView;
        this.timeView = timeView;
        this.progressView = progressView;
        this.viewDetailsButton = viewDetailsButton;
    }

    public abstract void setViewModel(TripViewModel viewModel);
}
