/*
 * Binds a seat-reservation row to a SeatReservationViewModel. Two texts come from errorEvent and
 * navigationEvent, and two icons from offerDataSourceCopy and offerDataSource. Changes to those
 * four observables reach onFieldChange, which sets bit 1 << slot, while setViewModel and
 * invalidateAll set their own bits and request a rebind. executeBindings takes and clears the
 * bits, re-reads and re-registers each observable whose mask matches, and updates only the views
 * gated by that same mask. A click on the root layout calls updateOfferState on the model.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickHandler;
import callback.ClickListener;
import app.cart6.Id;
import app.installment.UiHelpers;
import seatreservation.SeatReservationViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.delegate.TripUtils;
import app.helpers.BaseModel;

/**
 * Bits 0x1–0x8 are the observed fields for localFieldId 0–3, 0x10 means a new view model, and 0x20
 * is the full-rebind bit from invalidateAll(). Every read and write mask is 0x30 plus one field bit.
 */
public final class SeatsItemBinding extends VehicleBaseBinding implements ClickHandler {
  /**
   * Slot 5 is found by view id only; no field keeps it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(Id.ves_seats_icon, 5);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll() overwrites it with 0x20.
   */
  public long mDirtyFlags = -1L;
  public final ClickListener mCallback3;

  public SeatsItemBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
  }

  private SeatsItemBinding(View root, Object[] bindings) {
    super(null, root
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.rootLayout.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    // Created before invalidateAll() so the listener already exists for the first pass, which
    // hands it to the root layout.
    mCallback3 = new ClickListener(1, 0, this);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Case n sets bit 1 << n, and only when fieldId is 0. Case 3 matches the index passed to updateRegistration for
    // offerDataSource.
    switch (localFieldId) {
        case 0 :
            return onIconChanged(fieldId);
        case 1 :
            return onCountChanged(fieldId);
        case 2 :
            return onNameChanged(fieldId);
        case 3 :
            if (fieldId == 0) {
              synchronized(this) {
                mDirtyFlags |= 0x8L;
              }
              return true;
            }
            return false;
        default :
            return false;
    }
  }

  @Override
  public final boolean setVariable(Object variable) {
    setViewModel((SeatReservationViewModel) variable);
    return true;
  }

  @Override
  public final void setViewModel(SeatReservationViewModel viewModel) {
    this.data = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  /**
   * Fires for slot 0, which executeBindings registers to errorEvent; bit 0x1 then refreshes
   * primaryText.
   */
  public final boolean onIconChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Fires for slot 2, offerDataSourceCopy; bit 0x4 refreshes firstIcon and the root click
   * listener.
   */
  public final boolean onNameChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Fires for slot 1, navigationEvent; bit 0x2 refreshes secondaryText.
   */
  public final boolean onCountChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // Read once into a local; with no model set, a click does nothing.
    final SeatReservationViewModel viewModel = data;
    if (viewModel != null) {
      viewModel.updateOfferState();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear under the lock the change handlers use, so a change during the pass
        // sets a new bit for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    SeatReservationViewModel viewModel = data;
    CharSequence viewModelErrorEventGet = null;
    String viewModelNavigationEventGet = null;
    boolean viewModelOfferDataSourceCopyGet = false;
    // With a null model these defaults hide both icons and give both texts null, and each slot is
    // re-registered with null so old observables stop notifying.
    boolean viewModelOfferDataSourceGet = false;

    if ((dirtyFlags & 0x3fL) != 0L) {
        if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField viewModelErrorEvent = null;
                if (viewModel != null) {
                    // read viewModel.errorEvent
                    viewModelErrorEvent = viewModel.getErrorEvent();
                }
                updateRegistration(0, viewModelErrorEvent);
                if (viewModelErrorEvent != null) {
                    // The field is raw, so its value is cast; a value that isn't a CharSequence
                    // throws ClassCastException.
                    viewModelErrorEventGet = (CharSequence) viewModelErrorEvent.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField viewModelNavigationEvent = null;
                if (viewModel != null) {
                    // read viewModel.navigationEvent
                    viewModelNavigationEvent = viewModel.getNavigationEvent();
                }
                updateRegistration(1, viewModelNavigationEvent);
                if (viewModelNavigationEvent != null) {
                    // Cast to String the same way; any other value type throws ClassCastException.
                    viewModelNavigationEventGet = (String) viewModelNavigationEvent.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0L) {
                ObservableBoolean viewModelOfferDataSourceCopy = null;
                if (viewModel != null) {
                    // read viewModel.offerDataSourceCopy
                    viewModelOfferDataSourceCopy = viewModel.getOfferDataSourceCopy();
                }
                updateRegistration(2, viewModelOfferDataSourceCopy);
                if (viewModelOfferDataSourceCopy != null) {
                    viewModelOfferDataSourceCopyGet = viewModelOfferDataSourceCopy.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0L) {
                ObservableBoolean viewModelOfferDataSource = null;
                if (viewModel != null) {
                    // read viewModel.offerDataSource
                    viewModelOfferDataSource = viewModel.getOfferDataSource();
                }
                updateRegistration(3, viewModelOfferDataSource);
                if (viewModelOfferDataSource != null) {
                    viewModelOfferDataSourceGet = viewModelOfferDataSource.get();
                }
        }
    }
    // Example: offerDataSourceCopy turns true, slot 2 sets 0x4, and 0x4 matches only 0x34, so
    // firstIcon and the listener are updated while both texts stay untouched.
    if ((dirtyFlags & 0x34L) != 0L) {
        UiHelpers.setVisibleOrGone(this.firstIcon, viewModelOfferDataSourceCopyGet);
        // The listener is passed together with the current offerDataSourceCopy value, so the root
        // layout's click handling is re-evaluated whenever that flag changes.
        BaseModel.setClickListener(this.rootLayout, mCallback3, viewModelOfferDataSourceCopyGet);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
        UiHelpers.setVisibleOrGone(this.secondIcon, viewModelOfferDataSourceGet);
    }
    if ((dirtyFlags & 0x31L) != 0L) {
        // Each text is rewritten only when its own field, a new model or invalidateAll marked it.
        TripUtils.setTextIfChanged(this.primaryText, viewModelErrorEventGet);
    }
    if ((dirtyFlags & 0x32L) != 0L) {
        TripUtils.setTextIfChanged(this.secondaryText, viewModelNavigationEventGet);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // There are no included layouts here, so only this binding's own bits count.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending field bits; the full pass that 0x20 triggers refreshes them
        // anyway.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
}
