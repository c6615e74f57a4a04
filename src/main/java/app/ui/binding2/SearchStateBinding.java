/*
 * Drives the visibility of a search results layout's views and included layouts from a
 * SearchResultsViewModel's observable flags. The public constructor maps the layout into 13 slots
 * once; the private one passes eleven of them to ProgressTabsBinding, keeps two more views of its
 * own, makes this binding the container of four included bindings and ends with invalidateAll().
 * setViewModel and the registered observables OR bits into mDirtyFlags under the lock.
 * executeBindings() takes and clears them, re-reads only matching sources, re-registers each under
 * its local field id and then runs the four includes' pending bindings.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import app.resource.ids.LayoutResourceIds;
import app.resource.ids.StringResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.search.results.empty.EmptyStateUiModel;
import frametext.FrameTextModel;
import app.user.data.PlatformFeeBanner;
import app.ui.widgets2.IncludeBindingBase;
import app.resources3.LayoutResources;
import androidx.databinding.ObservableBoolean;
import app.search.results.SearchResultsViewModel;
import app.installment.UiHelpers;

/**
 * Binding for the search state layout. Each bit in mDirtyFlags stands for one source: bits 1 to
 * 1024 follow local field ids 0 to 10 in G, 2048 is setViewModel and 4096 is a full rebind from
 * invalidateAll(). m() re-reads only the sources whose bits are set.
 * Bit 8192 follows local field id 11.
 */
public final class SearchStateBinding extends ProgressTabsBinding {
    /**
     * 13 is the slot count and must equal the count passed to ViewDataBinding.mapBindings in the
     * constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(13);

    /**
     * The constructor ends with invalidateAll(), which replaces this -1 with 4096.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slots 6 and 7: in any pass that matches 0x3800, lottieView gets notLoading and
     * progressIndicator2 gets isLoading, so the two receive opposite values.
     */
    public final LottieAnimationView lottieView;
    public final CircularProgressIndicator progressIndicator2;

    static {
        String[] layoutNames = {"search_fee_banner", "dialog_progress_loader", "search_no_results", "search_connection_error"};
        // Slots 9 to 12 get these four layouts in array order. The constructor casts slot 9 to
        // TransportationTypeBinding, 10 to IncludeBindingBase, 11 to RecyclerSheetBaseBinding and 12
        // to FrameTextBinding, so both lists must change together.
        INCLUDES.setIncludes(0, new int[]{9, 10, 11, 12},
                new int[]{LayoutResources.search_fee_banner, LayoutResourceIds.dialog_progress_loader,
                        LayoutResources.search_no_results, LayoutResources.search_connection_error}, layoutNames);
    }

