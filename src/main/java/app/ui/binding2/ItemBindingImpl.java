/*
 * Binds an ActionState to an item made of a text and three images. The model exposes seven
 * observables: three booleans applied as shown-or-gone visibility, three ints passed as image
 * resources, and one String field for the text. Each observable owns one bit of dirtyFlags and one
 * registration slot with the same index. setModel and invalidateAll set bits that cover all seven.
 * executeBindings re-reads and re-applies only the observables whose own bit, or a covering bit,
 * is set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.delegate.TripUtils;
import app.installment.UiHelpers;
import app.ui.model.ActionState;

import image.ImageBindingAdapter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public final class ItemBindingImpl extends ViewDataBinding {
    public ActionState model;
    /**
     * Bits 1 to 64 mark slots 0 to 6 in order: firstFlag, secondFlag, thirdCount, fourthFlag,
     * fifthCount, textField, sixthCount. Bit 128 marks a new model and 256 a full refresh. The
     * value starts at 0, because the constructor requests no refresh, so nothing is pending until
     * setModel or invalidateAll runs.
     */
    public long dirtyFlags;
    public final ImageView imageView1;
    public final TextView textView;
    public final ImageView imageView2;
    public final ImageView imageView3;

    public ItemBindingImpl(DataBindingComponent bindingComponent, View view, ImageView imageView1, TextView textView, ImageView imageView2, ImageView imageView3) {
        // 7 equals the number of observable slots registered in executeBindings.
        super(7, view, bindingComponent);
        this.imageView1 = imageView1;
        this.textView = textView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object value) {
        boolean changed = false;
        // The slot index matches the registration index used in executeBindings; an unknown slot
        // returns false, so no rebind is requested.
        switch (index) {
            case 0: {
                ObservableBoolean observable = (ObservableBoolean) value;
                return onChangeFlag0(fieldId);
            }
            case 1: {
                ObservableBoolean observable = (ObservableBoolean) value;
                return onChangeFlag1(fieldId);
            }
            case 2: {
                ObservableInt observable = (ObservableInt) value;
                return onChangeFlag2(fieldId);
            }
            case 3: {
                ObservableBoolean observable = (ObservableBoolean) value;
                return onChangeFlag3(fieldId);
            }
            case 4: {
                ObservableInt observable = (ObservableInt) value;
                return onChangeFlag4(fieldId);
            }
            case 5: {
                ObservableField observable = (ObservableField) value;
                return onChangeFlag5(fieldId);
            }
            case 6: {
                ObservableInt observable = (ObservableInt) value;
                // Slot 6 is handled inline: only fieldId 0 sets bit 64; anything else returns
                // false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64;
                    }
                    changed = true;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(Object value) {
        setModel((ActionState) value);
        return true;
    }

    public final void setModel(ActionState model) {
        this.model = model;
        synchronized (this) {
            // Bit 128 is in every mask, so the next pass re-reads all seven observables from the
            // new model and moves the listeners to them.
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long bits;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change arriving mid-pass sets a bit
            // for the following pass.
            bits = dirtyFlags;
            dirtyFlags = 0;
        }
        ActionState model = this.model;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean fourthFlag = false;
        int thirdCount = 0;
        int fifthCount = 0;
        String textField = null;
        int sixthCount = 0;
        // 0x1FF covers bits 1 through 256; each mask below is one observable's own bit plus 0x180,
        // which is model replaced or full refresh.
        if ((bits & 0x1FF) != 0) {
            // For example, 0x181 is bit 1 (firstFlag) or either of 128 and 256. A secondFlag
            // change alone gives bits 2, so this read is skipped. Its default is then never
            // applied, because the matching write below uses the same mask.
            if ((bits & 0x181) != 0) {
                ObservableBoolean firstFlagObservable = model != null ? model.firstFlag : null;
                // Registering against the current model's observable follows the model after
                // setModel; a null model or field leaves the slot without a listener.
                updateRegistration(0, firstFlagObservable);
                if (firstFlagObservable != null) {
                    firstFlag = firstFlagObservable.get();
                }
            }
            if ((bits & 0x182) != 0) {
                ObservableBoolean secondFlagObservable = model != null ? model.secondFlag : null;
                updateRegistration(1, secondFlagObservable);
                if (secondFlagObservable != null) {
                    secondFlag = secondFlagObservable.get();
                }
            }
            if ((bits & 0x184) != 0) {
                ObservableInt thirdCountObservable = model != null ? model.thirdCount : null;
                updateRegistration(2, thirdCountObservable);
                if (thirdCountObservable != null) {
                    thirdCount = thirdCountObservable.get();
                }
            }
            if ((bits & 0x188) != 0) {
                ObservableBoolean fourthFlagObservable = model != null ? model.fourthFlag : null;
                updateRegistration(3, fourthFlagObservable);
                if (fourthFlagObservable != null) {
                    fourthFlag = fourthFlagObservable.get();
                }
            }
            if ((bits & 0x190) != 0) {
                ObservableInt fifthCountObservable = model != null ? model.fifthCount : null;
                updateRegistration(4, fifthCountObservable);
                if (fifthCountObservable != null) {
                    fifthCount = fifthCountObservable.get();
                }
            }
            if ((bits & 0x1A0) != 0) {
                ObservableField textFieldObservable = model != null ? model.textField : null;
                updateRegistration(5, textFieldObservable);
                if (textFieldObservable != null) {
                    // A null model or field leaves the text null.
                    textField = (String) textFieldObservable.get();
                }
            }
            if ((bits & 0x1C0) != 0) {
                ObservableInt sixthCountObservable = model != null ? model.sixthCount : null;
                updateRegistration(6, sixthCountObservable);
                if (sixthCountObservable != null) {
                    sixthCount = sixthCountObservable.get();
                }
            }
        }
        // Each write uses the same mask as its read above, so a value is only applied in the pass
        // that read it.
        if ((bits & 0x184) != 0) {
            ImageBindingAdapter.setImageResource(this.imageView1, thirdCount);
        }
        if ((bits & 0x1A0) != 0) {
            TripUtils.setTextIfChanged(this.textView, textField);
        }
        if ((bits & 0x188) != 0) {
            // textView takes its text from textField and its visibility from fourthFlag.
            // imageView2 takes secondFlag and sixthCount, and imageView3 takes firstFlag and
            // fifthCount.
            UiHelpers.setVisibleOrGone(this.textView, fourthFlag);
        }
        if ((bits & 0x182) != 0) {
            UiHelpers.setVisibleOrGone(this.imageView2, secondFlag);
        }
        if ((bits & 0x1C0) != 0) {
            ImageBindingAdapter.setImageResource(this.imageView2, sixthCount);
        }
        if ((bits & 0x181) != 0) {
            UiHelpers.setVisibleOrGone(this.imageView3, firstFlag);
        }
        if ((bits & 0x190) != 0) {
            ImageBindingAdapter.setImageResource(this.imageView3, fifthCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed; 256 is in every mask, so all views are rewritten.
            dirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * onChangeFlag0 to onChangeFlag5 each set their slot's bit (1, 2, 4, 8, 16, 32) only when
     * fieldId is 0, and return whether they did.
     */
    public final boolean onChangeFlag0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlag5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
}
