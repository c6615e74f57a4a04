/*
 * Binds a TripLegListItem to one TextView: the text gets the item's trip-leg uuid, and the content
 * description gets the text of the item's AccessibilityTextFlow. Three dirty bits drive
 * executeBindings: 0x1 when the registered observable fires, 0x2 when setVariable stores a new
 * item, and 0x4 after invalidateAll. Setters mark bits under the lock and request a rebind.
 * executeBindings then takes and clears the bits and updates only the parts they cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import app.delegate.TripUtils;
import app.factory.AccessibilityTextFlow;
import ticket.resources.ViewIdRes;
import app.tripdetails2.TripLegListItem;

public final class InterconnectionBinding extends AbstractTextBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps the two view identifiers to binding array slots 2 and 3.
    sViewsWithIds.put(ViewIdRes.itdd_interconnection_parent, 2);
    sViewsWithIds.put(ViewIdRes.itdd_interconnection_image, 3);
  }

  /**
   * Starts at 0, and the constructor does not call invalidateAll, so nothing is pending until
   * setVariable or invalidateAll runs.
   */
  public long dirtyFlags;

  public InterconnectionBinding(DataBindingComponent _bindingComponent, View _root, TextView textView, int _localFieldCount) {
    super(_bindingComponent, _root, textView, _localFieldCount);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so any bit set while the views update
      // below stays pending for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TripLegListItem data = (TripLegListItem) this.data;
    // Mask 7 covers all three bits. For example, 0x1 alone gives 1, which refreshes the
    // description but not the text, because 1 & 6 is 0.
    long dirtyData = 7L & dirtyFlags;
    String clickHandlerText = null;
    String dataTicketUuid = null;
    if (dirtyData != 0L) {
      AccessibilityTextFlow clickHandler = data != null ? data.getClickHandler() : null;
      // Registers the current flow in slot 0, or nothing when data is null, so later changes to it
      // reach onFieldChange.
      updateRegistration(0, clickHandler);
      if (clickHandler != null) {
        clickHandlerText = clickHandler.getText();
      }
      // The uuid is read only on bit 0x2 or 0x4, so a bare observable change skips it.
      if ((dirtyFlags & 6L) != 0L && data != null) {
        dataTicketUuid = data.getTripLegUuid();
      }
    }
    if (dirtyData != 0L && ViewDataBinding.SDK_INT >= 4) {
      this.textView.setContentDescription(clickHandlerText);
    }
    if ((dirtyFlags & 6L) != 0L) {
      // With null data and bit 0x2 or 0x4 set, null is passed as the text.
      TripUtils.setTextIfChanged(this.textView, dataTicketUuid);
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
    data = (TripLegListItem) variable;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, replacing any pending bits with 0x4, which still passes both
        // masks.
        dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only slot 0 with property 0 marks bit 0x1; any other slot or property reports no change.
    if (localFieldId != 0) {
      return false;
    }
    ObservableField clickHandler = (ObservableField) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }
}
