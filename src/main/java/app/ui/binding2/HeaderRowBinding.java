package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import search.tripdetails.stops.TransferMessageUiModel;

/**
 * The ImageView fills iconView, the TextView fills titleView and the LinearLayout fills rowLayout.
 * viewModel is mutable and starts null.
 */
public abstract class HeaderRowBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final LinearLayout rowLayout;
    public final TextView titleView;
    public TransferMessageUiModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public HeaderRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(1, view, bindingComponent);
        this.iconView = imageView;
        this.titleView = textView;
        this.rowLayout = linearLayout;
    }
}
