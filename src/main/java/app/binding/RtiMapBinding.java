/*
 * Abstract binding for a map screen: a MapView, a material card, a plain and an animated floating
 * action button, and a nested content binding. It also holds a nullable RealtimeTripViewModel that
 * a subclass sets through setViewModel().
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.braberio.connections.ui.rti.AnimatedFloatingActionButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.realtime.trip.RealtimeTripViewModel;

public abstract class RtiMapBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;

  @Nullable
  public RealtimeTripViewModel viewModel;

  @NonNull
  public final AnimatedFloatingActionButton animatedFab;

  @NonNull
  public final PaymentSubmitBindingBase contentBinding;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MapView mapView;

  public RtiMapBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final FloatingActionButton fab, final MaterialCardView card,
      final MapView mapView, final AnimatedFloatingActionButton animatedFab,
      final PaymentSubmitBindingBase contentBinding) {
    // Constructor arguments come in a different order from the field declarations (fab, card,
    // mapView, animatedFab, contentBinding), so callers must match this parameter list by
    // position.
    super(4, root, bindingComponent);
    this.fab = fab;
    this.card = card;
    this.mapView = mapView;
    this.animatedFab = animatedFab;
    this.contentBinding = contentBinding;
  }

  public abstract void setViewModel(@Nullable final RealtimeTripViewModel viewModel);
}
