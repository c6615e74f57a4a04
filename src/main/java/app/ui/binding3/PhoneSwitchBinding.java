/*
 * Binds an SMS reservation row to a SmsReservationViewModel: a switch, a badge and an included
 * phone-number layout. Each observable change reaches onFieldChange, which sets a dirty bit and
 * returns true; setViewModel and invalidateAll set their own bits and call requestRebind.
 * executeBindings then takes and clears all bits under the lock and re-reads and re-registers only
 * the observables whose bit, or the new-model or setup bit, is set. It updates the matching views
 * and then flushes the included binding. A click on the root layout flips smsEnabledFlag, which in
 * turn re-checks the switch.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.switchmaterial.SwitchMaterial;

import callback.ClickHandler;
import callback.ClickListener;
import app.cart6.Id;
import app.cart6.Layout2;
import app.factory.DerivedCondition;
import app.factory.SmsReservationViewModel;
import app.installment.UiHelpers;
import app.postbooking.RebindCallback;
import consent6.PhoneInputState;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Bits: 0x1 is the included phone binding, 0x2 enabledCondition, 0x4 smsEnabledFlag, 0x8
 * countryVisible, 0x10 a new view model, and 0x20 the setup bit from invalidateAll().
 */
public final class PhoneSwitchBinding extends SwitchBaseBinding implements ClickHandler {
  /**
   * Seven binding slots; setIncludes tells mapBindings that the root view, slot 0, contains the
   * view_phone_number layout, whose binding lands in slot 3.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  public static final SparseIntArray sViewsWithIds;

  static {
    String[] layouts = {"view_phone_number"};
    sIncludes.setIncludes(0, new int[]{3}, new int[]{Layout2.view_phone_number}, layouts);
    // Views with these ids go to slots 4 to 6; the constructor keeps no field for them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Id.ves_icon, 4);
    sViewsWithIds.put(Id.ves_title, 5);
    sViewsWithIds.put(Id.ves_description, 6);
  }

  /**
   * Given to the switch as its checked-state change listener during the setup pass; the 14 is
   * passed through as it stands.
   */
  public final RebindCallback innerListener = new RebindCallback(14, this);
  /**
   * All bits are set at first, but invalidateAll() in the constructor overwrites this with 0x20
   * before any pass.
   */
  public long mDirtyFlags = -1L;
  public final ImageView badge;
  public final ClickListener mCallback4;

