/*
 * Binds a title row to a LuggageSizesViewModel. The close button is shown or gone from the model's
 * parent flag, the title shows the luggage sizes text, and a click on the close button posts a
 * CLOSE action. setItem and the two observables registered in executeBindings set bits in
 * dirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock, then
 * recomputes only the values those bits touch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.event.ConsumableEvent;
import app.ui.listener.ViewPositionListener;
import luggage.LuggageSizesAction;
import app.luggage3.LuggageSizesViewModel;
import ticket.resources.ViewIdRes;
import app.delegate.TripUtils;
import app.installment.UiHelpers;

public final class FlsTitleBindingImpl extends FlsTitleBinding implements ViewPositionListener {

    /**
     * Slot 3 of the mapped views. The constructor casts slots 0 to 2 as the root ConstraintLayout,
     * the close button and the title text.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bits: 0x1 parent flag changed, 0x2 luggage sizes changed, 0x4 item replaced, 0x8 full
     * invalidation. It starts at -1, and the constructor's invalidateAll sets it to 8.
     */
    public long dirtyFlags = -1L;

    public final ClickListener clickCallback;

    static {
        VIEW_IDS.put(ViewIdRes.fls_title, 3);
    }

    public FlsTitleBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, VIEW_IDS));
    }

    // The mapped views have to exist before the base constructor runs.
    private FlsTitleBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[1], (TextView) bindings[2]);
        TextView flsTitle = (TextView) bindings[3];
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Takes this binding as its ViewPositionListener; executeBindings sets it on the close
        // button, and onItemClick handles the click.
        this.clickCallback = new ClickListener(1, 3, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldIndex, int fieldId, Object observable) {
        // Index 1 is the luggage sizes ObservableField and index 0 the parent flag
        // ObservableBoolean, both registered in executeBindings. Only fieldId 0, the whole-object
        // change, marks either one dirty.
        if (localFieldIndex != 0) {
            boolean changed = false;
            if (localFieldIndex != 1) {
                return false;
            }
            ObservableField field = (ObservableField) observable;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableBoolean field = (ObservableBoolean) observable;
        return onChangeField0(fieldId);
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Returns false for every value, so the item has to be passed through setItem.
        return false;
    }

    @Override
    public final void setItem(LuggageSizesViewModel item) {
        // Bit 0x4 lies in both masks 0xd and 0xe, so a new item recomputes both the close button
        // and the title.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final boolean onChangeField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        LuggageSizesViewModel item = this.item;
        // With no item bound the click does nothing; otherwise the CLOSE action is posted, wrapped
        // in a ConsumableEvent.
        if (item != null) {
            item.getActions().setValue(new ConsumableEvent(LuggageSizesAction.CLOSE));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LuggageSizesViewModel item = this.item;
        boolean closeButtonVisibleValue = false;
        CharSequence luggageSizesValue = null;

        // 0xd covers bits 0x1, 0x4 and 0x8; 0xe covers 0x2, 0x4 and 0x8. For example, a luggage
        // sizes change alone sets 0x2, which misses 0xd, so the close button keeps its state and
        // only the title is read again.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableBoolean closeButtonVisible;
                if (item != null) {
                    // read item.closeButtonVisible
                    closeButtonVisible = item.getParentFlag();
                } else {
                    closeButtonVisible = null;
                }
                // Moves the slot 0 listener to the current flag, or drops it when the flag is
                // null, so a later flag change reaches onFieldChange with index 0.
                updateRegistration(0, closeButtonVisible);

                if (closeButtonVisible != null) {
                    // read item.closeButtonVisible.get()
                    closeButtonVisibleValue = closeButtonVisible.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField luggageSizes;
                if (item != null) {
                    // read item.luggageSizes
                    luggageSizes = item.getLuggageSizes();
                } else {
                    luggageSizes = null;
                }
                updateRegistration(1, luggageSizes);

                if (luggageSizes != null) {
                    // read item.luggageSizes.get()
                    luggageSizesValue = (CharSequence) luggageSizes.get();
                }
            }
        }
        // The listener is attached only on a full invalidation, since only invalidateAll sets 0x8.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.closeButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            UiHelpers.setVisibleOrGone(this.closeButton, closeButtonVisibleValue);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TripUtils.setTextIfChanged(this.titleText, luggageSizesValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }
}
