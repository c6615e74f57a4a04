package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.IdResources;
import app.search.results.empty.EmptyStateUiModel;
import nearby.NearbyConnectionsViewModel;

/**
 * The binding of search_no_results (the search results screen's empty state: next-date card,
 * nearby-cities card and action button). Its views are found by id; NearbyConnectionsViewModel
 * holds no field the layout reads, so setViewModel only stores the model.
 */
public final class SearchNoResultsBinding extends RecyclerSheetBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    /** The empty state's title (tag binding_9 in snr_container). */
    public final TextView mEmptyTitle;

    static {
        sViewsWithIds.put(IdResources.snr_action_button, 1);
        sViewsWithIds.put(IdResources.snr_next_date_card, 2);
        sViewsWithIds.put(IdResources.snr_nearby_cities_card, 3);
        sViewsWithIds.put(IdResources.snr_nearby_cities_results, 4);
        sViewsWithIds.put(IdResources.snr_next_date_title, 5);
        sViewsWithIds.put(IdResources.snr_container, 6);
        sViewsWithIds.put(IdResources.snr_next_date_value, 7);
        sViewsWithIds.put(IdResources.snr_nearby_cities_title, 8);
    }

    public SearchNoResultsBinding(View root) {
        this(root, mapBindings(root, 10, null, sViewsWithIds));
    }

    private SearchNoResultsBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        this.mEmptyTitle = (TextView) bindings[9];
        this.mEmptyTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(NearbyConnectionsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Shows what the search results screen holds for a search that found nothing (its emptyState):
     * the title, the action button, the next-date card and the nearby-cities card, each hidden when
     * the model says so. A null model leaves the views as they are.
     */
    public final void setEmptyState(EmptyStateUiModel emptyState) {
        if (emptyState == null) {
            return;
        }
        mEmptyTitle.setText(emptyState.getTitle());
        mButton.setVisibility(emptyState.getShowAction() ? View.VISIBLE : View.GONE);
        mButton.setText(emptyState.getActionText());
        mButton.setOnClickListener(emptyState.getOnAction() == null ? null : v -> emptyState.getOnAction().invoke());
        mHeader.setVisibility(emptyState.getShowAvailableDate() ? View.VISIBLE : View.GONE);
        mTitle.setText(emptyState.getAvailableDateLabel());
        mSubtitle.setText(emptyState.getAvailableDateText());
        mHeader.setOnClickListener(emptyState.getOnAvailableDateClick() == null ? null : v -> emptyState.getOnAvailableDateClick().invoke());
        mFooter.setVisibility(emptyState.getShowAlternatives() ? View.VISIBLE : View.GONE);
        mEmpty.setText(emptyState.getAlternativesTitle());
        mList.setAdapter(emptyState.getAlternativesAdapter());
    }

    @Override
    public final boolean setVariable(Object variable) {
        setViewModel((NearbyConnectionsViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
