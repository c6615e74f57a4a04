/*
 * Binds the shared layouts of this module: getDataBinderForView covers all eight registered
 * layouts from one root view, while getDataBinderForViews covers only view_error,
 * view_expandable_text_view and view_progress, which can also arrive as an array of root views.
 * Both look up the local index, require a root tag and compare it with the expected layout tag
 * string. Each case then either passes the views straight to a binding constructor or fills slots
 * with mapBindings before building, tagging and invalidating the binding.
 */
package de.braberio.common.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ids.LayoutResourceIds;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import app.ui.widgets2.AnimationLayerBinding;
import app.ui.widgets2.ActionButtonsBinding;
import app.ui.widgets2.ButtonImageBinding;
import app.ui.widgets2.FcpCountryListBinding;
import app.ui.widgets2.ItemDetailBinding;
import app.ui.widgets2.ProgressImageBinding;
import app.ui.widgets2.TextButtonBinding;
import app.ui.widgets2.ToolbarBinding;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices handled below.
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    // Indices 1 to 8 must stay above 0, because get returns 0 for an id that was never put.
    layoutIds.put(LayoutResourceIds.country_item, 1);
    layoutIds.put(LayoutResourceIds.dialog_progress_loader, 2);
    layoutIds.put(LayoutResourceIds.fragment_country_picker, 3);
    layoutIds.put(LayoutResourceIds.fragment_flix_dialog, 4);
    layoutIds.put(LayoutResourceIds.toolbar, 5);
    layoutIds.put(LayoutResourceIds.view_error, 6);
    layoutIds.put(LayoutResourceIds.view_expandable_text_view, 7);
    layoutIds.put(LayoutResourceIds.view_progress, 8);
  }

  @Override
  public final List collectDependencies() {
    // This module depends only on the base adapters mapper.
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Indices 6, 7 and 8 have array forms; the other five registered indices leave the switch
      // and return null.
      switch(localizedLayoutId) {
        case 6: {
          if("layout/view_error_0".equals(tag)) {
            // Every view in the array reaches the binding, not only the first one whose tag was
            // checked.
            return new ButtonImageBinding(views);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_error is invalid. Received: ", tag));
        }
        case 7: {
          if("layout/view_expandable_text_view_0".equals(tag)) {
            return new TextButtonBinding(views);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_expandable_text_view is invalid. Received: ", tag));
        }
        case 8: {
          if("layout/view_progress_0".equals(tag)) {
            return new ProgressImageBinding(views);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_progress is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    // Example: LayoutResourceIds.toolbar yields 5 and reaches the toolbar case; an id from another
    // module yields 0 and falls to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/country_item_0".equals(tag)) {
            // Layouts 1, 3 and 4 pass the root view straight to the binding constructor without
            // any slot mapping in this method.
            return new ItemDetailBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for country_item is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/dialog_progress_loader_0".equals(tag)) {
            Object sViewsWithIds = AnimationLayerBinding.sViewsWithIds;
            // Three slots: 0 is the root ConstraintLayout, 1 a plain View and 2 a FrameLayout,
            // with viewsWithIds letting views known only by id fill slots.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, null, AnimationLayerBinding.sViewsWithIds);
            View background = (View) boundViews[1];
            FrameLayout layout = (FrameLayout) boundViews[2];
            AnimationLayerBinding binding = new AnimationLayerBinding(0, view, null);
            // This binding keeps its dirty mask in mDirtyFlags; setting all bits makes the first
            // pass evaluate every expression.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            // Unlike the toolbar case below, the binding is attached with setRootTag.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for dialog_progress_loader is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/fragment_country_picker_0".equals(tag)) {
            return new FcpCountryListBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_country_picker is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/fragment_flix_dialog_0".equals(tag)) {
            return new ActionButtonsBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_flix_dialog is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/toolbar_0".equals(tag)) {
            // A single slot is mapped, and its one element, the Toolbar, is taken directly from
            // the returned array.
            Toolbar toolbar = (Toolbar) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            ToolbarBinding binding = new ToolbarBinding(null, view, toolbar);
            binding.dirtyFlags = -1L;
            // Only the Toolbar's tag is cleared before the binding is stored under
            // BindingIds.dataBinding on the root.
            binding.toolbar.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for toolbar is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/view_error_0".equals(tag)) {
            // The single-view path wraps the root in a one-element array, so cases 6 to 8 build
            // the same binding classes as getDataBinderForViews.
            return new ButtonImageBinding(new View[]{view});
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_error is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/view_expandable_text_view_0".equals(tag)) {
            return new TextButtonBinding(new View[]{view});
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_expandable_text_view is invalid. Received: ", tag));
        }
        case  8: {
          if("layout/view_progress_0".equals(tag)) {
            return new ProgressImageBinding(new View[]{view});
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_progress is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids missing from layoutIds, since each of the eight cases returns or
    // throws.
    return null;
  }
}
