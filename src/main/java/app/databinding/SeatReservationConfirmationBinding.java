package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.ancillary.R;
import app.ui.widgets2.ToolbarBinding;
import de.braberio.ancillary.ui.views.SeatReservationConfirmationView;
import de.braberio.common.ui.view.ErrorView;
import de.braberio.common.ui.view.progress.ProgressView;
import seatreservation2.SeatReservationViewModel2;

/**
 * The seat reservation screen (activity_seat_reservation): the toolbar included in the app bar
 * (slot 8), the tabs and pager of the vehicle layouts, the error and progress views and the
 * confirmation card. The view model's isProgressVisible shows the progress view, isTripLoaded the
 * pager, and while neither is set the error view shows errorMessage; the card's bar shows its
 * seatReservationConfirmationUiModel.
 */
public final class SeatReservationConfirmationBinding extends SeatReservationBinding {
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The toolbar sits in the app bar (slot 1) and its binding takes slot 8.
        includes.setIncludes(1, new String[]{"toolbar"}, new int[]{8}, new int[]{app.common.R.layout.toolbar});
        viewIds.put(R.id.asr_container, 9);
    }

    /**
     * Bits 0-2 mark isProgressVisible, isTripLoaded and errorMessage (local fields 0-2), bit 3 a new
     * view model and bit 4 a full rebind.
     */
    public long dirtyFlags = -1L;

    public SeatReservationConfirmationBinding(DataBindingComponent component, View view, AppBarLayout appBar,
            SeatReservationConfirmationView seatConfirmation, ErrorView errorView, MaterialCardView card,
            ProgressView progressView, ToolbarBinding toolbarBinding, ViewPager2 pager, TabLayout tabs) {
        super(component, view, appBar, seatConfirmation, errorView, card, progressView, toolbarBinding, pager, tabs);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        if (toolbarBinding != null) {
            toolbarBinding.setLifecycleOwner(owner);
        }
    }

    @Override
    public final boolean setVariable(Object variable) {
        if (variable instanceof SeatReservationViewModel2) {
            setViewModel((SeatReservationViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SeatReservationViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SeatReservationViewModel2 viewModel = this.viewModel;
        if ((flags & 0x1fL) != 0L) {
            ObservableBoolean progressVisible = viewModel != null ? viewModel.isProgressVisible() : null;
            ObservableBoolean tripLoaded = viewModel != null ? viewModel.isTripLoaded() : null;
            ObservableField<String> errorMessage = viewModel != null ? viewModel.getErrorMessage() : null;
            updateRegistration(0, progressVisible);
            updateRegistration(1, tripLoaded);
            updateRegistration(2, errorMessage);
            boolean showProgress = progressVisible != null && progressVisible.get();
            boolean showTrip = tripLoaded != null && tripLoaded.get();
            progressView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            pager.setVisibility(showTrip ? View.VISIBLE : View.GONE);
            // Before a view model is set nothing is known yet, so the error stays hidden.
            boolean showError = viewModel != null && !showProgress && !showTrip;
            errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
            if (showError) {
                errorView.setError(errorMessage != null ? errorMessage.get() : null);
            }
        }
        if ((flags & 0x18L) != 0L) {
            // The confirmation bar shows the view model's bar model.
            seatConfirmation.setUiModel(viewModel != null ? viewModel.getSeatReservationConfirmationUiModel() : null);
        }
        if (toolbarBinding != null) {
            executeBindingsOn(toolbarBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return toolbarBinding != null && toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        if (toolbarBinding != null) {
            toolbarBinding.invalidateAll();
        }
        requestRebind();
    }
}
