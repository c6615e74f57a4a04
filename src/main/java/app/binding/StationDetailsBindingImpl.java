/*
 * Concrete station details binding with no data of its own. It watches only the included toolbar
 * in slot 0, so a pass just clears its flags and runs the toolbar's pending bindings.
 * hasPendingBindings() and invalidateAll() also reach the toolbar, so the two bindings refresh
 * together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.braberio.connections.ui.stations.StationMessageTextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resource.ids.LayoutResourceIds;
import app.resources.Ids;
import app.ui.widgets2.ToolbarBinding;

public final class StationDetailsBindingImpl extends StationDetailsBinding {

  /**
   * The toolbar is included inside view 1 with its binding at index 3, and viewsWithIds places
   * seven views at indices 2 and 4 to 9 of a 10-entry view array.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewsWithIds;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    includedLayouts.setIncludes(1, new int[]{3}, new int[]{LayoutResourceIds.toolbar},
        new String[]{"toolbar"});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(Ids.asd_error_message, 2);
    viewsWithIds.put(Ids.asd_map_error_container, 4);
    viewsWithIds.put(Ids.asd_map_container, 5);
    viewsWithIds.put(Ids.asd_bottom_sheet, 6);
    viewsWithIds.put(Ids.asd_tabs, 7);
    viewsWithIds.put(Ids.asd_view_pager, 8);
    viewsWithIds.put(Ids.asd_station_message, 9);
  }

  /**
   * Bit 0x1 comes from a toolbar change (G) and 0x2 from invalidateAll().
   */
  public long dirtyFlags;

  public StationDetailsBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root, final LinearLayout bottomSheet, final View mapErrorContainer,
      final CoordinatorLayout coordinator, final StationMessageTextView stationMessage,
      final TabLayout tabs, final ToolbarBinding toolbarLayout, final AppBarLayout appBar,
      final ViewPager2 viewPager) {
    super(bindingComponent, root, bottomSheet, mapErrorContainer, coordinator, stationMessage, tabs,
        toolbarLayout, appBar, viewPager);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
    // Only slot 0, the toolbar, and only fieldId 0 count; anything else returns false and
    // schedules no rebind.
    if (localFieldId != 0) {
      return false;
    }
    final ToolbarBinding toolbar = (ToolbarBinding) obj;
    if (fieldId != 0x0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public final boolean setVariable(final Object variable) {
    // Reports success with nothing stored, as the layout has no variables.
    return true;
  }

  @Override
  public final void executeBindings() {
    // None of this binding's views depend on data, so the pass only clears the flags and delegates
    // to the toolbar.
    synchronized (this) {
      dirtyFlags = 0;
    }
    toolbarLayout.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar alone keeps this true.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. The toolbar's invalidateAll() runs
      // before requestRebind().
      dirtyFlags = 0x2L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }
}