  public PhoneSwitchBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 7, sIncludes, sViewsWithIds));
  }

  private PhoneSwitchBinding(View root, Object[] bindings) {
    super(null, root
        , (ConstraintLayout) bindings[0]
        , (PhoneInputBinding) bindings[3]
        , (SwitchMaterial) bindings[2]
        );
    this.badge = (ImageView) bindings[1];
    // The tags only place views in slots during mapBindings, so they are cleared once mapping is
    // done.
    this.badge.setTag(null);
    this.rootLayout.setTag(null);
    // Linking back means a rebind request from the phone layout is passed up to this binding.
    ViewDataBinding includedBinding = this.phoneNumberBinding;
    if (includedBinding != null) {
      // the included layout's binding is contained by this one
      includedBinding.containingBinding = this;
    }
    this.toggle.setTag(null);
    setRootTag(root);
    mCallback4 = new ClickListener(1, 0, this);
    // Must come after the included binding is assigned, because invalidateAll() calls
    // phoneNumberBinding.invalidateAll().
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Slot n sets bit 1 << n, and only when fieldId is 0; any other fieldId or slot returns false.
    // executeBindings registers slots 1 to 3.
    switch (localFieldId) {
        case 0 :
            return onPhoneNumberBinding(fieldId);
        case 1 :
            return onSwitchChanged(fieldId);
        case 2 :
            return onPhoneChanged(fieldId);
        case 3 :
            if (fieldId == 0) {
              synchronized(this) {
                mDirtyFlags |= 0x8L;
              }
              return true;
            }
            return false;
        default :
            return false;
    }
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included phone binding observes with the same owner as this one.
    phoneNumberBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(Object variable) {
    // Any variable is cast to the view model, so a value of another type throws ClassCastException
    // before true is returned.
    setViewModel((SmsReservationViewModel) variable);
    return true;
  }

  @Override
  public final void setViewModel(SmsReservationViewModel viewModel) {
    this.data = viewModel;
    synchronized(this) {
      // Because 0x10 sits in every read mask, the next pass re-reads and re-registers all of the
      // new model's fields.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  public final boolean onSwitchChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onPhoneChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onPhoneNumberBinding(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    final SmsReservationViewModel viewModel = data;
    if (viewModel != null) {
      // read viewModel.smsEnabledFlag
      final ObservableBoolean viewModelSmsEnabledFlag = viewModel.getSmsEnabledFlag();
      // Flipping the flag notifies slot 2, which sets 0x4; the next pass re-reads the flag and
      // re-checks the switch, so false becomes true and the switch turns on.
      viewModelSmsEnabledFlag.set(!viewModelSmsEnabledFlag.get());
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Zeroing the bits under the lock the change handlers use means a change that arrives mid-pass
    // sets a fresh bit for the following pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    SmsReservationViewModel viewModel = data;
    // These defaults apply when the model is null: the badge and phone container go gone, the
    // switch is unchecked and the phone binding receives null.
    PhoneInputState viewModelPhoneNumberUi = null;
    boolean viewModelSmsEnabledFlagGet = false;
    boolean viewModelCountryVisibleGet = false;
    boolean viewModelEnabledConditionGet = false;

    if ((dirtyFlags & 0x3eL) != 0L) {
        // phoneNumberUi has no P slot and only the 0x30 bits gate it. It is re-read only on a new
        // view model or invalidateAll().
        if ((dirtyFlags & 0x30L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.phoneNumberUi
                    viewModelPhoneNumberUi = viewModel.getPhoneNumberUi();
                }
        }
        if ((dirtyFlags & 0x32L) != 0L) {
                DerivedCondition viewModelEnabledCondition = null;
                if (viewModel != null) {
                    // read viewModel.enabledCondition
                    viewModelEnabledCondition = viewModel.getEnabledCondition();
                }
                // Moves the slot 1 listener to the current observable; with a null model the slot
                // is registered with null, so the old observable stops notifying.
                updateRegistration(1, viewModelEnabledCondition);
                if (viewModelEnabledCondition != null) {
                    viewModelEnabledConditionGet = viewModelEnabledCondition.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0L) {
                ObservableBoolean viewModelSmsEnabledFlag = null;
                if (viewModel != null) {
                    // read viewModel.smsEnabledFlag
                    viewModelSmsEnabledFlag = viewModel.getSmsEnabledFlag();
                }
                updateRegistration(2, viewModelSmsEnabledFlag);
                if (viewModelSmsEnabledFlag != null) {
                    viewModelSmsEnabledFlagGet = viewModelSmsEnabledFlag.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0L) {
                ObservableBoolean viewModelCountryVisible = null;
                if (viewModel != null) {
                    // read viewModel.countryVisible
                    viewModelCountryVisible = viewModel.getCountryVisible();
                }
                updateRegistration(3, viewModelCountryVisible);
                if (viewModelCountryVisible != null) {
                    viewModelCountryVisibleGet = viewModelCountryVisible.get();
                }
        }
    }
    if ((dirtyFlags & 0x32L) != 0L) {
        // Example: a change to enabledCondition sets 0x2, which matches 0x32 but not 0x30, 0x34 or
        // 0x38, so only the badge visibility is refreshed.
        UiHelpers.setVisibleOrGone(this.badge, viewModelEnabledConditionGet);
    }
    // Setup gated only by the invalidateAll() bit: the click listener, the label-for link and the toggle
    // listener.
    if ((dirtyFlags & 0x20L) != 0L) {
        this.rootLayout.setOnClickListener(mCallback4);
        UiHelpers.setLabelForById(this.phoneNumberBinding.container, Id.ves_phone_container);
        CompoundButtonBindingAdapter.setListeners(this.toggle, null, this.innerListener);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
        UiHelpers.setVisibleOrGone(this.phoneNumberBinding.container, viewModelCountryVisibleGet);
    }
    if ((dirtyFlags & 0x30L) != 0L) {
        this.phoneNumberBinding.setViewModel(viewModelPhoneNumberUi);
    }
    if ((dirtyFlags & 0x34L) != 0L) {
        CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelSmsEnabledFlagGet);
    }
    // Runs on every pass, whatever bits were set, so the phone layout's pending changes are
    // flushed along with this binding's.
    phoneNumberBinding.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Also reports pending work when only the included binding has some, since executeBindings
    // flushes that binding too.
    if (phoneNumberBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of or-ing; 0x20 is in every mask, so the full pass covers any bits
        // dropped here.
        mDirtyFlags = 0x20L;
    }
    phoneNumberBinding.invalidateAll();
    requestRebind();
  }
}
