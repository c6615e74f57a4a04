/*
 * Resolves data bindings for four exploration layouts and lists the mappers of six other modules
 * as dependencies. getDataBinderForView turns the app-wide layout id into a local case 1–4 through
 * the static table, demands a tag on the root view and requires it to equal that layout's expected
 * string, else it throws. Case 1 assembles a FragmentContainerBinding by hand from the mapped
 * child view, while cases 2–4 pass the root straight to a binding constructor.
 * getDataBinderForViews never builds a binding; it only rejects an untagged first view of a known
 * layout.
 */
package de.braberio.exploration.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import app.resources2.LayoutIds;

import binding.EmergencyCardBinding;
import binding.FragmentContainerBinding;
import binding.FragmentTripBinding;
import binding.MapViewBinding;

import databindingresources.BindingIds;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ViewDataBinding;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Holds four entries; get on any other key returns 0, which means the layout is not handled
   * here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(LayoutIds.activity_exploration_map, 1);
    layoutIds.put(LayoutIds.explore_locations_card, 2);
    layoutIds.put(LayoutIds.fragment_exploration_map, 3);
    layoutIds.put(LayoutIds.fragment_trip, 4);
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Six slots for the six mappers added; each call builds new instances.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.cart.ui.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    result.add(new de.braberio.connections.ui.DataBinderMapperImpl());
    result.add(new de.braberio.search.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    if(views.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    // For example, fragment_trip maps to 4 and reaches case 4, which wants the tag
    // "layout/fragment_trip_0".
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_exploration_map_0".equals(tag)) {
            FragmentContainerBinding binding = new FragmentContainerBinding(null, view,
                (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
            binding.dirtyFlag = -1L;
            binding.container.setTag(null);
            // Stores the binding on the root under the BindingIds.dataBinding key, apart from the
            // plain tag checked above.
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_exploration_map is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/explore_locations_card_0".equals(tag)) {
            return new EmergencyCardBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for explore_locations_card is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/fragment_exploration_map_0".equals(tag)) {
            return new MapViewBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_exploration_map is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/fragment_trip_0".equals(tag)) {
            return new FragmentTripBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_trip is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }
}
