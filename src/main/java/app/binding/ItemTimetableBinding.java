/*
 * Fills a timetable ride row from its UI model when an item is set or all bindings are
 * invalidated. Each pass writes the planned time, actual time, line code and direction. The actual
 * time and the status view are shown together, and only when the ride's delay status is HAS_DELAY.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.delegate.TripUtils;
import app.installment.UiHelpers;
import app.timetable.DelayStatus;
import app.timetable.TimetableRideUiModel;

/**
 * A ride row of a station's timetable (item_timetable): planned time, the actual time when the ride
 * is late, line code and direction, and a call to action that opens the ride. Slots: 0 root, 1 the
 * times' column, 2 actualTime, 3 lineCode, 4 status, 5 direction, 6 plannedTime, 7 ctaView.
 */
public final class ItemTimetableBinding extends ViewDataBinding {

  /** Every view is tagged in the layout; none is found by id. */
  public static final SparseIntArray viewsWithIds = null;

  @NonNull
  public final Button ctaView;

  @NonNull
  public final TextView actualTime;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView lineCode;

  @NonNull
  public final TextView plannedTime;

  @NonNull
  public final TextView status;

  @Nullable
  public TimetableRideUiModel item;

  /** Bits: 0x1 item, 0x2 invalidateAll(). */
  public long dirtyFlags;

  public ItemTimetableBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
      final Button ctaView, final TextView actualTime, final TextView direction,
      final TextView lineCode, final TextView plannedTime, final TextView status) {
    // No observed fields, so onFieldChange has nothing to handle and returns false.
    super(bindingComponent, root, 0);
    this.ctaView = ctaView;
    this.actualTime = actualTime;
    this.direction = direction;
    this.lineCode = lineCode;
    this.plannedTime = plannedTime;
    this.status = status;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed; bit 0x2 still passes the 0x3 test in executeBindings, so every
      // view is refilled.
      dirtyFlags = 0x2L;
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
    // Cast without a type check: another type throws ClassCastException, and any other call
    // returns true.
    setItem((TimetableRideUiModel) variable);
    return true;
  }

  public void setItem(@Nullable final TimetableRideUiModel item) {
    this.item = item;
    synchronized (this) {
      // dirtyFlags has no initializer and starts at 0, so no bind is pending until this method or
      // invalidateAll sets a bit.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so a setItem during binding leaves its bit for the next
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    TimetableRideUiModel item = this.item;
    String planned = null;
    String actual = null;
    String line = null;
    String towards = null;
    boolean late = false;
    if (item != null) {
      planned = item.getPlannedTime();
      actual = item.getDelayTime();
      line = item.getLineCode();
      towards = item.getDirection();
      // Example: a status of HAS_DELAY makes late true and shows actualTime and status. Any other
      // status, or a null item, gives both false visibility, and a null item also clears every
      // text.
      late = item.getDelayStatus() == DelayStatus.HAS_DELAY;
    }
    TripUtils.setTextIfChanged(plannedTime, planned);
    // The actual time is written even when the ride is not late; only its visibility depends on
    // the delay status.
    TripUtils.setTextIfChanged(actualTime, actual);
    UiHelpers.setVisibleOrGone(actualTime, late);
    TripUtils.setTextIfChanged(lineCode, line);
    TripUtils.setTextIfChanged(direction, towards);
    UiHelpers.setVisibleOrGone(status, late);
  }
}
