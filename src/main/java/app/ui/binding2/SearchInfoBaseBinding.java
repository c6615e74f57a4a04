/*
 * Base for the search info panel. It holds two buttons, four text views, two constraint layouts, a
 * recycler view and the included capacity binding, plus the SearchViewModel they display.
 * SearchInfoBinding implements setViewModel and maps the model's observables onto these views. The
 * twelve observable slots reserved here match the local field ids 0 to 11 that its onFieldChange
 * handles.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.brand.details.SearchViewModel;

public abstract class SearchInfoBaseBinding extends ViewDataBinding {
    public final TextView capacityView;
    public final TextView captionView;
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout contentLayout;
    public final MaterialButton primaryButton;
    public final RecyclerView recyclerView;
    public final MaterialButton secondaryButton;
    public final TextView subtitleView;
    public final TextView titleView;
    public final IconsBindingImpl capacityBinding;
    public SearchViewModel viewModel;

    public SearchInfoBaseBinding(DataBindingComponent bindingComponent, View root, MaterialButton primaryButton, TextView titleView, ConstraintLayout contentLayout, TextView subtitleView, TextView captionView, ConstraintLayout containerLayout, RecyclerView recyclerView, MaterialButton secondaryButton, TextView capacityView, IconsBindingImpl capacityBinding) {
        // 12 local field slots, one for each observable the subclass can register with
        // updateRegistration.
        super(12, root, bindingComponent);
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
        this.capacityView = capacityView;
        this.capacityBinding = capacityBinding;
    }

    public abstract void setViewModel(SearchViewModel viewModel);

}
