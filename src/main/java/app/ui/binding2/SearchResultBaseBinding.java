/*
 * Holds the located views of the search result screen and the included toolbar binding, which is
 * stored in the field named viewModel. SearchResultBinding supplies them through the constructor
 * and drives that toolbar binding from its own passes. The 1 passed up is its single observable
 * slot, which is the toolbar binding itself.
 */
package app.ui.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.widgets2.ToolbarBinding;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultBaseBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;
    public final View divider;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabs;
    public final ToolbarBinding viewModel;
    public final ViewPager2 viewPager;

    public SearchResultBaseBinding(DataBindingComponent bindingComponent, View view, FragmentContainerView fragmentContainerView, View view1, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ToolbarBinding toolbarBinding, ViewPager2 viewPager2) {
        super(1, view, bindingComponent);

        this.fragmentContainer = fragmentContainerView;
        this.divider = view1;
        this.coordinator = coordinatorLayout;
        this.tabs = tabLayout;
        this.viewModel = toolbarBinding;
        this.viewPager = viewPager2;
    }
}
