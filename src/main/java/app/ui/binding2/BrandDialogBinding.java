/*
 * Binds a BrandDetailsViewModel to the brand details dialog. Seven observables from the model are
 * watched, and each owns one bit of dirtyFlags. Changes arrive through onFieldChange or
 * setViewModel, which set bits and request a rebind. executeBindings takes and clears the flags
 * under the lock and updates only the views whose bits are set, copying text, image URL and
 * visibility. The close button posts a CLOSE event to the model. The constructor finishes mapping
 * the views before invalidateAll schedules the first pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import branddetails.BrandDetailsEvent;
import app.brand.details.BrandDetailsViewModel;
import app.resources3.IdResources;
import app.accessibility.TextAccessibilityAdapter;
import callback.ClickListener;
import app.ui.click.ViewClickListener;
import app.event.ConsumableEvent;
import image.ImageBindingAdapter;
import app.delegate.TripUtils;
import app.installment.UiHelpers;

import com.google.android.material.divider.MaterialDivider;

import de.braberio.common.ui.view.ErrorView;
import de.braberio.common.ui.view.progress.ProgressView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class BrandDialogBinding extends BrandDialogBaseBinding implements ViewClickListener {

    /**
     * Entries 10 to 12 locate views by id. Slots 0 to 9 are the views whose tags the constructor
     * clears after mapping.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.fbd_header_divider, 10);
        viewIds.put(IdResources.fbd_brand_images, 11);
        viewIds.put(IdResources.fbd_brand_images_disclaimer, 12);
    }

    public final ConstraintLayout headerContainer;
    public final ConstraintLayout brandContainer;
    /**
     * Created once, with this binding as its ViewClickListener. It is attached to closeButton only
     * on a pass that carries the 0x100 bit.
     */
    public final ClickListener clickCallback;

    /**
     * Bits 0x1 to 0x40 follow observable slots 0 to 6, 0x80 marks a new view model, and 0x100
     * marks a full rebind. The constructor's call to invalidateAll replaces the -1 start value
     * with 0x100.
     */
    public long dirtyFlags = -1L;

    public BrandDialogBinding(View view) {
        // mapBindings walks the inflated tree once and returns a 13-slot array, which the private
        // constructor casts into the typed fields.
        this(view, ViewDataBinding.mapBindings(view, 13, null, viewIds));
    }

    private BrandDialogBinding(View view, Object[] views) {
        // The array has 13 entries: index 0 is the root and 1 to 12 are the children. Values in
        // viewIds must stay below 13.
        // Slots: 2 close button, 6 header title, 11 brand images, 5 brand icon, 7 header subtitle,
        // 8 error view, 9 progress, 3 products disclaimer text.
        super(null, view, (ImageButton) views[2], (TextView) views[6], (RecyclerView) views[11], (ImageView) views[5], (TextView) views[7], (ErrorView) views[8], (ProgressView) views[9], (TextView) views[3]);
        // Tags are cleared on the mapped views first, and setRootTag then stores this binding on
        // the root view.
        closeButton.setTag(null);
        title.setTag(null);
        logo.setTag(null);
        subtitle.setTag(null);
        errorView.setTag(null);
        progressView.setTag(null);
        footer.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        headerContainer = (ConstraintLayout) views[1];
        headerContainer.setTag(null);
        brandContainer = (ConstraintLayout) views[4];
        brandContainer.setTag(null);
        setRootTag(view);

        clickCallback = new ClickListener(1, 4, this);

        // Runs last so that the first pass sees every field assigned. It sets 0x100, so the first
        // executeBindings reads all observables and attaches the click listener.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Each localFieldId is the slot given to updateRegistration in executeBindings: 0
        // getLogoUrl, 1 getShowBackButton, 2 getShouldShowBrandDialog, 3 getDescription, 4
        // getShouldShowErrorLayout, 5 getShouldShowProgressBar, 6 getName. Only fieldId 0 sets a
        // bit and returns true. Any other fieldId or slot returns false and leaves the flags
        // untouched.
        switch (localFieldId) {
            case 0:
                final ObservableField observableField0 = (ObservableField) object;
                return onChangeViewModelTitle(fieldId);
            case 1:
                final ObservableBoolean observableField1 = (ObservableBoolean) object;
                return onChangeViewModelVisibility(fieldId);
            case 2:
                final ObservableBoolean observableField2 = (ObservableBoolean) object;
                return onChangeViewModelEnabled(fieldId);
            case 3:
                final ObservableField observableField3 = (ObservableField) object;
                return onChangeViewModelSubtitle(fieldId);
            case 4:
                final ObservableBoolean observableField4 = (ObservableBoolean) object;
                return onChangeViewModelDivider(fieldId);
            case 5:
                final ObservableBoolean observableField5 = (ObservableBoolean) object;
                return onChangeViewModelBadge(fieldId);
            case 6:
                final ObservableField observableField6 = (ObservableField) object;
                // Slot 6 is handled inline rather than through a helper, and sets bit 0x40 for the
                // name field.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean setVariable(Object object) {
        // Returns false for any object and stores nothing, so the view model can be set only
        // through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(BrandDetailsViewModel brandDetailsViewModel) {
        // Bit 0x80 is in every per-field mask (0x181 to 0x1C0), so a new model makes the next pass
        // reread and re-register all seven observables, which moves the listeners off the old
        // model's fields. The click listener is not reattached, because 0x100 stays clear.
        this.viewModel = brandDetailsViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);

        requestRebind();
    }

    /**
     * The helpers each own one bit, following the slot each observable is registered under: Title
     * 0x1 (logo URL), Visibility 0x2 (back button), Enabled 0x4 (brand dialog flag), Subtitle 0x8
     * (description), Divider 0x10 (error layout), Badge 0x20 (progress bar).
     */
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelDivider(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelBadge(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int i) {
        // The field is copied to a local before the null check. With no model set, a click does
        // nothing. Otherwise each click sets a new ConsumableEvent wrapping CLOSE on the events
        // holder.
        BrandDetailsViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.getEvents().setValue(new ConsumableEvent<Object>(BrandDetailsEvent.CLOSE));
        }
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a change that arrives during the
            // pass sets fresh bits for a later pass instead of being cleared unseen.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        boolean enabled = false;
        boolean visible = false;
        boolean gone1 = false;
        boolean gone2 = false;
        String subtitle = null;
        BrandDetailsViewModel viewModel = this.viewModel;
        String title = null;
        boolean gone3 = false;
        boolean badgeVisible = false;
        CharSequence footerStr = null;

        // 0x1FF covers all nine bits, and with none set no observable is read. Example: after only
        // the description changes, the flags are 0x8, so only the 0x188 branches run, and only the
        // footer text is rewritten.
        if ((localDirtyFlags & 0x1FFL) != 0L) {

            if ((localDirtyFlags & 0x181L) != 0L) {
                // updateRegistration also runs when the model is null, passing null for the slot,
                // which drops the listener held on the previous model's field.
                ObservableField observableField = viewModel != null ? viewModel.getLogoUrl() : null;
                updateRegistration(0, observableField);

                if (observableField != null) {
                    title = (String) observableField.get();
                }
            }

            if ((localDirtyFlags & 0x182L) != 0L) {
                ObservableBoolean observableField = viewModel != null ? viewModel.getShowBackButton() : null;
                updateRegistration(1, observableField);

                if (observableField != null) {
                    enabled = observableField.get();
                }
            }

            if ((localDirtyFlags & 0x184L) != 0L) {
                ObservableBoolean observableField = viewModel != null ? viewModel.getShouldShowBrandDialog() : null;
                updateRegistration(2, observableField);

                if (observableField != null) {
                    visible = observableField.get();
                }

                // gone1 is the inverse of the brand dialog flag. When the flag is true,
                // brandContainer is passed true and subtitle false, and the reverse happens when
                // it is false.
                gone1 = !visible;
            }

            if ((localDirtyFlags & 0x188L) != 0L) {
                ObservableField observableField = viewModel != null ? viewModel.getDescription() : null;
                updateRegistration(3, observableField);

                if (observableField != null) {
                    subtitle = (String) observableField.get();
                }
            }

            if ((localDirtyFlags & 0x190L) != 0L) {
                ObservableBoolean observableField = viewModel != null ? viewModel.getShouldShowErrorLayout() : null;
                updateRegistration(4, observableField);

                if (observableField != null) {
                    gone3 = observableField.get();
                }

                // gone2 inverts the error layout flag, so errorView receives the flag and
                // headerContainer receives its inverse.
                gone2 = !gone3;
            }

            if ((localDirtyFlags & 0x1A0L) != 0L) {
                ObservableBoolean observableField = viewModel != null ? viewModel.getShouldShowProgressBar() : null;
                updateRegistration(5, observableField);

                if (observableField != null) {
                    badgeVisible = observableField.get();
                }
            }

            if ((localDirtyFlags & 0x1C0L) != 0L) {
                ObservableField observableField = viewModel != null ? viewModel.getName() : null;
                updateRegistration(6, observableField);

                if (observableField != null) {
                    footerStr = (CharSequence) observableField.get();
                }
            }
        }

        // Bit 0x100 marks a full rebind.
        if ((localDirtyFlags & 0x100L) != 0L) {
            // Only invalidateAll sets 0x100, so the listener is attached on the first pass and
            // after each later invalidateAll, but not after model or field changes.
            this.closeButton.setOnClickListener(clickCallback);
        }

        if ((localDirtyFlags & 0x182L) != 0L) {
            // With a null model or a null observable, enabled stays false, and false is what
            // setVisibleOrGone receives for closeButton.
            UiHelpers.setVisibleOrGone(closeButton, enabled);
        }

        if ((localDirtyFlags & 0x1C0L) != 0L) {
            // The title view receives the name observable (bit 0x40), not the value in the local
            // named title.
            TextAccessibilityAdapter.bindText(this.title, footerStr);
        }

        if ((localDirtyFlags & 0x181L) != 0L) {
            // The local named title holds the getLogoUrl value, and it is passed to loadImage on
            // logo even when it is null.
            ImageBindingAdapter.loadImage(logo, title, null);
        }

        if ((localDirtyFlags & 0x184L) != 0L) {
            UiHelpers.setVisibleOrGone(this.subtitle, gone1);
            UiHelpers.setVisibleOrGone(brandContainer, visible);
        }

        if ((localDirtyFlags & 0x190L) != 0L) {
            UiHelpers.setVisibleOrGone(errorView, gone3);
            UiHelpers.setVisibleOrGone(headerContainer, gone2);
        }
        if ((localDirtyFlags & 0x1A0L) != 0L) {
            UiHelpers.setVisibleOrGone(progressView, badgeVisible);
        }

        if ((localDirtyFlags & 0x188L) != 0L) {
            // The footer text comes from getDescription. When there is no model, setTextIfChanged
            // receives null.
            TripUtils.setTextIfChanged(footer, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending work, including the -1 start value and the 0x100 from
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs. 0x100 alone is enough because it sits in every mask, so the
            // next pass rereads all observables and reattaches the click listener.
            dirtyFlags = 0x100L;
        }

        requestRebind();
    }
}
