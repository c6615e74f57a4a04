/*
 * Binds a TripLegsModel to the trip card views. The accessibility label becomes the title's
 * content description and the departure date label becomes its text. The trip type label's Integer
 * is applied as a text resource on the subtitle, and the trip type flag sets the subtitle's
 * visibility. Each of the four observables has its own slot and dirty bit: onFieldChange sets that
 * bit, and executeBindings takes and clears the bits and updates only the views whose bits are
 * set. setVariable and invalidateAll set wider bits that refresh all four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ancillary.R;
import app.accessibility.TextAccessibilityAdapter;
import app.delegate.TripUtils;
import app.trip.mapping.TripLegsModel;
import app.installment.UiHelpers;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class TripCardBinding extends TripCardBaseBinding {
    /**
     * Filled once when the class loads; it maps each of three view ids to an index from 3 to 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bits 1, 2, 4 and 8 mark slots 0 to 3 (accessibility label, trip type flag, departure date,
     * trip type label). Bit 16 marks a new model from setVariable and bit 32 marks invalidateAll.
     * Every read and write happens under the instance lock.
     */
    public long dirtyFlags;
    // The root, the departure date text (slot 2) and the trip type header (slot 1), under the
    // names the ancillary mapper reads.
    public final LinearLayout rootLayout;
    public final TextView detailText;
    public final TextView headerText;

    static {
        viewIds.put(R.id.it_trip_card, 3);
        viewIds.put(R.id.it_card_content, 4);
        viewIds.put(R.id.it_trip_legs, 5);
    }

    public TripCardBinding(DataBindingComponent bindingComponent, View view, LinearLayout cardLayout, TextView titleView, RecyclerView legsList, TextView subtitleView) {
        super(bindingComponent, view, cardLayout, titleView, legsList, subtitleView);
        // These are aliases of the base-class fields, not separate views, so writing through
        // rootLayout, detailText or headerText changes cardLayout, titleView and subtitleView.
        this.rootLayout = cardLayout;
        this.detailText = titleView;
        this.headerText = subtitleView;
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // i is the observable slot and i2 the changed property id. Only i2 == 0 marks the slot
        // dirty and returns true, which lets the base class schedule a rebind; any other id or
        // slot returns false and leaves the views as they are.
        switch (i) {
            case 0:
                return onChangeAccessibilityLabel(i2);
            case 1:
                return onChangeTripLegsFlag(i2);
            case 2:
                return onChangeCardContentFlag(i2);
            case 3:
                // Slot 3, the trip type label, is handled inline with bit 8.
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Slot 0 uses bit 1; the next two methods follow the same rule for slot 1 (bit 2) and slot 2
     * (bit 4).
     */
    public final boolean onChangeAccessibilityLabel(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTripLegsFlag(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCardContentFlag(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override // binding.BaseViewBinding
    public final void executeBindings() {
        long j;
        // Reading and clearing the flags together under the lock means a change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TripLegsModel tripLegsModel = this.data;
        Integer integer = null;
        String contentDescription;
        String title;
        boolean subtitleVisible;
        int subtitleStyle;
        // Each mask is one slot's bit plus 16 and 32, so a new model or invalidateAll refreshes
        // every view, while a single observable change touches only one view. Example: only the
        // departure date changes, so j = 4. Then 63 & 4 and 52 & 4 are non-zero and the other
        // masks give 0, so only the title text is rewritten.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                ObservableField observableField = tripLegsModel != null ? tripLegsModel.getAccessibilityLabel() : null;
                // Moves slot 0's listener onto the current model's observable; with a null model
                // the slot is cleared, so an old model no longer triggers rebinds.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    contentDescription = (String) observableField.get();
                } else {
                    contentDescription = null;
                }
            } else {
                contentDescription = null;
            }
            if ((50 & j) != 0) {
                ObservableBoolean observableBoolean = tripLegsModel != null ? tripLegsModel.getHasTripType() : null;
                updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    subtitleVisible = observableBoolean.get();
                } else {
                    subtitleVisible = false;
                }
            } else {
                subtitleVisible = false;
            }
            if ((j & 52) != 0) {
                ObservableField observableField2 = tripLegsModel != null ? tripLegsModel.getDepartureDateLabel() : null;
                updateRegistration(2, observableField2);
                if (observableField2 != null) {
                    title = (String) observableField2.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((56 & j) != 0) {
                ObservableField observableField3 = tripLegsModel != null ? tripLegsModel.getTripTypeLabel() : null;
                updateRegistration(3, observableField3);
                if (observableField3 != null) {
                    integer = (Integer) observableField3.get();
                }
                // A missing model, observable or value all give 0.
                subtitleStyle = integer == null ? 0 : integer.intValue();
            } else {
                subtitleStyle = 0;
            }
        } else {
            // With nothing dirty these defaults are never written, because every mask below is a
            // subset of 63 and so every guard fails too.
            contentDescription = null;
            title = null;
            subtitleStyle = 0;
            subtitleVisible = false;
        }
        if ((j & 49) != 0 && ViewDataBinding.SDK_INT >= 4) {
            this.titleView.setContentDescription(contentDescription);
        }
        if ((52 & j) != 0) {
            TripUtils.setTextIfChanged(this.titleView, title);
        }
        if ((56 & j) != 0) {
            TextAccessibilityAdapter.setTextResource(this.subtitleView, subtitleStyle);
        }
        if ((50 & j) != 0) {
            UiHelpers.setVisibleOrGone(this.subtitleView, subtitleVisible);
        }
    }

    @Override // binding.BaseViewBinding
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns bit 32 rather than OR-ing it. Every mask includes bit 32, so the next
            // executeBindings re-reads all four observables and rewrites every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // binding.BaseViewBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(Object obj) {
        // The cast is unchecked, so an argument of another type throws ClassCastException before
        // anything is stored. A null model is accepted, and every observable read then falls back
        // to its default.
        TripLegsModel tripLegsModel = (TripLegsModel) obj;
        this.data = tripLegsModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        return true;
    }
}
