/*
 * Creates the data bindings for three layouts of the settings module. Each layout resource id maps
 * to a local id from 1 to 3. getDataBinderForView requires the root tag to name that exact layout,
 * maps the views into a slot array, builds the matching binding, links any included toolbar,
 * clears layout tags, sets the root tag and invalidates. Unknown layouts give null, and
 * collectDependencies lists the mappers of the modules this one builds on.
 */
package de.braberio.settings.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.dispatch9.Dispatcher;
import app.dispatch9.TaggedWrapper;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.dispatch7.MultiplexHandler;

import app.notification2.MultiHolder;

import ticket.databinding.ToolbarBaseBindingImpl;
import ticket.databinding.NotificationPrefsBinding;
import ticket.databinding.ToolbarAltBinding;

import settingsres.Amenity;

import delegates.NumberAppender;

import app.ui.widgets2.ToolbarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here and
   * real entries start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(Amenity.activity_notification_preferences, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Amenity.activity_settings, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Amenity.fragment_notification_preferences, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    result.add(new de.braberio.connections.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    int collectedSize = views.length;
    // An empty array yields null.
    if (collectedSize == 0) {
      return null;
    }
    // For a known layout the first view must carry a tag or a RuntimeException is thrown; even
    // then no binding is built here and null is returned.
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
          // A tag naming another layout throws IllegalArgumentException, with the received tag
          // added to the message through NumberAppender.append.
          if (!"layout/activity_notification_preferences_0".equals(tag)) {
            String message = NumberAppender.append("The tag for activity_notification_preferences is invalid. Received: ", tag);
            throw new IllegalArgumentException(message);
          }
          // Four slots: 0 the root LinearLayout, 1 the included toolbar binding, 2 a frame and 3
          // the fragment container.
          Object[] bindings = ViewDataBinding.mapBindings(view, 4, ToolbarBaseBindingImpl.sIncludes, ToolbarBaseBindingImpl.sViewsWithIds);
          FragmentContainerView container = (FragmentContainerView) bindings[3];
          FrameLayout frame = (FrameLayout) bindings[2];
          ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[1];
          ToolbarBaseBindingImpl binding = new ToolbarBaseBindingImpl(null, view, toolbarBinding);
          // The flags start with every bit set before invalidateAll requests the first rebind.
          binding.dirtyFlags = -1L;
          ViewDataBinding included = binding.toolbar;
          // The included toolbar is linked only if its slot was filled.
          if (included != null) {
            included.containingBinding = binding;
          }
          ((LinearLayout) bindings[0]).setTag(null);
          // The root's layout tag was cleared just above, and setRootTag now marks the root with
          // this binding.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 2: {
          if (!"layout/activity_settings_0".equals(tag)) {
            String message = NumberAppender.append("The tag for activity_settings is invalid. Received: ", tag);
            throw new IllegalArgumentException(message);
          }
          // Same slots as activity_notification_preferences, but using ToolbarAltBinding's include
          // and id tables.
          Object[] bindings = ViewDataBinding.mapBindings(view, 4, ToolbarAltBinding.sIncludes, ToolbarAltBinding.sViewsWithIds);
          FragmentContainerView container = (FragmentContainerView) bindings[3];
          FrameLayout frame = (FrameLayout) bindings[2];
          ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[1];
          ToolbarAltBinding binding = new ToolbarAltBinding(null, view, toolbarBinding);
          binding.dirtyFlags = -1L;
          ViewDataBinding included = binding.toolbar;
          if (included != null) {
            included.containingBinding = binding;
          }
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 3: {
          if (!"layout/fragment_notification_preferences_0".equals(tag)) {
            String message = NumberAppender.append("The tag for fragment_notification_preferences is invalid. Received: ", tag);
            throw new IllegalArgumentException(message);
          }
          // Seven slots with no includes: 0 the root, 1 to 4 the switches, 5 and 6 two labels.
          Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, NotificationPrefsBinding.sViewsWithIds);
          SwitchMaterial firstSwitch = (SwitchMaterial) bindings[1];
          SwitchMaterial fourthSwitch = (SwitchMaterial) bindings[4];
          SwitchMaterial thirdSwitch = (SwitchMaterial) bindings[3];
          SwitchMaterial secondSwitch = (SwitchMaterial) bindings[2];
          TextView secondLabel = (TextView) bindings[6];
          TextView firstLabel = (TextView) bindings[5];
          // The constructor takes the switches in slot order 1, 4, 3, 2, so keep both sides in
          // step when changing either.
          NotificationPrefsBinding binding = new NotificationPrefsBinding(null, view, firstSwitch, fourthSwitch, thirdSwitch, secondSwitch);
          // The handlers are stored before invalidateAll, so they are in place before the first
          // rebind is requested.
          binding.firstSwitchHandler = new MultiplexHandler(21, binding);
          binding.thirdSwitchHandler = new Dispatcher(19, binding);
          binding.secondSwitchHandler = new TaggedWrapper(20, binding);
          binding.fourthSwitchHandler = new MultiHolder(20, binding);
          binding.dirtyFlags = -1L;
          // Layout tags used to find the views are cleared now that the views are mapped.
          binding.firstSwitch.setTag(null);
          binding.fourthSwitch.setTag(null);
          binding.thirdSwitch.setTag(null);
          binding.secondSwitch.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
      }
    }
    // Null means this mapper has no binding for the layout.
    return null;
  }

}
