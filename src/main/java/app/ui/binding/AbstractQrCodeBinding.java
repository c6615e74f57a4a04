/*
 * Data-binding base exposing a booking number text, a check-in info container and a QR code image.
 * Unlike its sibling bases, it has no data field and no setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractQrCodeBinding extends ViewDataBinding {
  public static final int defaultValue = 0;

  public final TextView bookingNumber;

  public final ConstraintLayout checkInInfoContainer;

  public final ImageView qrCode;

  public AbstractQrCodeBinding(DataBindingComponent _bindingComponent, View _root, TextView bookingNumber,
      ConstraintLayout checkInInfoContainer, ImageView qrCode) {
    // Zero local fields; the QrCodeBinding subclass binds no variables.
    super(0, _root, _bindingComponent);
    this.bookingNumber = bookingNumber;
    this.checkInInfoContainer = checkInInfoContainer;
    this.qrCode = qrCode;
  }
}
