/*
 * Binds a SearchViewModel to the search info panel and its included remaining-capacity layout.
 * Each observable the model exposes is registered in its own slot, and a change in slot n sets
 * dirty bit n. executeBindings then re-reads and applies only the dirty values. Bit 0x1000 (new
 * view model) and bit 0x2000 (full invalidation) are part of every value's mask, so either one
 * refreshes the whole panel. The included capacity binding shares the lifecycle owner,
 * invalidation and pending state, and is flushed at the end of every pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.braberio.integration.IntegrationHub;
import app.ui.click.ViewClickListener;
import app.resources3.IdResources;
import app.resources3.LayoutResources;
import androidx.databinding.ObservableBoolean;
import app.brand.details.SearchViewModel;
import app.delegate.TripUtils;
import app.ui.model.CapacityStateHolder;
import app.installment.UiHelpers;

public final class SearchInfoBinding extends SearchInfoBaseBinding implements ViewClickListener {

    /**
     * Fifteen binding slots; the include registered in the static block is placed in one of them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sIdToIndex;

    /**
     * Bits 0 to 9 and 11 track one observable each, 0x1000 means a new view model and 0x2000 means
     * a full invalidation.
     */
    public long dirtyFlags;
    /**
     * Both listeners call back into onItemClick, which routes either click to the view model.
     */
    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes with the same lifecycle owner as this one.
        this.capacityBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object mChangedObject) {
        // localFieldId is the slot passed to updateRegistration, so case n marks the bit for the
        // observable registered in slot n; returning true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onChangeField0(fieldId);
            case 1:
                return this.onChangeField1(fieldId);
            case 2:
                return this.onChangeField2(fieldId);
            case 3:
                return this.onChangeField3(fieldId);
            case 4:
                return this.onChangeField4(fieldId);
            case 5:
                return this.onChangeField5(fieldId);
            case 6:
                return this.onChangeField6(fieldId);
            case 7:
                return this.onChangeField7(fieldId);
            case 8:
                return this.onChangeField8(fieldId);
            case 9:
                return this.onChangeField9(fieldId);
            case 10:
                return this.onChangeField10(fieldId);
            case 11:
                // Slot 11 holds the subtitle field and maps to bit 0x800.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(Object obj) {
        setViewModel((SearchViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
        synchronized (this) {
            // Bit 0x1000 is in every value mask in executeBindings, so a new view model re-reads
            // and re-registers all observables, but click listeners are only set again on a full
            // invalidation.
            this.dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public final boolean onChangeField2(int i) {
        // Only a change notified with field id 0, which ObservableBoolean and ObservableField send
        // on set, marks the slot dirty.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField1(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField0(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField9(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField3(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField6(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField7(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField8(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int i) {
        // Ids 1 and 2 both call onSearchTapped; any other id is ignored, and a null view model
        // makes either click a no-op.
        if (i != 1) {
            if (i != 2) {
                return;
            }
            SearchViewModel searchViewModel = this.viewModel;
            if (searchViewModel != null) {
                searchViewModel.onSearchTapped();
            }
        } else {
            SearchViewModel searchViewModel = this.viewModel;
            if (searchViewModel != null) {
                searchViewModel.onSearchTapped();
            }
        }
    }

    public final boolean onChangeField4(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField5(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeField10(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        CharSequence charSequence;
        CharSequence charSequence2;
        CapacityStateHolder capacityStateHolder;
        boolean z;
        String str2;
        String str3;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        boolean z6;
        boolean z7;
        // Snapshot and clear under the lock; changes that arrive during the pass set fresh bits
        // for the next one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel searchViewModel = this.viewModel;
        // 15359 covers bits 0 to 9, 0x800, 0x1000 and 0x2000; every setter below is gated by a
        // subset of it, so when the mask misses, only the include is flushed.
        if ((15359 & j) != 0) {
            if ((12289 & j) != 0) {
                ObservableBoolean observableFlag = searchViewModel != null ? searchViewModel.getCanContinue() : null;
                // Registering in slot 0 routes later changes to onChangeField0; a null observable
                // from a null model clears the slot, and the value defaults to false.
                updateRegistration(0, observableFlag);
                z4 = observableFlag != null ? observableFlag.get() : false;
            } else {
                z4 = false;
            }
            if ((12290 & j) != 0) {
                ObservableBoolean observableBoolean = searchViewModel != null ? searchViewModel.isLoadingMore() : null;
                updateRegistration(1, observableBoolean);
                z5 = observableBoolean != null ? observableBoolean.get() : false;
            } else {
                z5 = false;
            }
            if ((12292 & j) != 0) {
                ObservableBoolean observableBoolean2 = searchViewModel != null ? searchViewModel.isCartVisible() : null;
                updateRegistration(2, observableBoolean2);
                // The container is shown only while the cart flag is false; a missing model also
                // yields true here.
                z6 = !(observableBoolean2 != null ? observableBoolean2.get() : false);
            } else {
                z6 = false;
            }
            if ((12296 & j) != 0) {
                ObservableBoolean observableFlag2 = searchViewModel != null ? searchViewModel.getCanSubmit() : null;
                updateRegistration(3, observableFlag2);
                z7 = observableFlag2 != null ? observableFlag2.get() : false;
            } else {
                z7 = false;
            }
            if ((12304 & j) != 0) {
                ObservableBoolean observableBoolean3 = searchViewModel != null ? searchViewModel.isExpanded() : null;
                updateRegistration(4, observableBoolean3);
                z3 = observableBoolean3 != null ? observableBoolean3.get() : false;
            } else {
                z3 = false;
            }
            if ((12320 & j) != 0) {
                ObservableField observableField = searchViewModel != null ? searchViewModel.getHeaderText() : null;
                updateRegistration(5, observableField);
                charSequence2 = observableField != null ? (CharSequence) observableField.get() : null;
            } else {
                charSequence2 = null;
            }
            // The capacity model is not observed, so it is read again only on a new view model or
            // a full invalidation (12288 = 0x3000).
            capacityStateHolder = (j & 12288) != 0 && searchViewModel != null ? searchViewModel.getTripRemainingCapacityUiModel() : null;
            if ((12352 & j) != 0) {
                ObservableField observableField2 = searchViewModel != null ? searchViewModel.getTitle() : null;
                updateRegistration(6, observableField2);
                charSequence = observableField2 != null ? (CharSequence) observableField2.get() : null;
            } else {
                charSequence = null;
            }
            if ((12416 & j) != 0) {
                ObservableField observableField3 = searchViewModel != null ? searchViewModel.getPriceSubtitle() : null;
                updateRegistration(7, observableField3);
                str2 = observableField3 != null ? (String) observableField3.get() : null;
            } else {
                str2 = null;
            }
            if ((12544 & j) != 0) {
                ObservableField observableField4 = searchViewModel != null ? searchViewModel.getPriceText() : null;
                updateRegistration(8, observableField4);
                str3 = observableField4 != null ? (String) observableField4.get() : null;
            } else {
                str3 = null;
            }
            if ((j & 12800) != 0) {
                ObservableBoolean observableFlag3 = searchViewModel != null ? searchViewModel.getDepartureEnabled() : null;
                updateRegistration(9, observableFlag3);
                z2 = observableFlag3 != null ? observableFlag3.get() : false;
            } else {
                z2 = false;
            }
            // 14336 = 0x3800: the subtitle bit plus the two shared bits.
            if ((j & 14336) != 0) {
                ObservableField observableField5 = searchViewModel != null ? searchViewModel.getSubtitle() : null;
                updateRegistration(11, observableField5);
                str = observableField5 != null ? (String) observableField5.get() : null;
            } else {
                str = null;
            }
            // The loading flag is carried in z because the else branch below must also give it a
            // value.
            z = z5;
        } else {
            z = false;
            str = null;
            str2 = null;
            charSequence = null;
            charSequence2 = null;
            capacityStateHolder = null;
            str3 = null;
            z2 = false;
            z3 = false;
            z4 = false;
            z5 = false;
            z6 = false;
            z7 = false;
        }
        // Click listeners are attached only on full invalidation, which the constructor triggers
        // once.
        if ((j & 8192) != 0) {
            this.primaryButton.setOnClickListener(this.firstClickListener);
            this.secondaryButton.setOnClickListener(this.secondClickListener);
        }
        if ((j & 12289) != 0) {
            UiHelpers.setVisibleOrGone(this.primaryButton, z4);
        }
        // Content descriptions are set only from API level 4 on, where View.setContentDescription
        // exists.
        if ((j & 12416) != 0 && ViewDataBinding.SDK_INT >= 4) {
            this.titleView.setContentDescription(str2);
        }
        if ((j & 12544) != 0) {
            // The title view shows the price text while its content description carries the price
            // subtitle.
            TripUtils.setTextIfChanged(this.titleView, (CharSequence) str3);
        }
        if ((j & 12304) != 0) {
            UiHelpers.setVisibleOrGone(this.titleView, z3);
        }
        if ((j & 12800) != 0) {
            UiHelpers.setVisibleOrGone(this.subtitleView, z2);
        }
        if ((j & 14336) != 0 && ViewDataBinding.SDK_INT >= 4) {
            this.captionView.setContentDescription(str);
        }
        if ((j & 12352) != 0) {
            // The caption shows the model's title text and, above, uses the subtitle as its
            // content description.
            TripUtils.setTextIfChanged(this.captionView, charSequence);
        }
        if ((j & 12292) != 0) {
            UiHelpers.setVisibleOrGone(this.containerLayout, z6);
        }
        if ((j & 12296) != 0) {
            UiHelpers.setVisibleOrGone(this.secondaryButton, z7);
        }
        if ((j & 12320) != 0) {
            // The capacity text view shows the header text, and its visibility follows the loading
            // flag.
            TripUtils.setTextIfChanged(this.capacityView, charSequence2);
        }
        if ((j & 12290) != 0) {
            UiHelpers.setVisibleOrGone(this.capacityView, z);
        }
        if ((j & 12288) != 0) {
            this.capacityBinding.setModel(capacityStateHolder);
        }
        // Runs on every pass, even when no bit here was dirty, so the include's own pending
        // changes are applied in the same frame.
        this.capacityBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the include counts.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.capacityBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8192 = 0x2000 passes every mask, so the next pass rebinds everything and attaches
            // the click listeners.
            this.dirtyFlags = 8192L;
        }
        this.capacityBinding.invalidateAll();
        requestRebind();
    }

    static {
        String[] includes = new String[]{"trip_remaining_capacity_view"};
        // The capacity layout is included inside the view at index 1 (contentLayout), and its
        // binding lands in slot 9, which the constructor casts to IconsBindingImpl.
        sIncludes.setIncludes(1, new int[]{9}, new int[]{LayoutResources.trip_remaining_capacity_view}, includes);
        sIdToIndex = new SparseIntArray();
        // Ids without layout tags get slots 10 to 14; only slot 10, the recycler view, is passed
        // on to a field.
        sIdToIndex.put(IdResources.vsibs_recycler, 10);
        sIdToIndex.put(IdResources.vsibs_barrier_2, 11);
        sIdToIndex.put(IdResources.vsibs_barrier_bottomsection, 12);
        sIdToIndex.put(IdResources.vsibs_divider, 13);
        sIdToIndex.put(IdResources.vsibs_bottom_barrier, 14);
    }

    public SearchInfoBinding(View root) {
        this(root, mapBindings(root, 15, sIncludes, sIdToIndex));
    }

    // Receives the views resolved from the layout by mapBindings.
    private SearchInfoBinding(View root, Object[] bindings) {
        // Slots 1 to 8 and 10 are the tagged views and the recycler view, and slot 9 is the
        // included binding; the order here follows the base constructor's parameters.
        super(null, root, (MaterialButton)bindings[7], (TextView)bindings[2], (ConstraintLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[4], (ConstraintLayout)bindings[3], (RecyclerView)bindings[10], (MaterialButton)bindings[8], (TextView)bindings[6], (IconsBindingImpl)bindings[9]);
        // -1 marks every bit pending until invalidateAll below replaces the flags with 0x2000.
        this.dirtyFlags = -1;
        ((LinearLayout)bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to find each view.
        this.primaryButton.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.containerLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.capacityView.setTag(null);
        ViewDataBinding viewDataBinding = this.capacityBinding;
        if (viewDataBinding != null) {
            // Makes this binding the container of the include, so the include's rebinds are driven
            // from this binding.
            viewDataBinding.containingBinding = this;
        }
        setRootTag(root);
        this.firstClickListener = new ClickListener(1, 4, this);
        this.secondClickListener = new ClickListener(2, 4, this);
        invalidateAll();
    }
}
