/*
 * Binds a checkout step card to a CheckoutStepViewModel: the content description, title text and
 * visibility, subtitle visibility, status text and visibility, action button label, and a loading
 * flag that shows the progress indicator and hides the container. Observable changes arrive
 * through onFieldChange, which maps each registered observable slot to one bit in mDirtyFlags.
 * setViewModel and invalidateAll each set one higher bit. executeBindings takes and clears the
 * flags under the lock, then rereads and reregisters only the observables whose own bit, the view
 * model bit or the full-rebind bit is set, and writes only those views. Clicks on the action
 * button and on the container both reach onClick, which calls the view model's onActionClicked
 * with false.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import callback.ClickHandler;
import callback.ClickListener;
import de.braberio.checkout.ui.view.CheckoutStepHeaderView;
import app.cart6.Id;
import app.installment.UiHelpers;
import app.progress.ButtonProgressViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import step.CheckoutStepViewModel;

public final class CheckoutStepBinding extends ButtonProgressBaseBinding implements ClickHandler {

    /**
     * Maps the header's view id to slot 8, so mapBindings places that view at index 8 of the array
     * it fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit set of pending rebind work. Bits 0x1 to 0x100 are observable slots 0 to 8, 0x200 (512)
     * is a new view model and 0x400 (1024) is a full rebind. Every access is under
     * synchronized(this). The starting -1 is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout contentLayout;

    public final ClickListener primaryClickListener;

    public final ClickListener secondaryClickListener;

    static {
        sViewsWithIds.put(Id.vpc_card_header, 8);
    }

    public CheckoutStepBinding(View view) {
        // mapBindings walks the view tree into a 9-slot array, and the private constructor casts
        // each slot to its view type.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 9, null, sViewsWithIds));
    }

    private CheckoutStepBinding(View view, Object[] objs) {
        // Passes slots 3, 6, 7, 2, 5 and 1 to the base class, which exposes them as the fields
        // whose tags are cleared below. Slot 0 is the root card.
        super(null, view, (Button) objs[3], (TextView) objs[6], (TextView) objs[7], (LinearLayout) objs[2], (TextView) objs[5], (CircularProgressIndicator) objs[1]);
        // The header has no bound state; its slot is only type-checked.
        final CheckoutStepHeaderView header = (CheckoutStepHeaderView) objs[8];
        ((MaterialCardView) objs[0]).setTag(null);
        this.contentLayout = (LinearLayout) objs[4];
        // Tags are cleared after mapping so no view keeps the tag mapBindings used to locate it.
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.statusText.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(view);
        // Both listeners report back to this binding, and onClick treats ids 1 and 2 the same way.
        this.primaryClickListener = new ClickListener(2, 0, this);
        this.secondaryClickListener = new ClickListener(1, 0, this);
        // This runs after the listeners are created, so the first pass, which sees bit 0x400,
        // attaches non-null listeners.
        invalidateAll();
    }

    /**
     * The first argument is the slot index an observable was registered under in executeBindings.
     * Each case casts the object only to check its type, then sets that slot's bit; slot 8 is
     * handled inline with bit 0x100. Only field id 0 marks a change. A true return makes the
     * framework schedule a rebind, and an unknown slot returns false.
     */
    @Override
    public final boolean onFieldChange(int n, int fieldId, Object object) {
        boolean b = false;
        switch (n) {
            case 0: {
                final androidx.databinding.ObservableField observableField = (androidx.databinding.ObservableField) object;
                return onTitleChanged(fieldId);
            }
            case 1: {
                final androidx.databinding.ObservableBoolean observableBoolean = (androidx.databinding.ObservableBoolean) object;
                return onLabelChanged(fieldId);
            }
            case 2: {
                final androidx.databinding.ObservableBoolean observableBoolean2 = (androidx.databinding.ObservableBoolean) object;
                return onEnabledChanged(fieldId);
            }
            case 3: {
                final androidx.databinding.ObservableBoolean observableBoolean3 = (androidx.databinding.ObservableBoolean) object;
                return onVisibleChanged(fieldId);
            }
            case 4: {
                final androidx.databinding.ObservableField observableField2 = (androidx.databinding.ObservableField) object;
                return onPriceChanged(fieldId);
            }
            case 5: {
                final androidx.databinding.ObservableBoolean observableBoolean4 = (androidx.databinding.ObservableBoolean) object;
                return onAmountChanged(fieldId);
            }
            case 6: {
                final androidx.databinding.ObservableField observableField3 = (androidx.databinding.ObservableField) object;
                return onIconChanged(fieldId);
            }
            case 7: {
                final androidx.databinding.ObservableInt intObservable = (androidx.databinding.ObservableInt) object;
                return onSubtitleChanged(fieldId);
            }
            case 8: {
                final androidx.databinding.ObservableBoolean observableBoolean5 = (androidx.databinding.ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                        b = true;
                    }
                }
                return b;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(Object o) {
        // An object that is not a CheckoutStepViewModel throws ClassCastException here. A null
        // passes the cast and clears the model.
        setViewModel((CheckoutStepViewModel) o);
        return true;
    }

    /**
     * Stores the model in the base class's data field and sets bit 0x200. That bit is part of
     * every read mask in executeBindings, so the next pass rereads and reregisters all nine slots
     * against the new model. A null model makes each value fall back to null, false or 0.
     */
    @Override
    public final void setViewModel(ButtonProgressViewModel data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot 0 is registered to the view model's contentDescription field and maps to bit 0x1. Any
     * other field id returns false.
     */
    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is registered to actionButtonValue and maps to bit 0x80.
     */
    public final boolean onSubtitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is registered to the title field and maps to bit 0x10.
     */
    public final boolean onPriceChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered to titleVisible and maps to bit 0x2.
     */
    public final boolean onLabelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is registered to subtitleVisible and maps to bit 0x20.
     */
    public final boolean onAmountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered to the loading field and maps to bit 0x4, which drives the progress
     * indicator.
     */
    public final boolean onEnabledChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is also registered to the loading field and maps to bit 0x8, which drives the
     * container.
     */
    public final boolean onVisibleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is registered to the status field and maps to bit 0x40.
     */
    public final boolean onIconChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The model is read at click time, so a click before a model is set, or after it is cleared,
     * does nothing. Any id other than 1 or 2 falls through the switch with no effect.
     */
    @Override
    public final void onClick(View view, int n) {
        final CheckoutStepViewModel data;
        switch (n) {
            case 1:
            case 2:
                data = (CheckoutStepViewModel) this.data;
                if (data != null) {
                    data.onActionClicked(false);
                }
        }
    }

    /**
     * The flags are copied and zeroed inside the lock, so changes that arrive during the pass set
     * fresh bits for the next one. A value is read only when its mask matches. Otherwise it keeps
     * a default that is never applied, because the apply step uses the same mask. Example: flags
     * 0x1 from a description change match only 0x601, so only the content description is reread
     * and set.
     */
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CheckoutStepViewModel data = (CheckoutStepViewModel) this.data;
        String contentDescription;
        boolean titleVisible;
        boolean loading;
        String title;
        boolean subtitleVisible;
        String status;
        boolean statusVisible;
        boolean containerVisible;
        int actionButtonValue;
        // Each dirty bit marks one observable of the view model (or the view model itself) as changed.
        if ((0x7FFL & mDirtyFlags) != 0L) {
            if ((mDirtyFlags & 0x601L) != 0L) {
                androidx.databinding.ObservableField<String> descriptionField;
                if (data != null) {
                    descriptionField = data.contentDescription;
                } else {
                    descriptionField = null;
                }
                // Registering under slot 0 moves the listener from any earlier observable to this
                // one, or drops it when the field is null, so later changes reach onFieldChange
                // case 0.
                updateRegistration(0, descriptionField);
                if (descriptionField != null) {
                    contentDescription = descriptionField.get();
                } else {
                    contentDescription = null;
                }
            } else {
                contentDescription = null;
            }
            if ((mDirtyFlags & 0x602L) != 0L) {
                androidx.databinding.ObservableBoolean titleVisibleField;
                if (data != null) {
                    titleVisibleField = data.titleVisible;
                } else {
                    titleVisibleField = null;
                }
                updateRegistration(1, titleVisibleField);
                if (titleVisibleField != null) {
                    titleVisible = titleVisibleField.get();
                } else {
                    titleVisible = false;
                }
            } else {
                titleVisible = false;
            }
            if ((mDirtyFlags & 0x604L) != 0L) {
                androidx.databinding.ObservableBoolean loadingField;
                if (data != null) {
                    loadingField = data.loading;
                } else {
                    loadingField = null;
                }
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((mDirtyFlags & 0x608L) != 0L) {
                androidx.databinding.ObservableBoolean loadingField;
                if (data != null) {
                    loadingField = data.loading;
                } else {
                    loadingField = null;
                }
                // Slot 3 registers the same loading field as slot 2. One loading change therefore
                // sets both 0x4 and 0x8 and updates the progress indicator and the container
                // together.
                updateRegistration(3, loadingField);
                // The container shows only while not loading. Loading true gives false, and a
                // missing field counts as not loading, so with no model the container shows.
                containerVisible = !(loadingField != null ? loadingField.get() : false);
            } else {
                containerVisible = false;
            }
            if ((mDirtyFlags & 0x610L) != 0L) {
                androidx.databinding.ObservableField titleField;
                if (data != null) {
                    titleField = data.title;
                } else {
                    titleField = null;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((mDirtyFlags & 0x620L) != 0L) {
                androidx.databinding.ObservableBoolean subtitleVisibleField;
                if (data != null) {
                    subtitleVisibleField = data.subtitleVisible;
                } else {
                    subtitleVisibleField = null;
                }
                updateRegistration(5, subtitleVisibleField);
                if (subtitleVisibleField != null) {
                    subtitleVisible = subtitleVisibleField.get();
                } else {
                    subtitleVisible = false;
                }
            } else {
                subtitleVisible = false;
            }
            if ((mDirtyFlags & 0x640L) != 0L) {
                androidx.databinding.ObservableField statusField;
                if (data != null) {
                    statusField = data.status;
                } else {
                    statusField = null;
                }
                updateRegistration(6, statusField);
                if (statusField != null) {
                    status = (String) statusField.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            if ((mDirtyFlags & 0x680L) != 0L) {
                androidx.databinding.ObservableInt actionButtonField;
                if (data != null) {
                    actionButtonField = data.actionButtonValue;
                } else {
                    actionButtonField = null;
                }
                updateRegistration(7, actionButtonField);
                if (actionButtonField != null) {
                    actionButtonValue = actionButtonField.get();
                } else {
                    actionButtonValue = 0;
                }
            } else {
                actionButtonValue = 0;
            }
            if ((mDirtyFlags & 0x700L) != 0L) {
                androidx.databinding.ObservableBoolean statusVisibleField;
                if (data != null) {
                    statusVisibleField = data.statusVisible;
                } else {
                    statusVisibleField = null;
                }
                updateRegistration(8, statusVisibleField);
                if (statusVisibleField != null) {
                    statusVisible = statusVisibleField.get();
                } else {
                    statusVisible = false;
                }
            } else {
                statusVisible = false;
            }
        } else {
            // These are defaults only: no apply step below runs when no bit in 0x7FF is set.
            statusVisible = false;
            contentDescription = null;
            actionButtonValue = 0;
            titleVisible = false;
            loading = false;
            title = null;
            subtitleVisible = false;
            status = null;
            containerVisible = false;
        }
        // The call sits behind the API-level check, and a null value clears the description.
        if ((mDirtyFlags & 0x601L) != 0L && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.contentLayout.setContentDescription(contentDescription);
        }
        // Listeners are attached only on a full rebind (0x400), which the constructor's
        // invalidateAll guarantees for the first pass.
        if ((mDirtyFlags & 0x400L) != 0L) {
            this.actionButton.setOnClickListener(primaryClickListener);
            this.container.setOnClickListener(secondaryClickListener);
        }
        if ((mDirtyFlags & 0x680L) != 0L) {
            // The value is the string resource of the button's label; 0 leaves the label as it is.
            if (actionButtonValue != 0) {
                this.actionButton.setText(actionButtonValue);
            }
        }
        if ((mDirtyFlags & 0x610L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((mDirtyFlags & 0x602L) != 0L) {
            UiHelpers.setVisibleOrGone(this.titleText, titleVisible);
        }
        if ((mDirtyFlags & 0x620L) != 0L) {
            UiHelpers.setVisibleOrGone(this.subtitleText, subtitleVisible);
        }
        if ((mDirtyFlags & 0x608L) != 0L) {
            UiHelpers.setVisibleOrGone(this.container, containerVisible);
        }
        if ((mDirtyFlags & 0x640L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        if ((mDirtyFlags & 0x700L) != 0L) {
            UiHelpers.setVisibleOrGone(this.statusText, statusVisible);
        }
        if ((mDirtyFlags & 0x604L) != 0L) {
            UiHelpers.setVisibleOrGone(this.progressIndicator, loading);
        }
    }

    /**
     * Returns true while any bit, including the full-rebind bit, waits for executeBindings to
     * clear it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns 0x400 rather than ORing it, so pending observable bits are dropped. Nothing is lost,
     * because 0x400 is in every mask and the next pass rereads everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        super.requestRebind();
    }
}
