/*
 * Binds a ReservationContactViewModel to an email input with its layout and an included
 * phone-number section. The email text is two-way: executeBindings pushes the model's email into
 * the field, and a text watcher installed on a full rebind sends edits back through mboundView5.
 * Each observed field (an int state, phone visibility, email text) and the phone binding sets a
 * dirty bit. Those bits select which views the next executeBindings pass touches, and the phone
 * binding is flushed at the end of every pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.cart6.Id;
import app.cart6.Layout2;
import app.delegate.TripUtils;
import app.resource.ids.StringResources;
import consent6.PhoneInputState;
import consent6.ReservationContactViewModel;
import de.braberio.common.ui.view.edittext.FlixTextInputLayout;
import edittextadapters.EditTextBindingAdapters;
import inputlayoutadapters.InputLayoutBindingAdapters;
import app.installment.UiHelpers;

public final class PaymentInfoEmailBinding extends PaymentSubmitBindingBase {
    /**
     * Six slots: the phone layout is included inside the view at slot 0 and bound into slot 3,
     * while header and message are found by id into slots 4 and 5.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIds;
    public androidx.databinding.InverseBindingListener mboundView5;
    /**
     * Pending-update bits, swapped out and cleared by executeBindings under this object's lock.
     * Bit 0x20 asks for a full rebind.
     */
    public long mDirtyFlags;

    static {
        String[] layoutNames = {"view_phone_number"};
        includedLayouts.setIncludes(0, new int[]{3}, new int[]{Layout2.view_phone_number}, layoutNames);
        viewIds = new SparseIntArray();
        viewIds.put(Id.vci_email_header, 4);
        viewIds.put(Id.vci_email_message, 5);
    }

    public PaymentInfoEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            TextInputEditText emailInput,
            FlixTextInputLayout emailLayout,
            TextView outfitButton,
            PhoneInputBinding phoneInputBinding) {
        super(bindingComponent, view, emailInput, emailLayout, outfitButton, phoneInputBinding);
        // The email input's two-way text binding: an edit goes back into the view model's email.
        mboundView5 = () -> {
            // Does nothing while no view model or email state is set, so text typed before
            // setViewModel is not stored anywhere.
            ReservationContactViewModel viewModel = this.mViewModel;
            if (viewModel != null && viewModel.getEmailState() != null) {
                viewModel.getEmailState().set(TripUtils.getTextString(this.emailInput));
            }
        };
    }

    /**
     * Slot 0, an ObservableInt, maps to 0x1; slot 1, the phone binding, to 0x2; slot 2, phone
     * visibility, to 0x4; slot 3, the email field, to 0x8. Only fieldId 0, a change of the whole
     * observable, marks a bit.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                androidx.databinding.ObservableInt emailError = (androidx.databinding.ObservableInt) object;
                return onChangeEmailErrorState(fieldId);
            case 1 :
                PhoneInputBinding phone = (PhoneInputBinding) object;
                return onChangePhoneState(fieldId);
            case 2 :
                androidx.databinding.ObservableBoolean phoneNumberVisible = (androidx.databinding.ObservableBoolean) object;
                return onChangePhoneNumberVisible(fieldId);
            case 3 :
                androidx.databinding.ObservableField email = (androidx.databinding.ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Every variable is taken as the view model, and setVariable always reports it as handled.
     */
    @Override
    public final boolean setVariable(Object variable) {
        setViewModel((ReservationContactViewModel) variable);
        return true;
    }

    /**
     * Marks 0x10 so the next pass re-reads every observable of the new model and moves the
     * listener registrations onto it, then schedules that pass.
     */
    @Override
    public final void setViewModel(ReservationContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * All three handlers share one rule: only fieldId 0 sets their bit, here 0x4, inside the lock,
     * and other ids return false.
     */
    public final boolean onChangePhoneNumberVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeEmailErrorState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePhoneState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits together under the lock keeps a change that arrives during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReservationContactViewModel viewModel = this.mViewModel;
        String viewModelEmailGet = null;
        PhoneInputState viewModelPhoneNumberUiModel;
        boolean viewModelIsPhoneNumberVisibleGet;
        int viewModelEmailErrorGet;

        // 0x1..0x8 mark the observed fields, 0x10 the view model itself, 0x20 a full rebind
        if ((dirtyFlags & 0x3dL) != 0L) {
            // 0x3d is 0x20+0x10+0x8+0x4+0x1. It leaves out 0x2 because a change inside the phone
            // binding alone needs only the Phone.executePendingBindings() call at the end. The phone UI model itself is
            // re-read only for a new view model or a full rebind.
            viewModelPhoneNumberUiModel = (dirtyFlags & 0x30L) != 0L && viewModel != null ? viewModel.getPhoneNumberUiModel() : null;
            // 0x31 covers the int observable in slot 0, which comes from getPhoneNumberState. Its
            // value, or 0 when the model or field is absent, is passed to setErrorRes on the email
            // layout below.
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.databinding.ObservableInt viewModelEmailError;
                if (viewModel != null) {
                    viewModelEmailError = viewModel.getPhoneNumberState();
                } else {
                    viewModelEmailError = null;
                }
                updateRegistration(0, viewModelEmailError);
                if (viewModelEmailError != null) {
                    viewModelEmailErrorGet = viewModelEmailError.get();
                } else {
                    viewModelEmailErrorGet = 0;
                }
            } else {
                viewModelEmailErrorGet = 0;
            }
            // 0x34 covers phone visibility, read from isPhoneNumberVisible and registered in slot
            // 2. A missing model or flag counts as false.
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.databinding.ObservableBoolean viewModelIsPhoneNumberVisible;
                if (viewModel != null) {
                    viewModelIsPhoneNumberVisible = viewModel.isPhoneNumberVisible();
                } else {
                    viewModelIsPhoneNumberVisible = null;
                }
                updateRegistration(2, viewModelIsPhoneNumberVisible);
                if (viewModelIsPhoneNumberVisible != null) {
                    viewModelIsPhoneNumberVisibleGet = viewModelIsPhoneNumberVisible.get();
                } else {
                    viewModelIsPhoneNumberVisibleGet = false;
                }
            } else {
                viewModelIsPhoneNumberVisibleGet = false;
            }
            // 0x38 covers the email text in slot 3. The email stays null when the model or its
            // field is absent, and setText then receives null.
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.databinding.ObservableField viewModelEmailState;
                if (viewModel != null) {
                    viewModelEmailState = viewModel.getEmailState();
                } else {
                    viewModelEmailState = null;
                }
                updateRegistration(3, viewModelEmailState);
                if (viewModelEmailState != null) {
                    viewModelEmailGet = (String) viewModelEmailState.get();
                }
            }
        } else {
            viewModelEmailGet = null;
            viewModelPhoneNumberUiModel = null;
            viewModelEmailErrorGet = 0;
            viewModelIsPhoneNumberVisibleGet = false;
        }
        // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged. The
        // value the watcher just wrote back therefore does not reset the input.
        if ((dirtyFlags & 0x38L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        // Label and text watcher are installed only on a full rebind (0x20), so they are set once
        // per invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextInputEditText emailInput = this.emailInput;
            EditTextBindingAdapters.setLabel(emailInput, emailInput.getResources().getString(StringResources.payment_info_email_hint));
            TripUtils.setTextWatcher(this.emailInput, mboundView5);
        }
        // Re-applied when the int state changes, or on a new model or full rebind.
        if ((dirtyFlags & 0x31L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(this.emailLayout, viewModelEmailErrorGet);
        }
        // Shows or hides the whole phone section through the included binding's container.
        if ((dirtyFlags & 0x34L) != 0L) {
            UiHelpers.setVisibleOrGone(this.Phone.container, viewModelIsPhoneNumberVisibleGet);
        }
        // The phone sub-model is handed over only for 0x30, so a phone-only change (0x2) keeps the
        // binding's current model.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.Phone.setViewModel(viewModelPhoneNumberUiModel);
        }
        // Always flushed, including when only bit 0x2 was set; this is how a change inside the
        // phone binding reaches its views.
        this.Phone.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has bits set or the phone binding has work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.Phone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // 32 is 0x20, the full-rebind bit that every mask above contains. The phone binding is
        // invalidated too, so it redraws when flushed at the end of the pass.
        synchronized(this) {
            mDirtyFlags = 32L;
        }
        this.Phone.invalidateAll();
        requestRebind();
    }
}
