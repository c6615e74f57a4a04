/*
 * Binds the trip timetable's title to the view model's observable layoutState. setViewModel and
 * onFieldChange mark dirty bits. executeBindings then reads the value, re-registers the observed
 * field and writes the title. The transfer count and the legs list are only located through
 * viewsWithIds, and this class writes nothing to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.di9.LoadingViewModel;
import app.delegate.TripUtils;
import app.resources.Ids;

/**
 * The trip timetable (fragment_trip_timetable): its title, the number of transfers and the list of
 * legs. Slots: 0 root, 1 title, 2 number of transfers, 3 legs list. The title shows the view
 * model's layoutState text. Dirty bits: 0x1 layoutState, 0x4 view model, 0x8 full rebind.
 */
public final class FragmentTripTimetableBinding extends ListBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(Ids.ftt_number_of_transfers, 2);
    viewsWithIds.put(Ids.ftt_recycler_view, 3);
  }

  /**
   * All bits are set, so the first executeBindings writes the title even though the constructor
   * never calls invalidateAll.
   */
  public long dirtyFlags = -1L;

  public FragmentTripTimetableBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final TextView title, final RecyclerView list) {
    super(bindingComponent, root, title, list);
  }

  @Override
  public void setViewModel(@Nullable final LoadingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean setVariable(final Object variable) {
    setViewModel((LoadingViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    // Only observed field 0 counts, which is the layoutState registered in executeBindings.
    // Marking bit 0x1 and answering true has the title reread on the next rebind.
    if (fieldId != 0 || localFieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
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
  protected void executeBindings() {
    final long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    final LoadingViewModel model = viewModel;
    String titleText = null;
    // 0xd is 0x1 | 0x4 | 0x8, the three bits this class sets. Re-registering slot 0 moves the
    // observation to the current view model's layoutState, or drops it when there is none; in that
    // case the title is set to null.
    if ((flags & 0xdL) != 0) {
      final ObservableField layoutState = model != null ? model.layoutState : null;
      updateRegistration(0, layoutState);
      if (layoutState != null) {
        // The stored value must be a String or null, or this cast throws.
        titleText = (String) layoutState.get();
      }
      TripUtils.setTextIfChanged(title, titleText);
    }
  }
}
