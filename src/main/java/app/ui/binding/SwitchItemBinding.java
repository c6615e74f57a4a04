/*
 * Binds a NewStationsWarning to a ConstraintLayout container. Visibility follows the warning's
 * flag through setVisibleOrGone, and UiHelpers.applyBackground is called with null and 0.12.
 * setData sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings updates visibility for
 * either bit but calls applyBackground only for 0x2. No observable is registered, so a change
 * inside the warning needs another setData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.orders.NewStationsWarning;
import ticket.resources.ViewIdRes;
import app.installment.UiHelpers;

public final class SwitchItemBinding extends AbstractToggleBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIdRes.vtdnsw_icon, 1);
    sViewsWithIds.put(ViewIdRes.vtdnsw_label, 2);
  }

  /**
   * Holds -1 until the constructor's invalidateAll replaces it with 0x2.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout container;

  public SwitchItemBinding(View _root) {
    // Three slots: slot 0 holds the container, and slots 1 and 2 hold the icon and label from
    // sViewsWithIds.
    this(_root, ViewDataBinding.mapBindings(_root, 3, null, sViewsWithIds));
  }

  private SwitchItemBinding(View _root, Object[] bindings) {
    super(0, _root, null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    NewStationsWarning data = this.data;
    // Mask 3 catches both bits. For example, setData alone leaves 1, so visibility updates but the
    // background call is skipped.
    long dirtyData = 0x3L & dirtyFlags;
    // Null data, or no relevant bit, yields false, which is then passed to setVisibleOrGone.
    boolean dataShouldShowNewStationsWarning = dirtyData != 0L && data != null ? data.getShouldShowNewStationsWarning() : false;
    if (dirtyData != 0L) {
      UiHelpers.setVisibleOrGone(this.container, dataShouldShowNewStationsWarning);
    }
    if ((dirtyFlags & 0x2L) != 0L) {
      UiHelpers.applyBackground(this.container, null, 0.12F);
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
    // The cast means a variable of any other type throws ClassCastException.
    setData((NewStationsWarning) variable);
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning drops a pending 0x1, but 0x2 alone still updates visibility from the current
        // data.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void setData(NewStationsWarning data) {
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }
}
