/*
 * Binds a merged QR-code layout that has no variables. The constructor maps views from several
 * roots into a seven-slot array using sViewsWithIds, gives the booking number, check-in container
 * and QR image to the base class, and tags the roots. Its dirty state is one bit, which
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import ticket.resources.ViewIdRes;

public final class QrCodeBinding extends AbstractQrCodeBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIdRes.vec_qr_code, 1);
    sViewsWithIds.put(ViewIdRes.vec_booking_title, 2);
    sViewsWithIds.put(ViewIdRes.vec_booking_number, 3);
    sViewsWithIds.put(ViewIdRes.vec_checkin_info_container, 4);
    sViewsWithIds.put(ViewIdRes.vec_checkin_info_icon, 5);
    sViewsWithIds.put(ViewIdRes.vec_checkin_info, 6);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1. Any nonzero value counts as
   * pending.
   */
  public long dirtyFlags = -1L;

  public QrCodeBinding(View[] _roots) {
    // Seven slots: slot 0 is read as the LinearLayout, and slots 1 to 6 come from the identifiers
    // mapped above.
    this(_roots, ViewDataBinding.mapMergedBindings(_roots, 7, sViewsWithIds));
  }

  private QrCodeBinding(View[] _roots, Object[] bindings) {
    super(null, _roots[0], (TextView) bindings[3], (ConstraintLayout) bindings[4], (ImageView) bindings[1]);
    LinearLayout vecLinearLayout = (LinearLayout) bindings[0];
    vecLinearLayout.setTag(null);
    setRootTags(_roots);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(Object variable) {
    // Accepts any variable, ignores it and reports success.
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
