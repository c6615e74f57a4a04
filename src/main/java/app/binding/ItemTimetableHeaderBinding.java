package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The header row of a station's timetable (item_timetable_header): a title and a subtitle, with no
 * variables. Slots: 0 root, 1 title, 2 subtitle.
 */
public final class ItemTimetableHeaderBinding extends ViewDataBinding {

  /** Every view is tagged in the layout; none is found by id. */
  public static final SparseIntArray viewsWithIds = null;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public long dirtyFlags;

  public ItemTimetableHeaderBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final TextView title, final TextView subtitle) {
    super(bindingComponent, root, 0);
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(final Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
