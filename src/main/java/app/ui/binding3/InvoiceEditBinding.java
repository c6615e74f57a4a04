/*
 * Binds the invoice edit row to an InvoiceFormState. The row is shown or hidden by the
 * invoice-available flag, the label shows the invoice summary, and tapping the row posts a one-off
 * event to the model's need-invoice state. Two observable slots feed bits 0x1 and 0x2,
 * setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings clears the flags under the
 * lock and rereads only what the matching masks select.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickHandler;
import callback.ClickListener;
import app.event.ConsumableEvent;
import app.checkout2.InvoiceFormState;
import app.checkout2.Placeholder;
import app.cart6.Id;

public final class InvoiceEditBinding extends InvoiceEditBaseBinding implements ClickHandler {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 8.
   */
  public long mDirtyFlags = -1L;
  public final ClickListener editIconClickListener;

  static {
    // Slot 2 of the 3-slot array from mapBindings is located through this view id.
    sViewsWithIds.put(Id.vpa_invoice_edit_icon, 2);
  }

  public InvoiceEditBinding(View view) {
    this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 3, null, sViewsWithIds));
  }

  private InvoiceEditBinding(View view, Object[] bindings) {
    super(null, view, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    // The edit icon has no bound state; its slot is only type-checked.
    ImageView editIcon = (ImageView) bindings[2];
    this.layout.setTag(null);
    this.editLabel.setTag(null);
    setRootTag(view);
    this.editIconClickListener = new ClickListener(1, 0, this);
    invalidateAll();
  }

  /**
   * Slot 0, the invoice-available flag, goes through onInvoiceChanged to bit 0x1. Slot 1, the
   * summary, sets bit 0x2 inline. Only field id 0 counts as a change.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0:
        androidx.databinding.ObservableBoolean availableField = (androidx.databinding.ObservableBoolean) object;
        return this.onInvoiceChanged(fieldId);
      case 1:
        androidx.databinding.ObservableField summaryField = (androidx.databinding.ObservableField) object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 2L;
          }

          return true;
        }

        return false;
      default:
        return false;
    }
  }

  @Override
  public final boolean setVariable(Object variable) {
    setViewModel((InvoiceFormState) variable);
    return true;
  }

  /**
   * Bit 0x4 is in both read masks (13 and 14), so a new model, or null, rereads and reregisters
   * both observables.
   */
  @Override
  public final void setViewModel(InvoiceFormState viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  public final boolean onInvoiceChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * The source id is not checked, and with no model the click is ignored.
   */
  @Override
  public final void onClick(View view, int sourceId) {
    InvoiceFormState viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.getNeedInvoiceState().setValue(new ConsumableEvent(Placeholder.INSTANCE));
    }

  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    InvoiceFormState viewModel = this.viewModel;
    boolean invoiceAvailable = false;
    String invoiceSummary = null;
    // Mask 15 covers all four bits. Mask 13 (8, 4 and 1) selects the available flag, and mask 14
    // (8, 4 and 2) selects the summary. Example: a summary change sets 2, so only the label is
    // rewritten.
    if ((dirtyFlags & 15L) != 0L) {
      if ((dirtyFlags & 13L) != 0L) {
        androidx.databinding.ObservableBoolean availableField;
        if (viewModel != null) {
          availableField = viewModel.getInvoiceAvailableLiveData();
        } else {
          availableField = null;
        }

        // Reregistering under slot 0 moves the listener to the current model's field, or drops it
        // when there is none.
        updateRegistration(0, availableField);
        if (availableField != null) {
          invoiceAvailable = availableField.get();
        }
      }

      if ((dirtyFlags & 14L) != 0L) {
        androidx.databinding.ObservableField summaryField;
        if (viewModel != null) {
          summaryField = viewModel.getInvoiceSummaryLiveData();
        } else {
          summaryField = null;
        }

        updateRegistration(1, summaryField);
        if (summaryField != null) {
          invoiceSummary = (String) summaryField.get();
        }
      }
    }

    if ((dirtyFlags & 8L) != 0L) {
      // The click listener is attached to the root layout, and only on a full rebind.
      this.layout.setOnClickListener(this.editIconClickListener);
    }

    if ((dirtyFlags & 13L) != 0L) {
      // With no model or no field the row is passed false.
      app.installment.UiHelpers.setVisibleOrGone(this.layout, invoiceAvailable);
    }

    if ((dirtyFlags & 14L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLabel, invoiceSummary);
    }

  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 8 drops other pending bits, which is enough because 8 is in every mask.
      this.mDirtyFlags = 8L;
    }

    super.requestRebind();
  }
}
