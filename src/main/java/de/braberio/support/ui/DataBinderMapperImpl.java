/*
 * Creates the data bindings for three layouts of the support module. For each one it looks up the
 * local id, requires the root tag to name that layout, maps the views into slots and constructs
 * the binding. The single-container activity layout maps one slot with no tables and stores the
 * binding on the root under BindingIds.dataBinding instead of calling setRootTag. Layouts not
 * listed give null.
 */
package de.braberio.support.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import app.binding.FragmentContainerViewBinding;
import app.databinding2.ListViewBindingImpl;
import app.databinding2.WebProgressBindingImpl;

import supportres.NativeRootLib;

import delegates.NumberAppender;

import app.ui.widgets2.ToolbarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Missing keys read as 0, which is why the checks below test for values greater than 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(NativeRootLib.activity_legal_notice_web_view, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(NativeRootLib.fragment_legal_notice_web_view, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(NativeRootLib.fragment_more, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    int collectedSize = views.length;
    if (collectedSize == 0) {
      return null;
    }
    // Known layouts still need a tagged first view, but no binding is built from a view array
    // here.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if (!"layout/activity_legal_notice_web_view_0".equals(tag)) {
            throw new IllegalArgumentException(NumberAppender.append("The tag for activity_legal_notice_web_view is invalid. Received: ", tag));
          }
          // One slot with no include or id tables yields just the root, which is used as the
          // fragment container.
          FragmentContainerViewBinding binding = new FragmentContainerViewBinding(null, view, (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
          binding.dirtyFlags = -1L;
          binding.fragmentContainer.setTag(null);
          // The binding is tagged onto the root directly rather than through setRootTag.
          view.setTag(BindingIds.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        case 2: {
          if (!"layout/fragment_legal_notice_web_view_0".equals(tag)) {
            throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_legal_notice_web_view is invalid. Received: ", tag));
          }
          // Slots: 0 the root LinearLayout, 1 the included toolbar, 2 the web view, 3 the circular
          // progress indicator; the constructor takes them in the order 3, 1, 2.
          Object[] bindings = ViewDataBinding.mapBindings(view, 4, WebProgressBindingImpl.includedLayouts, WebProgressBindingImpl.sViewsWithIds);
          WebProgressBindingImpl binding = new WebProgressBindingImpl(null, view, (CircularProgressIndicator) bindings[3], (ToolbarBinding) bindings[1], (WebView) bindings[2]);
          binding.dirtyFlags = -1L;
          // Links the included toolbar, read back as contentBinding, to this binding when present.
          ViewDataBinding included = binding.contentBinding;
          if (included != null) {
            included.containingBinding = binding;
          }
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 3: {
          if (!"layout/fragment_more_0".equals(tag)) {
            throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_more is invalid. Received: ", tag));
          }
          // Two slots: the CoordinatorLayout root and the list view.
          Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ListViewBindingImpl.sViewsWithIds);
          ListViewBindingImpl binding = new ListViewBindingImpl(null, view, (ListView) bindings[1]);
          binding.dirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
      }
    }
    return null;
  }

}
