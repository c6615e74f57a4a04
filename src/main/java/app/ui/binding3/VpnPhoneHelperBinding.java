/*
 * Binds a phone number input row to a PhoneInputState. Five observables on the model feed the
 * root's content description, the icon image, the helper text, the number text and the field's
 * error state. A click on the container hands a country-selection callback to the model's picker
 * launcher. Observable changes set one dirty bit each through onFieldChange, setViewModel sets
 * 0x20 and invalidateAll sets 0x40. executeBindings clears the bits and updates only the views
 * whose masks they hit, attaching listeners only on passes that carry 0x40, which the
 * constructor's final invalidateAll supplies.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import app.factory.AccessibilityTextFlow;
import callback.ClickHandler;
import callback.ClickListener;
import kotlin.jvm.functions.Function1;
import image.ImageBindingAdapter;
import app.dispatch10.MultiCallback;
import app.accessibility.TextAccessibilityAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import app.cart6.Id;
import vt.OnPhoneNumberCountrySelectedReference;
import consent6.PhoneInputState;
import app.delegate.TripUtils;

public final class VpnPhoneHelperBinding extends PhoneInputBinding implements ClickHandler {
  /**
   * Maps view ids to slots 5 to 8 of the bindings array so that mapBindings also captures these
   * views by id; the constructor here reads only slots 0 to 4.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Created once per binding and installed on phoneInput by executeBindings whenever the 0x40 bit
   * is set.
   */
  public final MultiCallback countryClickListener = new MultiCallback(17, this);

  /**
   * Pending-work bits: 0x1 to 0x10 for the five observable slots, 0x20 after setViewModel and 0x40
   * after invalidateAll. The initial -1 is replaced by the constructor's invalidateAll.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  /**
   * Built with this binding as its handler and set on the container during the 0x40 pass.
   */
  public final ClickListener clickListener;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Id.vpn_container, 5);
    sViewsWithIds.put(Id.vpn_drop_down, 6);
    sViewsWithIds.put(Id.vpn_divider, 7);
    sViewsWithIds.put(Id.vpn_phone_helper_text, 8);
  }

  public VpnPhoneHelperBinding(View root0) {
    // Nine slots: indexes 0 to 4 hold the views used below, and 5 to 8 come from the id map.
    this(root0, ViewDataBinding.mapBindings(root0, 9, null, sViewsWithIds));
  }

  private VpnPhoneHelperBinding(View root0, Object[] bindings) {
    super(null, root0, ((ImageView) bindings[1]), ((TextView) bindings[3]),
        ((TextInputEditText) bindings[4]), ((View) bindings[2]) );
    // Index 0 is the root ConstraintLayout. Its tag and those of the four superclass views are
    // cleared once they have been captured.
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    icon.setTag(null);
    helperText.setTag(null);
    phoneInput.setTag(null);
    container.setTag(null);
    setRootTag(root0);
    // Created before invalidateAll so that it exists when executeBindings attaches it to the
    // container.
    clickListener = new ClickListener(1, 0, this);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Slots 0 to 4 match the updateRegistration calls in executeBindings. Only fieldId 0 counts as
    // a change and sets 1 shifted left by the slot; slot 3, for example, sets 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeCanSubmit(fieldId);
      case 1 :
        return onChangeRegionCode(fieldId);
      case 2 :
        return onChangePhoneNumber(fieldId);
      case 3 :
        return onChangeIsdCode(fieldId);
      case 4 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
      default :
        return false;
    }
  }

  @Override
  public final boolean setVariable(Object variable) {
    // Casts any variable to PhoneInputState, so a value of another type throws ClassCastException,
    // while null passes through and clears the model. It always answers true.
    setViewModel((PhoneInputState) variable);
    return true;
  }

  @Override
  public final void setViewModel(PhoneInputState viewModel) {
    this.viewModel = viewModel;
    // 0x20 is part of every data mask (0x61 to 0x70), so a new model re-reads and rebinds all five
    // observables. 0x40 is not set, so listeners are not attached again.
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public final boolean onChangeCanSubmit(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeRegionCode(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeIsdCode(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangePhoneNumber(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // With no model, the click does nothing. Otherwise a reference to the model's
    // onPhoneNumberCountrySelected method is built and passed to the model's countryPickerLauncher
    // function, which can then call that method on the same model.
    PhoneInputState viewModel = this.viewModel;
    if (viewModel != null) {
        // Hands the country selection callback to the picker launcher
        OnPhoneNumberCountrySelectedReference reference = new OnPhoneNumberCountrySelectedReference(1, viewModel,
            PhoneInputState.class, "onPhoneNumberCountrySelected",
            "onPhoneNumberCountrySelected(Lde/braberio/common/ui/view/countrypicker/entity/ParcelablePickerCountry;)V",
            0, 2);
        ((Function1) viewModel.countryPickerLauncher).invoke(reference);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock; bits set during the pass survive for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    PhoneInputState viewModel = this.viewModel;
    String viewModelCanSubmitGetValue = null;
    String viewModelRegionCodeGetValue = null;
    String viewModelPhoneNumberGetValue = null;
    String viewModelIsdCodeGetValue = null;
    int viewModelErrorEventGetValue = 0;

    // Example: a change to phoneNumber arrives as onFieldChange(2, 0) and sets 0x4. Only the outer
    // 0x7f and 0x64 overlap it, so only that observable is re-registered and read, and only
    // phoneInput's text is updated.
    if ((dirtyFlags & 0x7fL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {
            AccessibilityTextFlow viewModelCanSubmit = null;
            if (viewModel != null) {
                viewModelCanSubmit = viewModel.canSubmit;
            }
            // Points slot 0 at the current observable so later changes come back through
            // onFieldChange. With no model, nothing is registered and the value stays null.
            updateRegistration(0, viewModelCanSubmit);
            if (viewModelCanSubmit != null) {
                viewModelCanSubmitGetValue = viewModelCanSubmit.get();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ObservableField viewModelRegionCode = null;
            if (viewModel != null) {
                viewModelRegionCode = viewModel.regionCode;
            }
            updateRegistration(1, viewModelRegionCode);
            if (viewModelRegionCode != null) {
                viewModelRegionCodeGetValue = (String) viewModelRegionCode.get();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ObservableField viewModelPhoneNumber = null;
            if (viewModel != null) {
                viewModelPhoneNumber = viewModel.phoneNumber;
            }
            updateRegistration(2, viewModelPhoneNumber);
            if (viewModelPhoneNumber != null) {
                viewModelPhoneNumberGetValue = (String) viewModelPhoneNumber.get();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ObservableField viewModelIsdCode = null;
            if (viewModel != null) {
                viewModelIsdCode = viewModel.isdCode;
            }
            updateRegistration(3, viewModelIsdCode);
            if (viewModelIsdCode != null) {
                viewModelIsdCodeGetValue = (String) viewModelIsdCode.get();
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ObservableInt viewModelErrorEvent = null;
            if (viewModel != null) {
                viewModelErrorEvent = viewModel.errorEvent;
            }
            updateRegistration(4, viewModelErrorEvent);
            if (viewModelErrorEvent != null) {
                viewModelErrorEventGetValue = viewModelErrorEvent.get();
            }
        }
    }
    // The canSubmit text becomes the root's content description, set only when SDK_INT is at least
    // 4.
    if ((dirtyFlags & 0x61L) != 0 && ViewDataBinding.SDK_INT >= 4) {
        this.rootLayout.setContentDescription(viewModelCanSubmitGetValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        // The regionCode string is handed to the image loader for the icon, or null when the model
        // or observable is missing.
        ImageBindingAdapter.loadImage(this.icon, viewModelRegionCodeGetValue, null);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        TripUtils.setTextIfChanged(this.helperText, viewModelIsdCodeGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        TripUtils.setTextIfChanged(this.phoneInput, viewModelPhoneNumberGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        // errorEvent is an int passed to setError; it is 0 with no model or observable.
        TextAccessibilityAdapter.setError(this.phoneInput, viewModelErrorEventGetValue);
    }
    // Listeners are attached only on passes carrying 0x40, that is after invalidateAll, so
    // replacing the model through setViewModel keeps the existing ones.
    if ((dirtyFlags & 0x40L) != 0) {
        TripUtils.setTextWatcher(this.phoneInput, countryClickListener);
        this.container.setOnClickListener(clickListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Only this binding's own bits count, since it has no nested bindings to ask.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: 0x40 lies in every mask, so the pass rebinds all views and attaches
      // the listeners, which makes any finer bits redundant.
      dirtyFlags = 0x40L;
    }
    super.requestRebind();
  }
}
