/*
 * Keeps a cart layout in step with a SearchResultsCartViewModel through dirty bits. The public
 * constructor maps the layout into eight slots once, and the private one hands them to
 * CartBaseBinding, makes this binding the container of its three included bindings and ends with
 * invalidateAll(). setViewModel and the registered observables OR bits into mDirtyFlags under the
 * binding's lock. executeBindings() then takes and clears those bits, re-reads only the sources
 * whose masks match, and re-registers them through updateRegistration so later changes come back
 * through onFieldChange. A click handled by onItemClick asks the model to emit its loading state.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import app.cart4.CartSummaryViewModel;
import app.cart.databinding.CartItemListBindingBase;
import callback.ClickListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.ui.click.ViewClickListener;
import app.resources3.IdResources;
import app.resources3.LayoutResources;
import app.searchcart.CartTextSupplier;
import app.searchcart.SearchResultsCartViewModel;
import app.installment.UiHelpers;

/**
 * Bits 1 to 32 follow local field ids 0 to 5 in onFieldChange, 64 is setViewModel and 128 is a full rebind
 * from invalidateAll().
 */
public final class CartBinding extends CartBaseBinding implements ViewClickListener {
    /**
     * 8 covers slots 0 to 7 and must equal the count passed to ViewDataBinding.mapBindings.
     */
    public static final IncludedLayouts VIEW_IDS = new IncludedLayouts(8);
    /**
     * Maps two plain view ids to slots 6 and 7 so mapBindings fills them alongside the includes;
     * the private constructor reads both slots into locals.
     */
    public static final SparseIntArray VIEW_IDS_EXTRA;
    public final NestedScrollView resultsScroll;
    /**
     * Built with this binding as its ViewClickListener; executeBindings() attaches it to titleText
     * only when bit 128 is set.
     */
    public final ClickListener clickListener;
    /**
     * Pending-change bits; after construction every read and write happens inside synchronized
     * (this).
     */
    public long mDirtyFlags;

