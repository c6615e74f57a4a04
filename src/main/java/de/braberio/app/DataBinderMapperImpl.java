/*
 * Resolves this module's two activity layouts to their bindings and lists the feature mappers to
 * consult as well. A layout id becomes a local index through layoutIds, the root tag is compared
 * with the expected layout tag, and mapBindings gathers the marked child views into slots that
 * feed the binding constructor. Each binding is then marked fully dirty, attached to its root and
 * invalidated; unregistered ids yield null.
 */
package de.braberio.app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.ui.widgets2.ToolbarBinding;

import app.wiring.LayoutRes;

import appbindings.ActivityDebugSettingsBinding;
import appbindings.ActivityMainBinding;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices handled below.
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for an unknown key, and the lookups
    // below treat anything not above 0 as not handled here.
    layoutIds.put(LayoutRes.activity_debug_settings, 1);
    layoutIds.put(LayoutRes.activity_main, 2);
  }

  @Override
  public final List collectDependencies() {
    // Capacity matches the sixteen mappers added below, with the base adapters mapper first and
    // then one mapper per feature module.
    ArrayList result = new ArrayList(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.ancillary.ui.DataBinderMapperImpl());
    result.add(new de.braberio.cart.ui.DataBinderMapperImpl());
    result.add(new de.braberio.checkout.ui.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    result.add(new de.braberio.connections.ui.DataBinderMapperImpl());
    result.add(new de.braberio.deeplink.ui.DataBinderMapperImpl());
    result.add(new de.braberio.dynamicUpdates.ui.DataBinderMapperImpl());
    result.add(new de.braberio.exploration.ui.DataBinderMapperImpl());
    result.add(new de.braberio.home.ui.DataBinderMapperImpl());
    result.add(new de.braberio.orders.ui.DataBinderMapperImpl());
    result.add(new de.braberio.payments.ui.DataBinderMapperImpl());
    result.add(new de.braberio.search.ui.DataBinderMapperImpl());
    result.add(new de.braberio.settings.ui.DataBinderMapperImpl());
    result.add(new de.braberio.support.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    if(views.length == 0) {
      return null;
    }
    // A registered id still demands a tag on the first view, or this throws; with a tag present
    // nothing is built, so this method returns null for both layouts here.
    if(layoutIds.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    // Example: LayoutRes.activity_main maps to 2 and takes the second case; an id from another
    // module gives 0 and falls through to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if(!"layout/activity_debug_settings_0".equals(tag)) {
            throw new IllegalArgumentException(NumberAppender.append("The tag for activity_debug_settings is invalid. Received: ", tag));
          }
          Object viewsWithIds = ActivityDebugSettingsBinding.viewsWithIds;
          // Two slots are filled with no included layouts: slot 0 holds the root CoordinatorLayout
          // and slot 1 the FragmentContainerView.
          Object[] boundViews = ViewDataBinding.mapBindings(view, 2, null, ActivityDebugSettingsBinding.viewsWithIds);
          FragmentContainerView container = (FragmentContainerView) boundViews[1];
          ActivityDebugSettingsBinding binding = new ActivityDebugSettingsBinding(0, view, null);
          // Setting every bit of the dirty mask makes the first pass evaluate all binding
          // expressions.
          binding.dirtyFlags = -1L;
          ((CoordinatorLayout) boundViews[0]).setTag(null);
          // Stores the binding on the root view; invalidateAll then schedules the first pass.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  2: {
          if(!"layout/activity_main_0".equals(tag)) {
            throw new IllegalArgumentException(NumberAppender.append("The tag for activity_main is invalid. Received: ", tag));
          }
          Object includedLayouts = ActivityMainBinding.includedLayouts;
          // Six slots are filled here; slot 2 holds the binding of the included toolbar layout
          // rather than a plain view, which is why it is cast to ToolbarBinding.
          Object[] boundViews = ViewDataBinding.mapBindings(view, 6, ActivityMainBinding.includedLayouts, ActivityMainBinding.viewsWithIds);
          BottomNavigationView bottomNavigation = (BottomNavigationView) boundViews[4];
          ComposeView composeView = (ComposeView) boundViews[5];
          FragmentContainerView container = (FragmentContainerView) boundViews[3];
          ToolbarBinding toolbar = (ToolbarBinding) boundViews[2];
          // Arguments follow the constructor's order, not slot order: slots 4, 5, 3 and 2 are
          // passed in that sequence.
          ActivityMainBinding binding = new ActivityMainBinding(null, view, bottomNavigation, composeView, container, toolbar);
          binding.dirtyFlags = -1L;
          // The included layout's binding points back to the binding that contains it.
          ViewDataBinding includedBinding = binding.includedToolbar;
          // The included binding can be null, so the back link is set only when it exists.
          if(includedBinding != null) {
            includedBinding.containingBinding = binding;
          }
          ((FrameLayout) boundViews[0]).setTag(null);
          ((RelativeLayout) boundViews[1]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
      }
    }
    return null;
  }
}
