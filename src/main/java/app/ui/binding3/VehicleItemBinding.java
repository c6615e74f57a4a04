/*
 * Binds an extra-luggage row to an ExtraLuggageState, whose eight observables drive the text and
 * visibility of three labels, an icon and the container. Each observable has a slot from 0 to 7,
 * and its change notification reaches onFieldChange, which sets bit 1 << slot and returns true.
 * setExtraLuggageState sets 0x100 and invalidateAll sets 0x200, and both request a rebind.
 * executeBindings takes and clears the bits, re-reads and re-registers only the observables whose
 * masks match, then updates the gated views. A container click pushes an edit-luggage event into
 * the item.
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
import app.event.ConsumableEvent;
import ancillary.GoToEditLuggage;
import app.factory.ExtraLuggageState;
import app.installment.UiHelpers;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.delegate.TripUtils;

/**
 * Dirty-flag layout: bits 0x1–0x80 are the eight observed item fields (localFieldId 0–7), 0x100
 * means a new item was set, and 0x200 is the full-rebind bit from invalidateAll(). Each view update is gated
 * by its own bit or'd with 0x300, so a new item or invalidateAll() refreshes every view.
 */
public final class VehicleItemBinding extends AbstractLabelBinding implements ClickHandler {
  /**
   * Slots 5 to 7 are located by view id only; no field keeps them.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(Id.vel_icon, 5);
    sViewsWithIds.put(Id.vel_title, 6);
    sViewsWithIds.put(Id.vel_arrow, 7);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll() replaces it with 0x200 before any pass.
   */
  public long mDirtyFlags = -1L;
  public final ClickListener mCallback1;

