/*
 * Binds a DonationViewModel to a row with an icon, title, switch and container, and feeds user
 * input back into the model. The switch's checked state is two-way through switchListener, and a
 * click anywhere on the container flips donationSelected through onClick. Each observed field of
 * the model owns a dirty bit, and executeBindings applies only the views whose bits are set. The
 * click and switch listeners are attached only on a full rebind. The row has no included bindings,
 * so pending-state checks look at its own bits alone.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickHandler;
import callback.ClickListener;
import app.cart6.Id;
import app.factory.DonationViewModel;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.installment.UiHelpers;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowBinding extends AbstractSwitchRowBinding implements ClickHandler {
    /**
     * Three more views are found by id into slots 4 to 6. Slots 0 to 3 hold the container, title,
     * icon and switch.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /** The switch's two-way checked state: a toggle writes the switch's state into the item's donationSelected. */
    public final InverseBindingListener switchListener = () -> {
        DonationViewModel item = this.mItem;
        if (item != null) {
            item.getDonationSelected().set(this.switchView.isChecked());
        }
    };
    /**
     * Every bit stays set until the constructor's invalidateAll replaces it with 0x80.
     * executeBindings reads and clears it under this object's lock.
     */
    public long mDirtyFlags = -1L;
    /**
     * Forwards clicks on the container to onClick. It is attached in executeBindings on the
     * full-rebind pass.
     */
    public final ClickListener mboundView2;

    static {
        viewIds.put(Id.ved_icon, 4);
        viewIds.put(Id.ved_title, 5);
        viewIds.put(Id.ved_description, 6);
    }

    public SwitchRowBinding(View root) {
        // Seven slots and no included layouts.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 7, null, viewIds));
    }

    private SwitchRowBinding(View root, Object[] bindings) {
        // Slot order is container 0, title 1, icon 2, switch 3, while the base constructor takes
        // icon, container, switch, title in that order.
        super(null, root
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (SwitchMaterial) bindings[3]
            , (TextView) bindings[1]
            );
        TextView description = (TextView) bindings[6];
        ImageView icon = (ImageView) bindings[4];
        TextView titleText = (TextView) bindings[5];
        this.donationIcon.setTag(null);
        this.container.setTag(null);
        this.switchView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        mboundView2 = new ClickListener(1, 0, this);
        // The full-rebind bit makes the first pass attach the listeners and read every field.
        invalidateAll();
    }

    /**
     * Slot to bit: 0, title as accessibility text, 0x1; 1, donationAdded, 0x2; 2,
     * donationSelected, 0x4; 3, loadingState, 0x8; 4, visible, 0x10; 5, title, 0x20. Only fieldId
     * 0 marks a bit. Slots 0 and 5 both register getTitle, so a title change sets 0x1 and 0x20 and
     * refreshes both the content description and the text.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                androidx.databinding.ObservableField accessibilityText = (androidx.databinding.ObservableField) object;
                return onChangeAccessibilityText(fieldId);
            case 1 :
                androidx.databinding.ObservableBoolean donationAdded = (androidx.databinding.ObservableBoolean) object;
                return onChangeIconState(fieldId);
            case 2 :
                androidx.databinding.ObservableBoolean donationSelected = (androidx.databinding.ObservableBoolean) object;
                return onChangeSwitchState(fieldId);
            case 3 :
                androidx.databinding.ObservableBoolean loadingState = (androidx.databinding.ObservableBoolean) object;
                return onChangeEnabledState(fieldId);
            case 4 :
                androidx.databinding.ObservableBoolean visible = (androidx.databinding.ObservableBoolean) object;
                return onChangeVisibleState(fieldId);
            case 5 :
                androidx.databinding.ObservableField titleState = (androidx.databinding.ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Any variable is taken as the donation model, and the call always reports it as handled.
     */
    @Override
    public final boolean setVariable(Object variable) {
        setDonationViewModel((DonationViewModel) variable);
        return true;
    }

    /**
     * Marks 0x40 so every field of the new model is re-read and re-registered on the next pass,
     * then schedules that pass.
     */
    @Override
    public final void setDonationViewModel(DonationViewModel DVM) {
        this.mItem = DVM;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * All five handlers share one rule: only fieldId 0 sets the slot's bit, inside the lock, and
     * other ids return false.
     */
    public final boolean onChangeAccessibilityText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIconState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSwitchState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeVisibleState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeEnabledState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    // Toggles the selection when the row is clicked
    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // With no model, a click changes nothing. Flipping donationSelected fires slot 2, whose
        // bit 0x4 then re-checks the switch on the next pass.
        DonationViewModel item = mItem;
        if (item != null) {
            androidx.databinding.ObservableBoolean itemDonationSelected = item.getDonationSelected();
            itemDonationSelected.set(!itemDonationSelected.get());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Bits are swapped out under the lock, so a change during binding sets new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DonationViewModel item = this.mItem;
        boolean donationSelectedGet;
        boolean visibleGet;
        String titleStateGet;
        boolean enabled;
        boolean donationAdded;
        String accessibilityTextStateGet;

        // 0x1..0x20 mark the observed fields, 0x40 the item itself, 0x80 a full rebind
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 matches a full rebind (0x80), a new item (0x40) or the title observed in slot
            // 0.
            if ((dirtyFlags & 0xc1L) != 0L) {
                // The row is read out by its title, the model's one text.
                androidx.databinding.ObservableField<String> accessibilityTextState;
                if (item != null) {
                    accessibilityTextState = item.getTitle();
                } else {
                    accessibilityTextState = null;
                }
                updateRegistration(0, accessibilityTextState);
                if (accessibilityTextState != null) {
                    accessibilityTextStateGet = accessibilityTextState.get();
                } else {
                    accessibilityTextStateGet = null;
                }
            } else {
                accessibilityTextStateGet = null;
            }
            // 0xc2 covers donationAdded in slot 1, which decides whether the icon shows. An absent
            // model or flag counts as false.
            if ((dirtyFlags & 0xc2L) != 0L) {
                androidx.databinding.ObservableBoolean donationAddedState;
                if (item != null) {
                    donationAddedState = item.getDonationAdded();
                } else {
                    donationAddedState = null;
                }
                updateRegistration(1, donationAddedState);
                if (donationAddedState != null) {
                    donationAdded = donationAddedState.get();
                } else {
                    donationAdded = false;
                }
            } else {
                donationAdded = false;
            }
            // 0xc4 covers donationSelected in slot 2, which drives the switch's checked state.
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.databinding.ObservableBoolean donationAddedDonationSelected;
                if (item != null) {
                    donationAddedDonationSelected = item.getDonationSelected();
                } else {
                    donationAddedDonationSelected = null;
                }
                updateRegistration(2, donationAddedDonationSelected);
                if (donationAddedDonationSelected != null) {
                    donationSelectedGet = donationAddedDonationSelected.get();
                } else {
                    donationSelectedGet = false;
                }
            } else {
                donationSelectedGet = false;
            }
            // 0xc8 covers the loading state, which disables the switch. Loading true gives enabled
            // false; a missing model or flag reads as not loading, so enabled is true.
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.databinding.ObservableBoolean loadingState;
                if (item != null) {
                    loadingState = item.getLoadingState();
                } else {
                    loadingState = null;
                }
                updateRegistration(3, loadingState);
                enabled = !(loadingState != null ? loadingState.get() : false);
            } else {
                // This false is never applied, because the setEnabled call needs the same 0xc8
                // bits.
                enabled = false;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                androidx.databinding.ObservableBoolean visibleState;
                if (item != null) {
                    visibleState = item.getVisible();
                } else {
                    visibleState = null;
                }
                updateRegistration(4, visibleState);
                if (visibleState != null) {
                    visibleGet = visibleState.get();
                } else {
                    visibleGet = false;
                }
            } else {
                visibleGet = false;
            }
            // 0xe0 covers the title in slot 5, the same getTitle field that slot 0 watches, and
            // feeds the title text.
            if ((dirtyFlags & 0xe0L) != 0L) {
                androidx.databinding.ObservableField titleState;
                if (item != null) {
                    titleState = item.getTitle();
                } else {
                    titleState = null;
                }
                updateRegistration(5, titleState);
                if (titleState != null) {
                    titleStateGet = (String) titleState.get();
                } else {
                    titleStateGet = null;
                }
            } else {
                titleStateGet = null;
            }
        } else {
            // Reached only when no bit is set, and every guarded update below then fails its mask
            // as well.
            enabled = false;
            titleStateGet = null;
            donationAdded = false;
            accessibilityTextStateGet = null;
            donationSelectedGet = false;
            visibleGet = false;
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            UiHelpers.setVisibleOrGone(this.donationIcon, donationAdded);
        }
        // The container's content description follows the title; it is skipped when SDK_INT is
        // below 4.
        if ((dirtyFlags & 0xc1L) != 0L && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.container.setContentDescription(accessibilityTextStateGet);
        }
        // Listeners are attached only on a full rebind (0x80), so a new item alone keeps them.
        // Both read mItem at event time and act on whichever model is current.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.container.setOnClickListener(mboundView2);
            CompoundButtonBindingAdapter.setListeners(this.switchView, switchListener);
        }
        // Visibility of the whole row follows the visible flag, and a missing model or flag counts
        // as false.
        if ((dirtyFlags & 0xd0L) != 0L) {
            UiHelpers.setVisibleOrGone(this.container, visibleGet);
        }
        // CompoundButtonBindingAdapter.setChecked only changes the switch when the state differs.
        // The value switchListener just wrote back therefore does not toggle it again.
        if ((dirtyFlags & 0xc4L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, donationSelectedGet);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.switchView.setEnabled(enabled);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleStateGet);
        }
    }

    /**
     * Only this binding's own bits count, because the row has no child bindings to ask.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // 128 is 0x80, the full-rebind bit present in every mask of executeBindings.
        synchronized(this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }
}
