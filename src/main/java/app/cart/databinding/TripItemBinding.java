/*
 * Binds one voucher model to a row. The voucher display condition shows or hides the container,
 * the voucher code fills the title and the voucher amount fills the subtitle. Each of the three
 * observed sources has its own dirty bit (0x1, 0x2 and 0x4), the item has 0x8 and a full rebind
 * has 0x10. The setters and change callbacks only set bits. executeBindings then takes the bits,
 * clears them and redraws only the views whose masks match.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cart4.VoucherUiModel;
import app.delegate.TripUtils;
import app.factory.DerivedCondition;
import app.installment.UiHelpers;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class TripItemBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * May be null; every view then gets its empty value, with the container hidden and both texts
     * null.
     */
    public VoucherUiModel item;

    /**
     * The methods here change these bits only while holding the instance lock.
     */
    public long dirtyFlags;

    public TripItemBinding(androidx.databinding.DataBindingComponent component, View view, LinearLayout container,
            TextView titleView, TextView subtitleView) {
        // The 3 matches the registration slots 0 to 2 used in executeBindings and onFieldChange.
        super(3, view, component);

        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final boolean setVariable(Object item) {
        // Any value is cast to VoucherUiModel, so an object of another type throws
        // ClassCastException.
        setItem((VoucherUiModel) item);

        return true;
    }

    public final void setItem(VoucherUiModel item) {
        this.item = item;

        // Only the item bit is set here, yet executeBindings() rereads all three fields because each of its
        // masks includes 0x8.
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Marks the display bit and returns true only when the field id is 0; other ids are ignored.
     */
    public final boolean onChangeDisplay(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }

                return true;
        }
        return false;
    }

    public final boolean onChangeTitle(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }

                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Routes by registration slot: 0 is the display condition, 1 the voucher code and 2 the
        // voucher amount, matching the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeDisplay(fieldId);
            case 1:
                return onChangeTitle(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }

                    return true;
                }

                return false;
        }

        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, since 0x10 alone already selects every branch in executeBindings().
            this.dirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long d;

        // Copying and clearing the bits in one locked step keeps a change that arrives during the
        // redraw for the next pass.
        synchronized (this) {
            d = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        VoucherUiModel item = this.item;

        DerivedCondition display;
        boolean present = false;

        ObservableField<String> title;
        String titleValue;

        ObservableField<? extends CharSequence> value;
        CharSequence valueValue;

        // When no bit is set, both texts stay null and the later masks skip every view.
        if ((d & 0x1FL) != 0L) {
            // Example: after setItem alone d is 0x8, which meets 0x19, 0x1A and 0x1C, so all three
            // blocks rerun. After a display change alone d is 0x1, so only this block and the
            // visibility update run.
            if ((d & 0x19L) != 0L) {
                display = (item) != null ? item.getVoucherDisplay() : null;

                // Registers slot 0 with the condition now shown, possibly null, so onFieldChange
                // follows the current source.
                updateRegistration(0, display);

                // A null item or null condition leaves present false for setVisibleOrGone.
                present = (display) != null
                        ? display.get()
                        : false;
            }

            if ((d & 0x1AL) != 0L) {
                title = (item) != null ? item.getVoucherCode() : null;

                updateRegistration(1, title);

                titleValue = title != null
                        ? title.get()
                        : null;
            } else {
                // This null is never shown, because the title setter below uses the same 0x1A
                // mask.
                titleValue = null;
            }

            if ((d & 0x1CL) != 0L) {
                value = (item) != null ? item.getVoucherAmount() : null;

                updateRegistration(2, value);

                valueValue = value != null
                        ? value.get()
                        : null;
            } else {
                valueValue = null;
            }
        } else {
            valueValue = null;
            titleValue = null;
        }

        // Each view update reuses the mask under which its value was read, so a view is written
        // only with a freshly computed value.
        if ((d & 0x19L) != 0L) {
            UiHelpers.setVisibleOrGone(this.container, present);
        }

        if ((d & 0x1AL) != 0L) {
            TripUtils.setTextIfChanged(this.titleView, titleValue);
        }

        if ((d & 0x1CL) != 0L) {
            TripUtils.setTextIfChanged(this.subtitleView, valueValue);
        }
    }
}
