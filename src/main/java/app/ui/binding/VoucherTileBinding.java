/*
 * Binds TicketListDependencies to a tile. The container is shown or hidden from the observable
 * isDeletingTicket flag, and the button gets a ClickListener that holds this binding as its
 * listener. onItemClick passes a tracking event to data.getAnalytics().track and posts a
 * FindTicketRequested event to data.getEvents(). The dirty bits are 0x1 when the observed flag
 * changes, 0x2 on setData and 0x4 from invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.provider.ProviderHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import app.ui.listener.ViewPositionListener;
import callback.ClickListener;
import app.event.ConsumableEvent;
import ticket.resources.ViewIdRes;
import app.tickets.TicketListDependencies;
import app.emptystate.TicketListErrorOrMessageAction;
import app.installment.UiHelpers;

public final class VoucherTileBinding extends AbstractActionBinding implements ViewPositionListener {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIdRes.vnt_image, 2);
    sViewsWithIds.put(ViewIdRes.vnt_title, 3);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 0x4.
   */
  public long dirtyFlags = -1L;

  public final ClickListener clickListener;

  public VoucherTileBinding(View _root) {
    // Four slots: 0 is the container, 1 is the button, and 2 and 3 are the image and title from
    // sViewsWithIds.
    this(_root, ViewDataBinding.mapBindings(_root, 4, null, sViewsWithIds));
  }

  private VoucherTileBinding(View _root, Object[] bindings) {
    super(null, _root, (Button) bindings[1], (LinearLayout) bindings[0]);
    this.button.setTag(null);
    this.container.setTag(null);
    setRootTag(_root);
    // Built before invalidateAll, so the listener is already set when the first executeBindings
    // attaches it under bit 0x4.
    clickListener = new ClickListener(1, 3, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TicketListDependencies data = this.data;
    // Mask 7 spans all three bits. For example, 0x1 alone still rereads the flag and updates
    // visibility but leaves the click listener alone.
    long dirtyData = 0x7L & dirtyFlags;
    boolean eventsValue = false;
    if (dirtyData != 0L) {
      ObservableBoolean events = data != null ? data.isDeletingTicket() : null;
      // Keeps slot 0 registered on the current flag, or on nothing when data or the flag is null,
      // so a later change reaches onFieldChange.
      updateRegistration(0, events);
      if (events != null) {
        eventsValue = events.get();
      }
    }
    // Only invalidateAll's bit attaches the listener; setData alone does not reattach it.
    if ((dirtyFlags & 0x4L) != 0L) {
      this.button.setOnClickListener(clickListener);
    }
    if (dirtyData != 0L) {
      UiHelpers.setVisibleOrGone(this.container, eventsValue);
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
    setData((TicketListDependencies) variable);
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x4, which passes both the mask of 7 and the listener check.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only slot 0 with property 0 marks bit 0x1; anything else reports no change.
    if (localFieldId != 0) {
      return false;
    }
    ObservableBoolean events = (ObservableBoolean) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void setData(TicketListDependencies data) {
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void onItemClick(View view, int index) {
    // Data is read at tap time, and with null data the tap does nothing.
    TicketListDependencies data = this.data;

    if (data != null) {
      ProviderHolder trackingEvent = new ProviderHolder(26);
      data.getAnalytics().track(trackingEvent);
      data.getEvents().setValue(new ConsumableEvent(TicketListErrorOrMessageAction.FindTicketRequested));
    }
  }
}