    static {
        // The three includes are registered on slot 1, which the constructor casts to the root
        // ConstraintLayout, and land in slots 3, 4 and 5 in array order; those slots are cast to
        // LoadingStateBinding, CartItemListBindingBase and CartTimerItemBinding, so the layout
        // arrays and the casts must change together.
        VIEW_IDS.setIncludes(1, new int[]{3, 4, 5}, new int[]{LayoutResources.view_collapsed_cart, app.cart4.LayoutResources.view_cart_search_results, LayoutResources.view_expanded_cart_footer}, new String[]{"view_collapsed_cart", "view_cart_search_results", "view_expanded_cart_footer"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS_EXTRA = sparseIntArray;
        VIEW_IDS_EXTRA.put(IdResources.fsrc_shadow, 6);
        VIEW_IDS_EXTRA.put(IdResources.fsrc_under_header_barrier, 7);
    }

    /**
     * Maps the view tree once, with VIEW_IDS for the includes and VIEW_IDS_EXTRA for plain ids,
     * and passes the 8-slot array on.
     */
    public CartBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 8, VIEW_IDS, VIEW_IDS_EXTRA));
    }

    // Receives the views mapped once from the layout so they can be handed to the base constructor.
    private CartBinding(View view, Object[] bindings) {
        // Slots 4 (header), 1 (root layout), 5 (content), 3 (action section) and 2 (title) go to
        // the base; slot 0 becomes resultsScroll below and slots 6 and 7 are only read into
        // locals.
        super(null, view, (CartItemListBindingBase) bindings[4], (ConstraintLayout) bindings[1], (CartTimerItemBinding) bindings[5], (LoadingStateBinding) bindings[3], (TextView) bindings[2]);
        View shadowView = (View) bindings[6];
        Barrier underHeaderBarrier = (Barrier) bindings[7];
        // The invalidateAll() call at the end replaces this -1 with 128.
        this.mDirtyFlags = -1;
        ViewDataBinding headerBinding = this.headerContainer;
        if (headerBinding != null) {
            headerBinding.containingBinding = this;
        }
        // setTag(null) clears the binding tags on the views this binding drives directly, while
        // each included binding instead gets this binding as its container.
        this.rootLayout.setTag(null);
        ViewDataBinding contentBinding = this.contentSection;
        if (contentBinding != null) {
            contentBinding.containingBinding = this;
        }
        ViewDataBinding actionBinding = this.actionSection;
        if (actionBinding != null) {
            actionBinding.containingBinding = this;
        }
        this.titleText.setTag(null);
        this.resultsScroll = (NestedScrollView) bindings[0];
        this.resultsScroll.setTag(null);
        setRootTag(view);
        // The listener is assigned before invalidateAll() because the full rebind that it marks is the only
        // pass that attaches it to titleText.
        this.clickListener = new ClickListener(1, 4, this);
        invalidateAll();
    }

    /**
     * Each local field id n maps to bit 1 << n, and only fieldId 0 counts. Example: id 5 sets bit
     * 32, which only the 0xe0 and 0xe6 masks in executeBindings() test.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean z = true;
        // Ids 0, 3 and 4 are the header, action and content includes (bits 1, 8, 16), and ids 1, 2
        // and 5 are model observables (bits 2, 4, 32). Each cast runs before any bit is set, so an
        // object of the wrong type throws ClassCastException with the flags untouched.
        switch (localFieldId) {
            case 0: {
                CartItemListBindingBase cartItemListBindingBase = (CartItemListBindingBase) object;
                return onChangeFieldHeader(fieldId);
            }
            case 1: {
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onChangeFieldState(fieldId);
            }
            case 2: {
                ObservableField observableField = (ObservableField) object;
                return onChangeFieldAction(fieldId);
            }
            case 3: {
                LoadingStateBinding loadingStateBinding = (LoadingStateBinding) object;
                return onChangeFieldSummary(fieldId);
            }
            case 4: {
                CartTimerItemBinding cartTimerItemBinding = (CartTimerItemBinding) object;
                return onChangeFieldFooter(fieldId);
            }
            // Id 5 is handled inline: z starts true and becomes false for any fieldId other than
            // 0, leaving bit 32 unset.
            case 5:
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                }
                return z;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionSection.setLifecycleOwner(lifecycleOwner);
        this.headerContainer.setLifecycleOwner(lifecycleOwner);
        this.contentSection.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeFieldHeader(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeFieldFooter(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeFieldSummary(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 4 marks the expanded-text supplier; mask 0xc4 re-reads it and resets titleText's content
     * description.
     */
    public final boolean onChangeFieldAction(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final boolean setVariable(Object object) {
        return false;
    }

    /**
     * Bit 2 marks the refreshing flag; mask 0xc2 re-reads it and passes it to setVisibleOrGone for
     * resultsScroll.
     */
    public final boolean onChangeFieldState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 64 is in every mask of executeBindings() except 0x80, so a new model refreshes everything but the
     * click listener.
     */
    @Override
    public final void setViewModel(SearchResultsCartViewModel searchResultsCartViewModel) {
        this.viewModel = searchResultsCartViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        // requestRebind() schedules executeBindings() instead of running it, so bits set before
        // that pass are applied together.
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int position) {
        SearchResultsCartViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            viewModel2.emitLoadingState();
        }
    }

    @Override
    public final void executeBindings() {
        long j2;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once; a setViewModel during the pass sets bit 64 again, so the newer
        // model is applied on the next pass.
        SearchResultsCartViewModel viewModel2 = this.viewModel;
        boolean isRefreshing;
        String contentDescription;
        boolean notLoading;
        CartSummaryViewModel cartSummary;
        boolean isLoading;
        // 0xe6 is the union of bits 2, 4, 32, 64 and 128. Bits 1, 8 and 16 from the included
        // bindings are in no mask here, so they only reach the executePendingBindings() calls at the end.
        if ((j2 & 0xe6L) != 0) {
            if ((j2 & 0xc2L) != 0) {
                ObservableBoolean observableBoolean = viewModel2 != null ? viewModel2.isRefreshing() : null;
                // Registering the current model's flag under local id 1 replaces any earlier
                // registration, so after a model change only the new flag reports to
                // onFieldChange.
                updateRegistration(1, observableBoolean);
                isRefreshing = observableBoolean != null ? observableBoolean.get() : false;
            } else {
                isRefreshing = false;
            }
            // The cart summary is not observed; it is read again only on a new model or a full
            // rebind (0xc0).
            if ((j2 & 0xc0L) != 0 && viewModel2 != null) {
                cartSummary = viewModel2.getCartSync();
            } else {
                cartSummary = null;
            }
            if ((j2 & 0xc4L) != 0) {
                CartTextSupplier cartTextSupplier = viewModel2 != null ? viewModel2.getExpandedText() : null;
                // The first argument equals the local field id onFieldChange uses for this source. Id 2 sets
                // bit 4.
                updateRegistration(2, cartTextSupplier);
                contentDescription = cartTextSupplier != null ? cartTextSupplier.get() : null;
            } else {
                contentDescription = null;
            }
            // Example: with the loading flag true, isLoading is true and notLoading false, so
            // setVisibleOrGone gets true for the action section's root and false for titleText.
            if ((j2 & 0xe0L) != 0) {
                ObservableBoolean observableBoolean2 = viewModel2 != null ? viewModel2.getLoadingFlag() : null;
                updateRegistration(5, observableBoolean2);
                isLoading = observableBoolean2 != null ? observableBoolean2.get() : false;
                notLoading = !isLoading;
            } else {
                isLoading = false;
                notLoading = false;
            }
        } else {
            cartSummary = null;
            contentDescription = null;
            isRefreshing = false;
            isLoading = false;
            notLoading = false;
        }
        if ((j2 & 0xc0L) != 0) {
            // On a new model or full rebind the header gets the cart summary, and the content and
            // action includes both get the same model.
            this.headerContainer.setItem(cartSummary);
            this.contentSection.setViewModel(viewModel2);
            this.actionSection.setViewModel(viewModel2);
        }
        if ((j2 & 0xe0L) != 0) {
            UiHelpers.setVisibleOrGone(this.actionSection.getRoot(), isLoading);
            UiHelpers.setVisibleOrGone(this.titleText, notLoading);
        }
        if ((j2 & 0x80L) != 0) {
            this.titleText.setOnClickListener(this.clickListener);
        }
        // setContentDescription exists from API level 4, so below it the update is skipped.
        if ((j2 & 0xc4L) != 0 && ViewDataBinding.SDK_INT >= 4) {
            this.titleText.setContentDescription(contentDescription);
        }
        if ((j2 & 0xc2L) != 0) {
            UiHelpers.setVisibleOrGone(this.resultsScroll, isRefreshing);
        }
        this.actionSection.executePendingBindings();
        this.headerContainer.executePendingBindings();
        this.contentSection.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionSection.hasPendingBindings()) {
            return true;
        }
        if (this.headerContainer.hasPendingBindings()) {
            return true;
        }
        if (this.contentSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 128, which every mask in executeBindings() includes. Then the three included
     * bindings are reset.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        // The includes are reset before requestRebind(), so the executePendingBindings() calls at
        // the end of the next pass run their full rebinds.
        this.actionSection.invalidateAll();
        this.headerContainer.invalidateAll();
        this.contentSection.invalidateAll();
        requestRebind();
    }
}
