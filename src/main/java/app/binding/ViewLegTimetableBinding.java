package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a trip leg's timetable (view_leg_timetable): the leg's stop rows are added to its root
 * list. No variables; a single dirty bit 0x1 set by invalidateAll().
 */
public final class ViewLegTimetableBinding extends ViewDataBinding {

  /** The list the leg's stops are shown in (slot 0, the layout's root). */
  @NonNull
  public final LinearLayout legTimetable;

  public long dirtyFlags;

  public ViewLegTimetableBinding(@NonNull final View root) {
    this(root, mapBindings(root, 1, null, null));
  }

  private ViewLegTimetableBinding(final View root, final Object[] bindings) {
    super(0, root, null);
    this.legTimetable = (LinearLayout) bindings[0];
    this.legTimetable.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
    return false;
  }

  @Override
  public final boolean setVariable(final Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
