/*
 * Holds the eight views of the brand details layout and the BrandDetailsViewModel they show, and
 * inflates fragment_brand_details through DataBindingUtil. BrandDialogBinding fills these fields
 * from its mapped view array and implements setViewModel, which stores the model and schedules a
 * rebind. The recycler view can be reached through the public field or through
 * getBrandDetailsRecyclerView, and both give the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.brand.details.BrandDetailsViewModel;
import app.resources3.LayoutResources;

import de.braberio.common.ui.view.ErrorView;
import de.braberio.common.ui.view.progress.ProgressView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BrandDialogBaseBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final ImageView logo;
    public final TextView subtitle;
    public final ErrorView errorView;
    public final ProgressView progressView;
    public final TextView footer;

    /**
     * Set through setViewModel. executeBindings reads it and every observable it exposes. When it
     * is null, all texts are bound to null and all visibility flags to false.
     */
    public BrandDetailsViewModel viewModel;

    /** The brand's image list (view_brand_details_bottom_sheet_image_item rows), under the name its screen reads. */
    public final RecyclerView getBrandDetailsRecyclerView() {
        return recyclerView;
    }

    public static final int defaultIndex = 0;

    public BrandDialogBaseBinding(DataBindingComponent component, View root, ImageButton closeButton, TextView title, RecyclerView recyclerView, ImageView logo, TextView subtitle, ErrorView errorView, ProgressView progressView, TextView footer) {
        // The 7 matches the seven local observable ids, 0 to 6, that BrandDialogBinding registers
        // with updateRegistration and dispatches in onFieldChange.
        super(7, root, component);

        this.closeButton = closeButton;
        this.title = title;
        this.recyclerView = recyclerView;
        this.logo = logo;
        this.subtitle = subtitle;
        this.errorView = errorView;
        this.progressView = progressView;
        this.footer = footer;
    }

    public static BrandDialogBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The binding class created for fragment_brand_details is cast to this type by inference,
        // so a binding of a different class throws ClassCastException at the call.
        return DataBindingUtil.inflate(inflater, LayoutResources.fragment_brand_details, root, attachToRoot);
    }

    /**
     * An implementation must store the model and mark it dirty, so that the next executeBindings
     * rereads every observable from it.
     */
    public abstract void setViewModel(BrandDetailsViewModel viewModel);
}
