package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import bindingcore.BindingBase;
import bindingcore.BindingComponent;

/**
 * Holds the booking number, check-in container and QR image views handed in by a subclass.
 */
public abstract class AbstractQrCodeBinding extends BindingBase {
  public static final int defaultValue = 0;

  public final TextView bookingNumber;

  public final ConstraintLayout checkInInfoContainer;

  public final ImageView qrCode;

  public AbstractQrCodeBinding(BindingComponent _bindingComponent, View _root, TextView bookingNumber,
      ConstraintLayout checkInInfoContainer, ImageView qrCode) {
    // Zero observable fields are reserved, so nothing here is watched for changes.
    super(0, _root, _bindingComponent);
    this.bookingNumber = bookingNumber;
    this.checkInInfoContainer = checkInInfoContainer;
    this.qrCode = qrCode;
  }
}
