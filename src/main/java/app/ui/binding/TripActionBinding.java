/*
 * Abstract binding for a trip action screen with a primary button, a close button, a progress
 * indicator, message text and a WebView. It also holds a SeatMapViewModel named action.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.managebooking.SeatMapViewModel;

public abstract class TripActionBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Holds the model; setAction, left to the subclass, is how callers pass it in.
   */
  public SeatMapViewModel action;

  public final MaterialButton primaryButton;

  public final ImageButton closeButton;

  public final CircularProgressIndicator progress;

  public final TextView messageText;

  public final WebView webView;

  static {
    NONE = 0;
  }

  public TripActionBinding(DataBindingComponent component, View root, MaterialButton primaryButton,
      ImageButton closeButton, CircularProgressIndicator progress, TextView messageText,
      WebView webView) {
    super(3, root, component);
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
    this.progress = progress;
    this.messageText = messageText;
    this.webView = webView;
  }

  public abstract void setAction(SeatMapViewModel action);
}
