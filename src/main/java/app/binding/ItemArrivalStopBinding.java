/*
 * Binds the last stop of a trip leg. executeBindings copies the station name, the arrival and
 * planned arrival times, the planned and live platforms, the delay and in-station flags and the
 * vehicle icon resource from the item into the six view fields. Each of four views gets a
 * visibility flag of its own. setItem and invalidateAll only mark dirty bits under the binding's
 * lock and request a rebind, and all views are written together on the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.delegate.TripUtils;
import app.installment.UiHelpers;
import app.resources.Ids;
import app.station.ArrivalStationItemUiModel;
import image.ImageBindingAdapter;

/**
 * The last stop of a leg in the trip timetable (item_arrival_stop), bound to an
 * {@link ArrivalStationItemUiModel}. Slots: 0 root, 1 delay (the planned arrival, struck through),
 * 2 subtitle (planned platform), 3 title (station name), 4 time (arrival), 5 platform (live
 * platform), 6 icon (vehicle in the station); 7 the route line and 8 the station circle are found by
 * id. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public final class ItemArrivalStopBinding extends ViewDataBinding {

  /**
   * Slots 7 and 8 are found by id but kept in no field here, so this class never writes to them.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(Ids.ias_view_route_before, 7);
    viewsWithIds.put(Ids.ias_image_station_circle, 8);
  }

  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView platform;
  @NonNull
  public final TextView delay;
  @Nullable
  public ArrivalStationItemUiModel item;

  /**
   * All bits are set, so a binding made through this constructor binds fully on its first pass
   * without an invalidateAll call.
   */
  public long dirtyFlags = -1L;

  public ItemArrivalStopBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
      final ImageView icon, final TextView title, final TextView subtitle, final TextView time,
      final TextView platform, final TextView delay) {
    // No observed fields are declared, which is why onFieldChange has nothing to handle and always
    // answers false.
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.time = time;
    this.platform = platform;
    this.delay = delay;
  }

  public void setItem(@Nullable final ArrivalStationItemUiModel item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean setVariable(final Object variable) {
    setItem((ArrivalStationItemUiModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    final long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // Either bit, 0x1 for the item or 0x2 for a full rebind, rewrites every view, since no view
    // here depends on only one of them. With neither bit set, the pass writes nothing.
    if ((flags & 0x3L) == 0) {
      return;
    }
    final ArrivalStationItemUiModel model = item;
    String stationName = null;
    CharSequence arrivalTime = null;
    CharSequence plannedArrivalTime = null;
    CharSequence plannedPlatform = null;
    CharSequence livePlatform = null;
    boolean hasDelay = false;
    boolean inStation = false;
    boolean plannedPlatformVisible = false;
    boolean livePlatformVisible = false;
    // These defaults stand when there is no item: null texts, false for every flag and 0 as the
    // icon resource.
    int vehicleRes = 0;
    if (model != null) {
      stationName = model.getStationName();
      arrivalTime = model.getArrivalTime();
      plannedArrivalTime = model.getArrivalTimeWithStrikethrough();
      plannedPlatform = model.getPlannedPlatformNumberArrival();
      livePlatform = model.getLivePlatformNumberArrival();
      hasDelay = model.getHasArrivalDelay();
      inStation = model.isVehicleInStation();
      plannedPlatformVisible = model.isPlannedPlatformVisible();
      livePlatformVisible = model.isLivePlatformVisible();
      vehicleRes = model.getVehicleTypeRes();
    }
    TripUtils.setTextIfChanged(title, stationName);
    TripUtils.setTextIfChanged(time, arrivalTime);
    // The planned arrival text is written even when there is no delay. Its visibility comes only
    // from hasDelay, so the text and the flag are set independently of each other.
    TripUtils.setTextIfChanged(delay, plannedArrivalTime);
    UiHelpers.setVisibleOrGone(delay, hasDelay);
    TripUtils.setTextIfChanged(subtitle, plannedPlatform);
    UiHelpers.setVisibleOrGone(subtitle, plannedPlatformVisible);
    TripUtils.setTextIfChanged(platform, livePlatform);
    UiHelpers.setVisibleOrGone(platform, livePlatformVisible);
    // The icon resource is set whether or not the vehicle is in the station; only the visibility
    // call uses inStation.
    ImageBindingAdapter.setImageResource(icon, vehicleRes);
    UiHelpers.setVisibleOrGone(icon, inStation);
  }
}
