/*
 * Binds a soft update card to SoftUpdateViewModel: the card's visibility follows the model's
 * isVisible flag, and both buttons report clicks through onItemClick. Changes set bits in
 * mDirtyFlags under the object's lock, and requestRebind schedules executeBindings, which reads,
 * clears and acts on those bits. Download posts a DownloadRequested event, while cancel records
 * the dismissal in preferences. Both then hide the card and log a tracking event.
 */
package app.softupdate;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.google.android.material.card.MaterialCardView;

import de.braberio.storage.entity.configuration.LocalSoftUpdateDismissed;

import callback.ClickListener;
import app.event.ConsumableEvent;
import app.installment.UiHelpers;
import app.listener2.ViewClickListener;
import app.checkout4.OperatorBinding;
import app.prefs.CurrencyPreference;
import app.ui.UpdateDialogIds;
import app.viewmodel.DownloadRequested;
import app.viewmodel.SoftUpdateViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class SoftUpdateBindingImpl extends SoftUpdateBinding implements ViewClickListener {

    public static final SparseIntArray sViewsWithIds;
    public final MaterialCardView cardView;
    public final ClickListener downloadListener;
    public final ClickListener cancelListener;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only these three views get binding indexes 3 to 5 by id; indexes 0 to 2 hold the card
        // and the two buttons used below.
        sparseIntArray.put(UpdateDialogIds.vsu_title, 3);
        sparseIntArray.put(UpdateDialogIds.vsu_subtitle, 4);
        sparseIntArray.put(UpdateDialogIds.vsu_soft_update_logo, 5);
    }

    public SoftUpdateBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared with the superclass constructor.
    private SoftUpdateBindingImpl(View view, Object[] os) {
        // Index 2 is the cancel button and index 1 is the download button, matching the superclass
        // parameter order.
        super(null, view, (Button) os[2], (Button) os[1]);
        // This value is temporary, because invalidateAll() at the end of the constructor overwrites it with 4.
        this.mDirtyFlags = -1;
        MaterialCardView materialCardView = (MaterialCardView) os[0];
        this.cardView = materialCardView;
        materialCardView.setTag(null);
        this.cancelButton.setTag(null);
        this.downloadButton.setTag(null);
        setRootTag(view);
        // The ids 1 and 2 passed here are the values onItemClick switches on to tell download from
        // cancel.
        this.downloadListener = new ClickListener(this, 1);
        this.cancelListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, int fieldId, Object obj) {
        boolean handled = true;
        // Only local field 0 is tracked, which is the isVisible ObservableBoolean registered in
        // executeBindings; a change with field id 0 sets dirty bit 1 so the next pass refreshes
        // visibility.
        if (i != 0) {
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return handled;
        }
        handled = false;
        return handled;
    }

    @Override
    public final boolean setVariable(Object obj) {
        setViewModel((SoftUpdateViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(SoftUpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model as replaced, so the next executeBindings re-reads
            // isVisible from the new model.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int i) {
        if (i != 1) {
            if (i == 2) {
                SoftUpdateViewModel cancelViewModel = this.viewModel;
                if (cancelViewModel != null) {
                    OperatorBinding operatorBinding = cancelViewModel.getDismissUseCase().getStore();
                    long currentTimeMillis = System.currentTimeMillis();
                    CurrencyPreference currencyPreference = operatorBinding.operator.getDismissedSoftUpdatePreference();
                    // An existing record keeps its version code and gains one dismissal, so a
                    // count of 2 becomes 3; when nothing is stored, the first record starts with a
                    // count of 1.
                    if (currencyPreference.isSet()) {
                        LocalSoftUpdateDismissed localSoftUpdateDismissed = (LocalSoftUpdateDismissed) currencyPreference.get();
                        currencyPreference.set(new LocalSoftUpdateDismissed(currentTimeMillis, localSoftUpdateDismissed.getNumberOfTimesDismissed() + 1, localSoftUpdateDismissed.getVersionCode()));
                    } else {
                        currencyPreference.set(new LocalSoftUpdateDismissed(currentTimeMillis, 1, 9480));
                    }
                    cancelViewModel.isVisible().set(false);
                    cancelViewModel.getTracker().track("soft", "cancel");
                    return;
                }
                return;
            }
            return;
        }
        SoftUpdateViewModel downloadViewModel = this.viewModel;
        if (downloadViewModel != null) {
            // The download is not started here; a DownloadRequested event is posted to the model's
            // events for an observer to act on.
            downloadViewModel.getEvents().setValue(new ConsumableEvent(DownloadRequested.INSTANCE));
            downloadViewModel.isVisible().set(false);
            downloadViewModel.getTracker().track("soft", "download");
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SoftUpdateViewModel viewModel = this.viewModel;
        // Bits 1, 2 and 4 each affect visibility, so any of them re-registers isVisible and
        // updates the card; for example, flags of 2 after setViewModel give 2 & 7 = 2.
        long visibilityFlags = dirtyFlags & 7;
        boolean visible = false;
        if (visibilityFlags != 0) {
            ObservableBoolean observableBoolean = viewModel != null ? viewModel.isVisible() : null;
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                visible = observableBoolean.get();
            }
        }
        if (visibilityFlags != 0) {
            UiHelpers.setVisibleOrGone(this.cardView, visible);
        }
        // Click listeners are attached only on a full invalidation (bit 4), as the constructor
        // triggers; setViewModel alone does not reattach them.
        if ((dirtyFlags & 4) != 0) {
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.downloadButton.setOnClickListener(this.downloadListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing leaves only bit 4 set, which executeBindings still
            // treats as needing both visibility and listener updates.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
