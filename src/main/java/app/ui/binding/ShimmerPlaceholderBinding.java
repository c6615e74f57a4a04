/*
 * Abstract binding for a shimmer loading placeholder that holds a StationVisibilityTracker. The
 * Impl stores the tracker through setPlaceholder and shows or hides the shimmer from it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.tripdetails.StationVisibilityTracker;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {

  public StationVisibilityTracker placeholder;

  public abstract void setPlaceholder(StationVisibilityTracker placeholder);

  public ShimmerPlaceholderBinding(int localFieldCount, View root, Object component) {
    super(localFieldCount, root, component);
  }
}
