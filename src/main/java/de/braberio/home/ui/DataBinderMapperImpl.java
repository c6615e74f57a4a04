/*
 * Resolves the data binding for the single fragment_home layout and declares twelve other mappers
 * as dependencies. getDataBinderForView maps the app-wide id to local case 1 via the static table,
 * requires the root view's tag to equal "layout/fragment_home_0" and wraps the root in an
 * ActivityBindingImpl. A missing tag throws RuntimeException, a wrong one throws
 * IllegalArgumentException, and any other layout id returns null.
 */
package de.braberio.home.ui;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ViewDataBinding;

import home.HomeLayoutIds;

import app.ui.trips.ActivityBindingImpl;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(HomeLayoutIds.fragment_home, 1);
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve mappers added, which include the dynamicUpdates and
    // exploration mappers whose own dependency lists name further mappers.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.ancillary.ui.DataBinderMapperImpl());
    result.add(new de.braberio.cart.ui.DataBinderMapperImpl());
    result.add(new de.braberio.checkout.ui.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    result.add(new de.braberio.connections.ui.DataBinderMapperImpl());
    result.add(new de.braberio.dynamicUpdates.ui.DataBinderMapperImpl());
    result.add(new de.braberio.exploration.ui.DataBinderMapperImpl());
    result.add(new de.braberio.orders.ui.DataBinderMapperImpl());
    result.add(new de.braberio.payments.ui.DataBinderMapperImpl());
    result.add(new de.braberio.search.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    if(views.length == 0) {
      return null;
    }
    // Only an untagged first view of fragment_home throws; every other case returns null, so this
    // method never yields a binding.
    if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    // get returns 0 for any id other than fragment_home, and 0 skips the whole switch.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/fragment_home_0".equals(tag)) {
            return new ActivityBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_home is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }
}
