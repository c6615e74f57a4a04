/*
 * Binds one SelectionItem to a Material Chip. setModel stores the item and marks it dirty, and
 * executeBindings later copies the item's short label, background color and info-icon flag onto
 * the chip. That flag drives both the close icon's visibility and whether its click listener is
 * attached, and clicks return through onItemClick to the item's onClick. No observable fields are
 * registered, so the chip refreshes only when setModel or invalidateAll schedules a rebind.
 */
package app.ui.binding2;

import android.view.View;

import callback.ClickListener;
import app.pkginfo.ChipBindingAdapter;
import brands.SelectionItem;
import com.google.android.material.chip.Chip;
import androidx.databinding.ViewDataBinding;
import app.helpers.BaseModel;
import app.ui.click.ViewClickListener;
import app.delegate.TripUtils;

public final class ChipBinding extends ViewDataBinding implements ViewClickListener {

    public final Chip chip;
    public long dirtyFlags;
    public SelectionItem data;
    public final ClickListener closeIconListener;


    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }



    /**
     * Sets bit 1 under the lock so the next executeBindings re-reads the item, then announces
     * property id 2 before asking for the rebind.
     */
    public final void setModel(SelectionItem chipModel) {
        this.data = chipModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int i) {
        // The view and id arguments are ignored; a click with no item bound does nothing.
        SelectionItem chipModel = this.data;
        if (chipModel != null) {
            chipModel.onClick();
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z;
        int i;
        // The flags are read and cleared together under the lock, so a setModel that races with
        // this pass schedules another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectionItem chipModel2 = this.data;
        long j2 = 3 & j;
        String str2 = null;
        long j3 = 0;
        // Bit 1 (new item) or bit 2 (full invalidation) both pass the mask 3; with a null item the
        // chip still gets null text, color 0 and a hidden close icon.
        if (j2 == 0 || chipModel2 == null) {
            z = false;
            i = 0;
        } else {
            i = chipModel2.getBackgroundColor();
            str2 = chipModel2.getShortLabel();
            z = chipModel2.isInfoIconVisible();
        }
        if (j2 != j3) {
            TripUtils.setTextIfChanged(this.chip, (CharSequence)str2);
            ChipBindingAdapter.setChipBackgroundColor(this.chip, i);
            this.chip.setCloseIconVisible(z);
            BaseModel.setClickListener(this.chip, closeIconListener, z);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 2 & 3 is non-zero, so a full refresh
            // follows.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        setModel((SelectionItem)obj);
        return true;
    }

    public ChipBinding(View root) {
        // The single slot that mapBindings fills, index 0, holds the layout's chip.
        this(root, (Chip)mapBindings(root, 1, null, null)[0]);
    }

    // Receives the chip resolved from the layout by mapBindings.
    private ChipBinding(View root, Chip chip) {
        super(0, root, null);
        this.chip = chip;
        // -1 marks every bit pending until invalidateAll below narrows the flags to 2.
        this.dirtyFlags = -1;
        this.chip.setTag(null);
        setRootTag(root);
        closeIconListener = new ClickListener(1, 4, this);
        invalidateAll();
    }
}
