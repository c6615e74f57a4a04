/*
 * Abstract binding for the search results screen. It holds the progress indicator, tab layout,
 * list, frame and three included child bindings, all assigned once by position in the constructor.
 * It exposes the view model through getViewModel and an abstract setViewModel that subclasses
 * implement. The static inflate helper builds it from the search results layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.resources3.LayoutResources;
import app.search.results.SearchResultsViewModel;
import app.ui.widgets2.IncludeBindingBase;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public abstract class ProgressTabsBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout contentLayout;
    /**
     * Unlike the views, this is mutable. It stays null until the abstract setViewModel assigns it.
     */
    public SearchResultsViewModel viewModel;
    public final CircularProgressIndicator progressIndicator;
    public final IncludeBindingBase sectionView;
    public final View placeholderView;
    public final Space spacerView;
    public final RecyclerView itemsList;
    public final TabLayout tabLayout;
    public final FrameLayout contentFrame;
    public final RecyclerSheetBaseBinding listHeaderBinding;
    public final TransportationTypeBinding tabsBinding;
    public final FrameTextBinding headerBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public static ProgressTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class generated for this layout, and the result is
        // cast here to this abstract type.
        return DataBindingUtil.inflate(inflater, LayoutResources.fragment_search_results, root, attachToRoot);
    }

    public SearchResultsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SearchResultsViewModel viewModel);

    public ProgressTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, View placeholderView, Space spacerView, ConstraintLayout contentLayout, IncludeBindingBase sectionView, FrameTextBinding dialogFrameText, TransportationTypeBinding buttonBar, FrameLayout contentFrame, CircularProgressIndicator progressIndicator, RecyclerSheetBaseBinding includeDialogListHeader, RecyclerView itemsList, TabLayout tabLayout) {
        // Reserves twelve observable slots for the library's change tracking. The view model is
        // not among the constructor arguments.
        super(12, view, bindingComponent);
        this.placeholderView = placeholderView;
        this.spacerView = spacerView;
        this.contentLayout = contentLayout;
        this.sectionView = sectionView;
        // Parameter names differ from the fields they fill: dialogFrameText becomes headerBinding,
        // buttonBar becomes tabsBinding and includeDialogListHeader becomes listHeaderBinding.
        // Callers must therefore follow the parameter order.
        this.headerBinding = dialogFrameText;
        this.tabsBinding = buttonBar;
        this.contentFrame = contentFrame;
        this.progressIndicator = progressIndicator;
        this.listHeaderBinding = includeDialogListHeader;
        this.itemsList = itemsList;
        this.tabLayout = tabLayout;
    }
}