  public VehicleItemBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds));
  }

  private VehicleItemBinding(View root, Object[] bindings) {
    super(null, root
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.labelIcon.setTag(null);
    this.container.setTag(null);
    this.thirdLabel.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll() so the listener already exists when the 0x200 bit is first consumed.
    mCallback1 = new ClickListener(1, 0, this);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Slot n sets bit 1 << n when fieldId is 0, matching the updateRegistration index: 0 is
    // extraLuggageFlag, 1 luggageSummaryVisible, 2 selectedLuggageText, 3 luggageHidden, 4
    // selectedLuggageVisible, 5 luggageVisible, 6 luggageSummaryFlag and 7 extraLuggageText. Any
    // other fieldId or slot returns false.
    switch (localFieldId) {
        case 0 :
            return onLabelChanged(fieldId);
        case 1 :
            return onPrimaryChanged(fieldId);
        case 2 :
            return onSubtitleChanged(fieldId);
        case 3 :
            return onSecondaryChanged(fieldId);
        case 4 :
            return onEnabledChanged(fieldId);
        case 5 :
            return onActiveChanged(fieldId);
        case 6 :
            return onTitleChanged(fieldId);
        case 7 :
            if (fieldId == 0) {
              synchronized(this) {
                mDirtyFlags |= 0x80L;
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
    // Any variable is cast to ExtraLuggageState, so another type throws ClassCastException.
    setExtraLuggageState((ExtraLuggageState) variable);
    return true;
  }

  @Override
  public final void setExtraLuggageState(ExtraLuggageState item) {
    this.mItem = item;
    synchronized(this) {
      // The new item gets all its observables re-read, but the container's click listener is not
      // attached again, since only 0x200 gates that.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  /**
   * Slot 2, selectedLuggageText: 0x4 refreshes only firstLabel's text.
   */
  public final boolean onSubtitleChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 6, luggageSummaryFlag: 0x40 refreshes secondLabel's text.
   */
  public final boolean onTitleChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 0, extraLuggageFlag: 0x1 refreshes thirdLabel's text.
   */
  public final boolean onLabelChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4, selectedLuggageVisible: 0x10 refreshes firstLabel's visibility.
   */
  public final boolean onEnabledChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 1, luggageSummaryVisible: 0x2 refreshes secondLabel's visibility.
   */
  public final boolean onPrimaryChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3, luggageHidden: 0x8 refreshes labelIcon's visibility.
   */
  public final boolean onSecondaryChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 5, luggageVisible: 0x20 refreshes the container's visibility.
   */
  public final boolean onActiveChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // Read into a local; a click with no item set does nothing.
    final ExtraLuggageState item = mItem;
    if (item != null) {
      // Each click sets the same GoToEditLuggage.INSTANCE value on the item's editLuggage holder.
      item.getEditLuggage().setValue(GoToEditLuggage.INSTANCE);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear under the handlers' lock, so a change during the pass sets a new bit
        // for the next one rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    ExtraLuggageState item = mItem;
    CharSequence itemExtraLuggageFlagGet = null;
    CharSequence itemSelectedLuggageTextGet = null;
    CharSequence itemLuggageSummaryFlagGet = null;
    boolean itemLuggageHiddenGet = false;
    boolean itemLuggageVisibleGet = false;
    boolean itemExtraLuggageTextGet = false;
    boolean itemLuggageSummaryVisibleGet = false;
    // These defaults apply for a null item: every gated view is hidden, texts are set to null, and
    // each slot is re-registered with null.
    boolean itemSelectedLuggageVisibleGet = false;

    // 0x3ff covers all ten bits, so every read is skipped when nothing is dirty; the view updates
    // below still test their own masks.
    if ((dirtyFlags & 0x3ffL) != 0L) {
        if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField itemExtraLuggageFlag = null;
                if (item != null) {
                    // read item.extraLuggageFlag
                    itemExtraLuggageFlag = item.getExtraLuggageFlag();
                }
                updateRegistration(0, itemExtraLuggageFlag);
                if (itemExtraLuggageFlag != null) {
                    // Raw ObservableField values are cast, so a value that isn't a CharSequence
                    // throws ClassCastException.
                    itemExtraLuggageFlagGet = (CharSequence) itemExtraLuggageFlag.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0L) {
                ObservableBoolean itemLuggageSummaryVisible = null;
                if (item != null) {
                    // read item.luggageSummaryVisible
                    itemLuggageSummaryVisible = item.getLuggageSummaryVisible();
                }
                updateRegistration(1, itemLuggageSummaryVisible);
                if (itemLuggageSummaryVisible != null) {
                    itemLuggageSummaryVisibleGet = itemLuggageSummaryVisible.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField itemSelectedLuggageText = null;
                if (item != null) {
                    // read item.selectedLuggageText
                    itemSelectedLuggageText = item.getSelectedLuggageText();
                }
                updateRegistration(2, itemSelectedLuggageText);
                if (itemSelectedLuggageText != null) {
                    itemSelectedLuggageTextGet = (CharSequence) itemSelectedLuggageText.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0L) {
                ObservableBoolean itemLuggageHidden = null;
                if (item != null) {
                    // read item.luggageHidden
                    itemLuggageHidden = item.getLuggageHidden();
                }
                updateRegistration(3, itemLuggageHidden);
                if (itemLuggageHidden != null) {
                    itemLuggageHiddenGet = itemLuggageHidden.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0L) {
                ObservableBoolean itemSelectedLuggageVisible = null;
                if (item != null) {
                    // read item.selectedLuggageVisible
                    itemSelectedLuggageVisible = item.getSelectedLuggageVisible();
                }
                updateRegistration(4, itemSelectedLuggageVisible);
                if (itemSelectedLuggageVisible != null) {
                    itemSelectedLuggageVisibleGet = itemSelectedLuggageVisible.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0L) {
                ObservableBoolean itemLuggageVisible = null;
                if (item != null) {
                    // read item.luggageVisible
                    itemLuggageVisible = item.getLuggageVisible();
                }
                updateRegistration(5, itemLuggageVisible);
                if (itemLuggageVisible != null) {
                    itemLuggageVisibleGet = itemLuggageVisible.get();
                }
        }
        if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField itemLuggageSummaryFlag = null;
                if (item != null) {
                    // read item.luggageSummaryFlag
                    itemLuggageSummaryFlag = item.getLuggageSummaryFlag();
                }
                updateRegistration(6, itemLuggageSummaryFlag);
                if (itemLuggageSummaryFlag != null) {
                    itemLuggageSummaryFlagGet = (CharSequence) itemLuggageSummaryFlag.get();
                }
        }
        if ((dirtyFlags & 0x380L) != 0L) {
                ObservableBoolean itemExtraLuggageText = null;
                if (item != null) {
                    // read item.extraLuggageText
                    itemExtraLuggageText = item.getExtraLuggageText();
                }
                updateRegistration(7, itemExtraLuggageText);
                if (itemExtraLuggageText != null) {
                    itemExtraLuggageTextGet = itemExtraLuggageText.get();
                }
        }
    }
    // firstLabel has two independent updates, visibility under 0x310 and text under 0x304.
    // Example: when only selectedLuggageText changes, the flags are 0x4 and 0x4 & 0x310 is 0, so
    // visibility is left alone and only the text is rewritten.
    if ((dirtyFlags & 0x310L) != 0L) {
        UiHelpers.setVisibleOrGone(this.firstLabel, itemSelectedLuggageVisibleGet);
    }
    if ((dirtyFlags & 0x304L) != 0L) {
        TripUtils.setTextIfChanged(this.firstLabel, itemSelectedLuggageTextGet);
    }
    if ((dirtyFlags & 0x302L) != 0L) {
        UiHelpers.setVisibleOrGone(this.secondLabel, itemLuggageSummaryVisibleGet);
    }
    if ((dirtyFlags & 0x340L) != 0L) {
        TripUtils.setTextIfChanged(this.secondLabel, itemLuggageSummaryFlagGet);
    }
    if ((dirtyFlags & 0x308L) != 0L) {
        // labelIcon's visibility takes luggageHidden's value unchanged.
        UiHelpers.setVisibleOrGone(this.labelIcon, itemLuggageHiddenGet);
    }
    // Only the invalidateAll() bit gates this, so the listener is attached once per full rebind, not on every
    // item change.
    if ((dirtyFlags & 0x200L) != 0L) {
        this.container.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x320L) != 0L) {
        UiHelpers.setVisibleOrGone(this.container, itemLuggageVisibleGet);
    }
    if ((dirtyFlags & 0x380L) != 0L) {
        UiHelpers.setVisibleOrGone(this.thirdLabel, itemExtraLuggageTextGet);
    }
    if ((dirtyFlags & 0x301L) != 0L) {
        // thirdLabel likewise splits visibility, from extraLuggageText under 0x380, from text,
        // from extraLuggageFlag under 0x301.
        TripUtils.setTextIfChanged(this.thirdLabel, itemExtraLuggageFlagGet);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // There are no included bindings here, so only this binding's own bits count.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ors, dropping pending field bits; the full pass re-reads them all
        // and also attaches the click listener.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }
}
