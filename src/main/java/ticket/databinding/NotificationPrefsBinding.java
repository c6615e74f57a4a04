/*
 * Keeps four switches in step with four ObservableBoolean values of a NativeRootLib view model,
 * using a bit mask of pending work. Observable callbacks and setViewModel set bits under the
 * object lock. executeBindings takes and clears the mask in one locked step, then re-reads only
 * the observables whose own bit, or the view-model or full-rebind bit, is set. Each read
 * re-registers the observable in its slot, so its next change reaches onFieldChange again. Switch
 * listeners are attached only on the full rebind that invalidateAll asks for.
 */
package ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.dispatch9.Dispatcher;
import app.dispatch9.TaggedWrapper;

import app.dispatch7.MultiplexHandler;

import app.notification2.MultiHolder;

import preferences.PreferenceViewIds;

import viewmodel.NativeRootLib;

public final class NotificationPrefsBinding extends SwitchBaseBinding {
    /**
     * Each handler reaches its switch only when executeBindings sees bit 32, so a handler assigned
     * later takes effect at the next invalidateAll.
     */
    public MultiHolder fourthSwitchHandler;
    // Bits 1, 2, 4 and 8 mark the four observables, 16 the view model, 32 a full rebind.
    public long dirtyFlags;
    public MultiplexHandler firstSwitchHandler;
    public Dispatcher thirdSwitchHandler;
    public TaggedWrapper secondSwitchHandler;
    public static final SparseIntArray sViewsWithIds;

    @Override
    public final boolean setVariable(Object obj) {
        // Accepts nothing here, so the view model can only be set through setViewModel.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(PreferenceViewIds.fnp_header_text, 5);
        sViewsWithIds.put(PreferenceViewIds.fnp_description_text, 6);
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // i is the slot passed to updateRegistration and i2 the property id; only 0, the id
        // ObservableBoolean.set reports, marks work. Slot 0 sets bit 1, slot 1 bit 2, slot 2 bit 4
        // and slot 3 bit 8, and returning true makes ViewDataBinding schedule a rebind.
        switch (i) {
            case 0:
                ObservableBoolean observable0 = (ObservableBoolean) obj;
                return onFirstSwitchChanged(i2);
            case 1:
                ObservableBoolean observable1 = (ObservableBoolean) obj;
                return onSecondSwitchChanged(i2);
            case 2:
                ObservableBoolean observable2 = (ObservableBoolean) obj;
                return onThirdSwitchChanged(i2);
            case 3:
                ObservableBoolean observable3 = (ObservableBoolean) obj;
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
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
            // Assigned, not ORed: 32 is in every mask below (49, 50, 52, 56), so all four values
            // are re-read and the listeners re-attached whatever other bits were pending.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Copying and clearing under one lock means a change that arrives mid-bind sets a fresh
        // bit for the next pass instead of being wiped.
        synchronized (this) {
            long j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
            j = j2;
        }
        NativeRootLib nativeRootLib = this.viewModel;
        boolean firstChecked;
        boolean secondChecked;
        boolean thirdChecked;
        boolean fourthChecked;
        // Each inner mask joins one observable bit with 16 and 32. Example: after setViewModel
        // alone j is 16, and 16 & 49, 16 & 50, 16 & 52 and 16 & 56 are all nonzero, so all four
        // observables come from the new view model.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                ObservableBoolean observable = nativeRootLib != null ? nativeRootLib.getMarketingEnabled() : null;
                // A null view model passes null here, which drops slot 0's listener, and the
                // switch reads false. Slot 0 (bit 1) drives thirdSwitch, while slot 2 (bit 4)
                // drives firstSwitch.
                updateRegistration(0, observable);
                thirdChecked = observable != null ? observable.get() : false;
            } else {
                // These defaults only satisfy definite assignment; each setChecked below tests the
                // same mask, so they never reach a switch.
                thirdChecked = false;
            }
            if ((j & 50) != 0) {
                ObservableBoolean observable2 = nativeRootLib != null ? nativeRootLib.getTripInfoEnabled() : null;
                updateRegistration(1, observable2);
                secondChecked = observable2 != null ? observable2.get() : false;
            } else {
                secondChecked = false;
            }
            if ((j & 52) != 0) {
                ObservableBoolean observable3 = nativeRootLib != null ? nativeRootLib.getAllEnabled() : null;
                updateRegistration(2, observable3);
                firstChecked = observable3 != null ? observable3.get() : false;
            } else {
                firstChecked = false;
            }
            if ((j & 56) != 0) {
                ObservableBoolean observable4 = nativeRootLib != null ? nativeRootLib.getFeaturesEnabled() : null;
                updateRegistration(3, observable4);
                fourthChecked = observable4 != null ? observable4.get() : false;
            } else {
                fourthChecked = false;
            }
        } else {
            fourthChecked = false;
            thirdChecked = false;
            secondChecked = false;
            firstChecked = false;
        }
        // setChecked skips a switch that already shows the value, so echoing back the user's own
        // toggle does not refire its listener.
        if ((j & 52) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, firstChecked);
        }
        // setViewModel sets only 16, so a new view model leaves the attached listeners as they
        // were.
        if ((j & 32) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.firstSwitch, this.firstSwitchHandler);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, this.secondSwitchHandler);
            CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, this.thirdSwitchHandler);
            CompoundButtonBindingAdapter.setListeners(this.fourthSwitch, this.fourthSwitchHandler);
        }
        if ((j & 50) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, secondChecked);
        }
        if ((j & 49) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, thirdChecked);
        }
        if ((j & 56) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.fourthSwitch, fourthChecked);
        }
    }

    public final boolean onThirdSwitchChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onSecondSwitchChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onFirstSwitchChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(NativeRootLib nativeRootLib) {
        // Written before bit 16 is set, so the scheduled rebind reads the new model; with null,
        // that rebind clears all four registrations.
        this.viewModel = nativeRootLib;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public NotificationPrefsBinding(DataBindingComponent bindingComponent, View view, SwitchMaterial switchMaterial, SwitchMaterial switchMaterial2, SwitchMaterial switchMaterial3, SwitchMaterial switchMaterial4) {
        super(bindingComponent, view, switchMaterial, switchMaterial2, switchMaterial3, switchMaterial4);
    }
}
