/*
 * Abstract binding for a station details screen: an app bar with tabs and a view pager, a
 * coordinator with a bottom sheet, a station message view, a map error container and an included
 * toolbar binding. It declares no variables; StationDetailsBindingImpl supplies the callbacks,
 * which watch only the toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.braberio.connections.ui.stations.StationMessageTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.ToolbarBinding;

public abstract class StationDetailsBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View mapErrorContainer;

  @NonNull
  public final StationMessageTextView stationMessage;

  @NonNull
  public final TabLayout tabs;

  /**
   * A nested binding for the included toolbar layout, not a plain view. The subclass forwards its
   * m(), p() and invalidateAll() calls to it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order differs from the field order (bottomSheet, mapErrorContainer, coordinator,
   * stationMessage, tabs, toolbarLayout, appBar, viewPager), so callers pass arguments by
   * position.
   */
  public StationDetailsBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final LinearLayout bottomSheet, final View mapErrorContainer,
      final CoordinatorLayout coordinator, final StationMessageTextView stationMessage,
      final TabLayout tabs, final ToolbarBinding toolbarLayout, final AppBarLayout appBar,
      final ViewPager2 viewPager) {
    // One observer slot, slot 0, which StationDetailsBindingImpl.onFieldChange uses for the
    // toolbar.
    super(1, root, bindingComponent);
    this.bottomSheet = bottomSheet;
    this.mapErrorContainer = mapErrorContainer;
    this.coordinator = coordinator;
    this.stationMessage = stationMessage;
    this.tabs = tabs;
    this.toolbarLayout = toolbarLayout;
    this.appBar = appBar;
    this.viewPager = viewPager;
  }
}
