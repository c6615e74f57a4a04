package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import de.braberio.common.ui.view.text.ExpandableTextView;
import de.braberio.connections.ui.stationlocation.BottomSheetMapView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.station2.StationLocationViewModel;

/**
 * Abstract holder for the station location bottom sheet: map, title, address, expandable
 * description, and back, close, locate and confirm buttons.
 */
public abstract class StationLocationBottomSheetBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;

  @Nullable
  public StationLocationViewModel viewModel;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final BottomSheetMapView mapView;

  @NonNull
  public final ImageButton locateButton;

  @NonNull
  public final TextView title;

  /**
   * Positional and unlike the field order. backButton, closeButton and locateButton share a type,
   * as do title and address, so a swap still compiles.
   */
  public StationLocationBottomSheetBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final TextView title, final ImageButton backButton,
      final ImageButton closeButton, final BottomSheetMapView mapView,
      final ImageButton locateButton, final MaterialButton confirmButton,
      final ExpandableTextView description, final TextView address) {
    super(9, root, bindingComponent);
    this.title = title;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.mapView = mapView;
    this.locateButton = locateButton;
    this.confirmButton = confirmButton;
    this.description = description;
    this.address = address;
  }

  public abstract void setViewModel(@Nullable final StationLocationViewModel viewModel);
}
