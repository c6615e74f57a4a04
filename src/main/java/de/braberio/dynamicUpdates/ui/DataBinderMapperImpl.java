/*
 * Resolves data bindings for three announcement-style layouts. A static SparseIntArray turns each
 * app-wide layout id into a local case 1–3. getDataBinderForView reads the root view's tag,
 * compares it with the layout's expected string and constructs the matching binding, throwing on a
 * missing or mismatched tag. collectDependencies returns two further mappers, the base-adapter one
 * and the common module's, while getDataBinderForViews only checks tags before returning null.
 */
package de.braberio.dynamicUpdates.ui;

import dynamicupdates.DynamicUpdatesLayoutIds;

import announcement.binding.AnnouncementActionBinding;
import announcement.binding.AnnouncementCardBinding;
import announcement.binding.BannerCardBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ViewDataBinding;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(DynamicUpdatesLayoutIds.view_dynamic_announcement_banner, 1);
    layoutIds.put(DynamicUpdatesLayoutIds.view_dynamic_announcement_card, 2);
    layoutIds.put(DynamicUpdatesLayoutIds.view_interview_card, 3);
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    if(views.length == 0) {
      return null;
    }
    // An empty array already returned null above, so views[0] exists here; a tagged first view or
    // an unknown layout both end in null.
    if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    // For example, view_interview_card gives 3 and reaches case 3; a layout id that was never put
    // gives 0, skips the switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/view_dynamic_announcement_banner_0".equals(tag)) {
            // Each case here builds its binding straight from the root view, with no mapBindings
            // pass or tag clearing in this method.
            return new BannerCardBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_dynamic_announcement_banner is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/view_dynamic_announcement_card_0".equals(tag)) {
            return new AnnouncementCardBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_dynamic_announcement_card is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/view_interview_card_0".equals(tag)) {
            return new AnnouncementActionBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_interview_card is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }
}
