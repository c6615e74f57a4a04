/*
 * Maps the activity_redirect layout id to its binding. The static table turns the app-wide layout
 * id into a local case number, and getDataBinderForView checks the root's tag against the expected
 * layout string before building a ProgressBarBinding. collectDependencies hands back the mappers
 * of six other modules. getDataBinderForViews only validates the tag and always returns null.
 */
package de.braberio.deeplink.ui;

import app.deeplink.LayoutIds;

import app.progress.binding.ProgressBarBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ViewDataBinding;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Sized for one entry; get returns 0 for a key that was never put, and every lookup below treats
   * 0 as a layout this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.activity_redirect, 1);
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added; each call builds a new list and new mapper
    // instances.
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
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag passes; mapBindings then collects two views from the hierarchy,
          // and index 0, cast to ConstraintLayout, has its tag cleared before the binding takes
          // the root through setRootTag.
          if("layout/activity_redirect_0".equals(tag)) {
            Object viewsWithIds = ProgressBarBinding.PROGRESS_IDS;
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ProgressBarBinding.PROGRESS_IDS);
            CircularProgressIndicator indicator = (CircularProgressIndicator) bindings[1];
            ProgressBarBinding binding = new ProgressBarBinding(0, view, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_redirect is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }
}
