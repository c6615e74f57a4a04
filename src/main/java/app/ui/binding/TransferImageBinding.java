/*
 * Binds a TripLegItem's duration text to one TextView through TripUtils.setTextIfChanged.
 * setVariable sets bit 0x1 and invalidateAll sets bit 0x2; either one makes executeBindings
 * rewrite the text. No observables are registered.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.delegate.TripUtils;
import ticket.resources.ViewIdRes;
import app.tripdetails2.TripLegItem;

public final class TransferImageBinding extends AbstractTextBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Maps the transfer image view identifier to binding slot 2.
    viewsWithIds.put(ViewIdRes.ittt_transfer_image, 2);
  }

  /**
   * Starts at 0, and the constructor does not call invalidateAll, so the text stays as inflated
   * until setVariable or invalidateAll runs.
   */
  public long dirtyFlags;

  public TransferImageBinding(DataBindingComponent _bindingComponent, View _root, TextView textView, int _localFieldCount) {
    super(_bindingComponent, _root, textView, _localFieldCount);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TripLegItem data = (TripLegItem) this.data;
    long dirtyData = dirtyFlags & 3L;
    // Null data gives null text, which is still passed to setTextIfChanged.
    String dataDurationText = dirtyData != 0L && data != null ? data.getDurationText() : null;
    if (dirtyData != 0L) {
      TripUtils.setTextIfChanged(this.textView, dataDurationText);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(Object variable) {
    // A variable that is not a TripLegItem throws ClassCastException here, before any bit is set.
    data = (TripLegItem) variable;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 2, which mask 3 still catches.
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
