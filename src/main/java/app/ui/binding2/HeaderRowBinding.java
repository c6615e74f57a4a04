/*
 * Abstract data binding for a transfer-message row. It stores the icon, title and row layout views
 * that the constructor is given by position, and has a mutable UI model field. The static inflate
 * helper builds it from its layout.
 */
package app.ui.binding2;

import app.resources3.LayoutResources;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import search.tripdetails.stops.TransferMessageUiModel;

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
        // Reserves one observable slot in the library's change tracking. The constructor leaves
        // viewModel null.
        super(1, view, bindingComponent);
        this.iconView = imageView;
        this.titleView = textView;
        this.rowLayout = linearLayout;
    }

    public static HeaderRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type, so the layout's generated binding must be a
        // HeaderRowBinding.
        return DataBindingUtil.inflate(inflater, LayoutResources.view_trip_details_bottom_sheet_transfer_message, root, attachToRoot);
    }
}
