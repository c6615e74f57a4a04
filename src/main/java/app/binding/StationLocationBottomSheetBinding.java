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
 * station warning, and the back, copy-address, navigate and street view buttons.
 */
public abstract class StationLocationBottomSheetBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;

  @Nullable
  public StationLocationViewModel viewModel;

  @NonNull
  public final TextView addressText;

  /** The back button (fsl_back): closes the sheet. */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton copyAddressButton;

  @NonNull
  public final BottomSheetMapView mapView;

  /** The navigate button (fsl_navigate_button): shows the station on a map. */
  @NonNull
  public final ImageButton mapButton;

  /** The street view button (fsl_open_stree_view). */
  @NonNull
  public final MaterialButton directionsButton;

  /** The station warning (fsl_station_warning). */
  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView titleText;

  /**
   * The views in the order of their ids in the layout (fsl_address, fsl_back, fsl_copy_button,
   * fsl_map_view, fsl_navigate_button, fsl_open_stree_view, fsl_station_warning, fsl_title).
   */
  public StationLocationBottomSheetBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final TextView addressText, final ImageButton closeButton,
      final ImageButton copyAddressButton, final BottomSheetMapView mapView,
      final ImageButton mapButton, final MaterialButton directionsButton,
      final ExpandableTextView description, final TextView titleText) {
    super(9, root, bindingComponent);
    this.addressText = addressText;
    this.closeButton = closeButton;
    this.copyAddressButton = copyAddressButton;
    this.mapView = mapView;
    this.mapButton = mapButton;
    this.directionsButton = directionsButton;
    this.description = description;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable final StationLocationViewModel viewModel);
}
