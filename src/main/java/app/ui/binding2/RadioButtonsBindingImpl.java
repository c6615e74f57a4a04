/*
 * Binds a SortOptionState to a radio group of three sort options. The model's sortLiveData
 * ObservableInt gives the id of the button to check, and its price, departure and duration
 * SortOption values give each button's checked state and label. Updates run through dirtyFlags: a
 * sortLiveData change sets bit 1, setModel sets bit 2 and invalidateAll sets bit 4.
 * executeBindings applies only the parts those bits cover, and the listeners are attached only on
 * a full refresh.
 */
package app.ui.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.bridge.BridgeHolder;
import app.delegate.TripUtils;
import app.dispatch10.MultiCallback;
import app.layout3.Dispatcher;
import app.layout3.TaggedHolder;
import app.resources3.IdResources;
import app.search3.SortOption;
import app.search3.SortOptionState;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import t.JsonUtils2;

public final class RadioButtonsBindingImpl extends RadioButtonsBindingBase {
    /**
     * Maps the title view's id to slot 5, so mapBindings also places that view in the array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final MultiCallback checkedListener = new MultiCallback(5, this);
    public final Dispatcher firstButtonListener = new Dispatcher(2, this);
    public final TaggedHolder secondButtonListener = new TaggedHolder(3, this);
    public final BridgeHolder thirdButtonListener = new BridgeHolder(2, this);
    public long dirtyFlags = -1;
    public final RadioGroup radioGroup;

    static {
        viewIdMap.put(IdResources.sb_title, 5);
    }

    public RadioButtonsBindingImpl(View view) {
        // Six view slots: 0 is the root LinearLayout, 1 the RadioGroup, 2 to 4 the buttons and 5
        // the title.
        this(view, ViewDataBinding.mapBindings(view, 6, null, viewIdMap));
    }

    private RadioButtonsBindingImpl(View view, Object[] views) {
        // The buttons come out of order: option2 is slot 4 and option3 is slot 3.
        super(null, view,
                (MaterialRadioButton) views[2],
                (MaterialRadioButton) views[4],
                (MaterialRadioButton) views[3]);
        TextView titleView = (TextView) views[5];
        ((LinearLayout) views[0]).setTag(null);
        radioGroup = (RadioGroup) views[1];
        radioGroup.setTag(null);
        option1.setTag(null);
        option2.setTag(null);
        option3.setTag(null);
        setRootTag(view);
        // Replaces the -1 start value with bit 4 alone, a full refresh.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object value) {
        // Slot 0 is sortLiveData, the only observable registered. fieldId 0 sets bit 1 and returns
        // true so a rebind is scheduled; anything else returns false.
        if (index != 0) {
            return false;
        }
        ObservableInt observable = (ObservableInt) value;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(Object value) {
        setModel((SortOptionState) value);
        return true;
    }

    @Override
    public final void setModel(SortOptionState model) {
        this.model = model;
        synchronized (this) {
            // Bit 2 re-reads sortLiveData and all three SortOptions but does not reattach
            // listeners, which need bit 4.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long bits;
        synchronized (this) {
            bits = dirtyFlags;
            dirtyFlags = 0;
        }
        SortOptionState model = this.model;
        // bits & 7 is non-zero for any pending bit, so the checked id is re-read on every pass
        // that has work.
        long modelBits = bits & 7;
        boolean durationSelected;
        SpannableStringBuilder durationLabel;
        boolean departureSelected;
        SpannableStringBuilder departureLabel;
        boolean priceSelected;
        SpannableStringBuilder priceLabel;
        int checkedId = 0;
        if (modelBits != 0) {
            ObservableInt sortLiveDataObservable = model != null ? model.getSortLiveData() : null;
            // Re-registering moves the listener to the new model's sortLiveData; with no model or
            // field, checkedId stays 0.
            updateRegistration(0, sortLiveDataObservable);
            if (sortLiveDataObservable != null) {
                checkedId = sortLiveDataObservable.get();
            }
            // A sortLiveData change alone (bits 1) skips this block, so labels and checked states
            // are read only for a new model or a full refresh.
            if ((bits & 6) != 0) {
                SortOption durationSort = null;
                SortOption departureSort = null;
                SortOption priceSort = null;
                if (model != null) {
                    priceSort = model.getPriceSort();
                    departureSort = model.getDepartureSort();
                    durationSort = model.getDurationSort();
                }
                // A missing SortOption yields an unchecked button with a null label.
                if (durationSort != null) {
                    durationSelected = durationSort.checked;
                    durationLabel = durationSort.label;
                } else {
                    durationSelected = false;
                    durationLabel = null;
                }
                if (departureSort != null) {
                    departureSelected = departureSort.checked;
                    departureLabel = departureSort.label;
                } else {
                    departureSelected = false;
                    departureLabel = null;
                }
                if (priceSort != null) {
                    priceLabel = priceSort.label;
                    priceSelected = priceSort.checked;
                } else {
                    priceSelected = false;
                    priceLabel = null;
                }
            } else {
                durationSelected = false;
                durationLabel = null;
                departureSelected = false;
                departureLabel = null;
                priceSelected = false;
                priceLabel = null;
            }
        } else {
            durationSelected = false;
            durationLabel = null;
            departureSelected = false;
            departureLabel = null;
            priceSelected = false;
            priceLabel = null;
        }
        // For example, if sortLiveData changes to option3's id while option1 is checked, bits is
        // 1. Only the group selection is switched; labels and listeners stay as they were.
        if (modelBits != 0 && checkedId != radioGroup.getCheckedRadioButtonId()) {
            radioGroup.check(checkedId);
        }
        // The listeners do not depend on the model, so they are attached only on a full refresh
        // (bit 4), not on each model change.
        if ((bits & 4) != 0) {
            listeners.CheckedChangeAdapter listener = null;
            if (checkedListener != null) {
                listener = new listeners.CheckedChangeAdapter(checkedListener);
            }
            radioGroup.setOnCheckedChangeListener(listener);
            JsonUtils2.setListener(option1, firstButtonListener);
            JsonUtils2.setListener(option2, secondButtonListener);
            JsonUtils2.setListener(option3, thirdButtonListener);
        }
        if ((bits & 6) != 0) {
            // option1 shows the departure sort, option2 duration and option3 price.
            JsonUtils2.setChecked(option1, departureSelected);
            TripUtils.setTextIfChanged(option1, departureLabel);
            JsonUtils2.setChecked(option2, durationSelected);
            TripUtils.setTextIfChanged(option2, durationLabel);
            JsonUtils2.setChecked(option3, priceSelected);
            TripUtils.setTextIfChanged(option3, priceLabel);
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
            // Assigned, not OR-ed; bit 4 is in every mask, so all parts, listeners included, are
            // redone.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