    /**
     * No extra view-id table is given, unlike CartBinding; all 13 slots come from this one call.
     */
    public SearchStateBinding(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(rootView, 13, INCLUDES, null));
    }

    // Receives the views mapped once from the layout so they can be handed to the base constructor.
    private SearchStateBinding(View rootView, Object[] bindings) {
        // Slots 4, 8, 0, 10, 12, 9, 5, 1, 11, 3 and 2 go to the base in its parameter order; slots
        // 6 and 7 are kept below.
        super(null, rootView, (View) bindings[4], (Space) bindings[8], (ConstraintLayout) bindings[0],
                (IncludeBindingBase) bindings[10], (FrameTextBinding) bindings[12],
                (TransportationTypeBinding) bindings[9], (FrameLayout) bindings[5],
                (CircularProgressIndicator) bindings[1], (RecyclerSheetBaseBinding) bindings[11],
                (RecyclerView) bindings[3], (TabLayout) bindings[2]);
        // setTag(null) clears the binding tags on the directly driven views, while each included
        // binding instead gets this binding as its container.
        this.placeholderView.setTag(null);
        this.spacerView.setTag(null);
        this.contentLayout.setTag(null);
        ViewDataBinding sectionBinding = this.sectionView;
        if (sectionBinding != null) {
            sectionBinding.containingBinding = this;
        }
        ViewDataBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            headerBinding.containingBinding = this;
        }
        ViewDataBinding tabsBinding = this.tabsBinding;
        if (tabsBinding != null) {
            tabsBinding.containingBinding = this;
        }
        this.contentFrame.setTag(null);
        this.progressIndicator.setTag(null);
        ViewDataBinding listHeaderBinding = this.listHeaderBinding;
        if (listHeaderBinding != null) {
            listHeaderBinding.containingBinding = this;
        }
        this.itemsList.setTag(null);
        this.tabLayout.setTag(null);
        this.lottieView = (LottieAnimationView) bindings[6];
        this.lottieView.setTag(null);
        this.progressIndicator2 = (CircularProgressIndicator) bindings[7];
        this.progressIndicator2.setTag(null);
        setRootTag(rootView);
        // invalidateAll() goes last because it reaches the included bindings and marks a full rebind, so every
        // field above must already be assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4096 is in every mask of executeBindings(), so the next pass re-reads and reapplies
            // everything; assigning instead of OR-ing drops earlier bits, which that pass covers
            // anyway.
            mDirtyFlags = 4096L;
        }
        // The four includes are reset before requestRebind(), so the executePendingBindings()
        // calls at the end of the pass run their full rebinds.
        this.tabsBinding.invalidateAll();
        this.sectionView.invalidateAll();
        this.listHeaderBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked under the lock, then each include in the same order that
        // executeBindings() runs them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.tabsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sectionView.hasPendingBindings()) {
            return true;
        }
        if (this.listHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all four included bindings so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.tabsBinding.setLifecycleOwner(lifecycleOwner);
        this.sectionView.setLifecycleOwner(lifecycleOwner);
        this.listHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A change on local field id n sets bit 1 << n (id 11 sets 8192), and only fieldId 0 counts; any other fieldId
     * returns false and sets nothing. Each cast runs first, so an object of the wrong type throws
     * ClassCastException before any bit changes. Example: id 5 sets bit 32, which in m() only the
     * masks 0x3de6 and 0x1820 test.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Ids 0, 3, 4 and 9 are included bindings (bits 1, 8, 16, 512); ids 1, 2, 5 to 8, 10 and
        // 11 are model observables that executeBindings() registers under the same ids.
        switch (localFieldId) {
            case 0: {
                FrameTextBinding frameTextBinding = (FrameTextBinding) object;
                return onChangeFieldTitle(fieldId);
            }
            case 1: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeFieldError(fieldId);
            }
            case 2: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeFieldProgress(fieldId);
            }
            case 3: {
                IncludeBindingBase includeBindingBase = (IncludeBindingBase) object;
                return onChangeFieldTotal(fieldId);
            }
            case 4: {
                TransportationTypeBinding transportationTypeBinding = (TransportationTypeBinding) object;
                return onChangeFieldBanner(fieldId);
            }
            case 5: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeFieldEmpty(fieldId);
            }
            case 6: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeFieldLoading(fieldId);
            }
            case 7: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeFieldRetry(fieldId);
            }
            case 8: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeFieldResults(fieldId);
            }
            case 9: {
                RecyclerSheetBaseBinding expandableTextBinding = (RecyclerSheetBaseBinding) object;
                return onChangeFieldFooter(fieldId);
            }
            case 10: {
                ObservableField observableField = (ObservableField) object;
                // Id 10 is the empty-state field: among the update masks only 0x1c00 tests bit
                // 1024, and it re-reads the field and passes it to the list header binding.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024;
                        changed = true;
                    }
                }
                return changed;
            }
            case 11: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                // Id 11 is the isLoading flag registered in executeBindings(); its bit 8192 lies
                // only in 0x3800 among the update masks.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8192;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    public final boolean onChangeFieldTotal(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeFieldTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeFieldBanner(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeFieldFooter(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 256 comes from the filter-button flag (local id 8) and, through 0x1900, is passed to
     * setVisibleOrGone for spacerView.
     */
    public final boolean onChangeFieldResults(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 2 comes from the progress flag (local id 1) and, through 0x1802, is passed to
     * setVisibleOrGone for progressIndicator.
     */
    public final boolean onChangeFieldError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 64 comes from the error state's visible flag (local id 6) and, through 0x1840, is passed
     * to setVisibleOrGone for the header binding's root.
     */
    public final boolean onChangeFieldLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 32 comes from the empty-state flag (local id 5) and, through 0x1820, is passed to
     * setVisibleOrGone for both placeholderView and contentFrame.
     */
    public final boolean onChangeFieldEmpty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 4 comes from the result-list flag (local id 2) and, through 0x1804, is passed to
     * setVisibleOrGone for itemsList.
     */
    public final boolean onChangeFieldProgress(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 128 comes from the loading-more flag (local id 7) and, through 0x1880, is passed to
     * setVisibleOrGone for tabLayout.
     */
    public final boolean onChangeFieldRetry(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public final boolean setVariable(Object object) {
        // Returns false for any object; the model only arrives through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(SearchResultsViewModel searchResultsDataViewModel) {
        this.viewModel = searchResultsDataViewModel;
        synchronized (this) {
            // 2048 is in every mask of executeBindings(), so a new model refreshes every view and
            // re-registers every observable.
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        // Taking and clearing the flags in one locked step lets a change during this pass set
        // fresh bits for the next one.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once; a setViewModel during the pass marks bit 2048 again for the next pass.
        SearchResultsViewModel searchResultsDataViewModel2 = this.viewModel;
        // With no model every flag stays false and the three references null, so a full pass
        // passes false to every setVisibleOrGone call except lottieView's and hands null to the
        // includes.
        PlatformFeeBanner platformFeeBanner = null;
        FrameTextModel sortOrder = null;
        EmptyStateUiModel errorState = null;
        boolean isLoading = false;
        boolean notLoading = false;
        boolean showLoading = false;
        boolean showItems = false;
        boolean showEmpty = false;
        boolean showError = false;
        boolean isLoadingMore = false;
        boolean showFilters = false;
        // 0x3de6 is the union of the masks below: bits 2, 4, 32, 64, 128, 256, 1024, 2048, 4096
        // and 8192. Bits 1, 8, 16 and 512 are in no mask, so a change in an included binding only
        // reaches the n() calls at the end.
        if ((j2 & 0x3de6L) != 0) {
            // banner and the error block are not registered for changes. They are read again only
            // on a new model, a full rebind or a change of isLoading (local field id 11, bit 8192).
            if ((j2 & 0x3800L) != 0) {
                ObservableBoolean observableLoading = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.isLoading() : null;
                // Re-registering under id 11 replaces the loading flag of any earlier model.
                updateRegistration(11, observableLoading);
                if (searchResultsDataViewModel2 != null) {
                    platformFeeBanner = searchResultsDataViewModel2.getBanner();
                    // The connection error block: the view model's error state as the frame's model.
                    sortOrder = new FrameTextModel(StringResources.error_connection, searchResultsDataViewModel2.getErrorState().isVisible(), searchResultsDataViewModel2.getErrorState().getOnRetry());
                    isLoading = observableLoading.get();
                }
                // Example: isLoading true passes false for lottieView and true for
                // progressIndicator2; a null model leaves isLoading false, so the values flip.
                notLoading = !isLoading;
            }
            if ((j2 & 0x1802L) != 0) {
                ObservableBoolean observableFlag = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.isProgressVisible() : null;
                updateRegistration(1, observableFlag);
                showLoading = observableFlag != null ? observableFlag.get() : false;
            }
            if ((j2 & 0x1804L) != 0) {
                ObservableBoolean observableFlag2 = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.isResultListVisible() : null;
                updateRegistration(2, observableFlag2);
                showItems = observableFlag2 != null ? observableFlag2.get() : false;
            }
            if ((j2 & 0x1820L) != 0) {
                ObservableBoolean observableFlag3 = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.getEmptyStateVisible() : null;
                updateRegistration(5, observableFlag3);
                showEmpty = observableFlag3 != null ? observableFlag3.get() : false;
            }
            if ((j2 & 0x1840L) != 0) {
                // The error state's visible flag is registered here as local id 6, and the same
                // flag also feeds the frame model built above.
                ObservableBoolean observableBoolean = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.getErrorState().isVisible() : null;
                updateRegistration(6, observableBoolean);
                showError = observableBoolean != null ? observableBoolean.get() : false;
            }
            if ((j2 & 0x1880L) != 0) {
                ObservableBoolean observableBoolean2 = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.isLoadingMoreVisible() : null;
                updateRegistration(7, observableBoolean2);
                isLoadingMore = observableBoolean2 != null ? observableBoolean2.get() : false;
            }
            if ((j2 & 0x1900L) != 0) {
                ObservableBoolean observableBoolean3 = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.isFilterButtonVisible() : null;
                updateRegistration(8, observableBoolean3);
                if (observableBoolean3 != null) {
                    showFilters = observableBoolean3.get();
                }
            }
            if ((j2 & 0x1c00L) != 0) {
                ObservableField<Object> observableErrorState = searchResultsDataViewModel2 != null ? searchResultsDataViewModel2.getEmptyState() : null;
                updateRegistration(10, observableErrorState);
                if (observableErrorState != null) {
                    // The field's value is cast to EmptyStateUiModel, so a value of another type
                    // throws ClassCastException.
                    errorState = (EmptyStateUiModel) observableErrorState.get();
                }
            }
        }
        if ((j2 & 0x1820L) != 0) {
            UiHelpers.setVisibleOrGone(this.placeholderView, showEmpty);
            UiHelpers.setVisibleOrGone(this.contentFrame, showEmpty);
        }
        if ((j2 & 0x1900L) != 0) {
            UiHelpers.setVisibleOrGone(this.spacerView, showFilters);
        }
        if ((j2 & 0x1840L) != 0) {
            UiHelpers.setVisibleOrGone(this.headerBinding.getRoot(), showError);
        }
        if ((j2 & 0x3800L) != 0) {
            // A new FrameTextModel is built on each pass that matches 0x3800 and handed to the
            // header binding.
            this.headerBinding.setViewModel(sortOrder);
            this.tabsBinding.setItem(platformFeeBanner);
            UiHelpers.setVisibleOrGone(this.lottieView, notLoading);
            UiHelpers.setVisibleOrGone(this.progressIndicator2, isLoading);
        }
        if ((j2 & 0x1802L) != 0) {
            UiHelpers.setVisibleOrGone(this.progressIndicator, showLoading);
        }
        // listHeaderBinding is declared as RecyclerSheetBaseBinding and cast to
        // SearchNoResultsBinding here, so it must be that subclass whenever bit 1024, 2048 or 4096
        // is set.
        if ((j2 & 0x1c00L) != 0) {
            ((SearchNoResultsBinding) this.listHeaderBinding).setEmptyState(errorState);
        }
        if ((j2 & 0x1804L) != 0) {
            UiHelpers.setVisibleOrGone(this.itemsList, showItems);
        }
        if ((j2 & 0x1880L) != 0) {
            UiHelpers.setVisibleOrGone(this.tabLayout, isLoadingMore);
        }
        this.tabsBinding.executePendingBindings();
        this.sectionView.executePendingBindings();
        this.listHeaderBinding.executePendingBindings();
        this.headerBinding.executePendingBindings();
    }
}
