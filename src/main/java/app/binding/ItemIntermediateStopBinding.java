/*
 * Fills an intermediate stop's row from its UI model in a single pass, with no observed fields.
 * Every value, including the vehicle's in-station and past-station flags, is read once per rebind.
 * Only setItem or invalidateAll request a rebind, so a later change inside the model shows only
 * after one of them runs again.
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
import app.station.IntermediateStationItemUiModel;
import image.ImageBindingAdapter;

/**
 * A stop between the first and the last of a leg in the trip timetable (item_intermediate_stop),
 * bound to an {@link IntermediateStationItemUiModel}. Slots: 0 root, 1 delay (the planned
 * departure, struck through), 2 time (departure), 3 platform (the planned arrival, struck through),
 * 4 title (station name), 5 subtitle (arrival), 6 icon (vehicle in the station), 7 second icon
 * (vehicle past the station); 8 the route line, 9 the station tick, 10 the divider and 11, 12 the
 * barriers are found by id. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public final class ItemIntermediateStopBinding extends ViewDataBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(Ids.iis_view_route, 8);
    viewsWithIds.put(Ids.iis_image_station_tick, 9);
    viewsWithIds.put(Ids.iis_divider, 10);
    viewsWithIds.put(Ids.iis_barrier_times, 11);
    viewsWithIds.put(Ids.iis_barrier_divider, 12);
  }

  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView secondIcon;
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
  public IntermediateStationItemUiModel item;

  /**
   * Every bit is set at creation, so the first executeBindings passes the 0x3 test and fills every
   * view even before an item is set.
   */
  public long dirtyFlags = -1L;

  public ItemIntermediateStopBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final ImageView icon, final ImageView secondIcon,
      final TextView title, final TextView subtitle, final TextView time, final TextView platform,
      final TextView delay) {
    // Zero observed fields, which is why onFieldChange never reports a change.
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.secondIcon = secondIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.time = time;
    this.platform = platform;
    this.delay = delay;
  }

  public void setItem(@Nullable final IntermediateStationItemUiModel item) {
    this.item = item;
    synchronized (this) {
      // OR-ed so that a pending full rebind is not dropped.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean setVariable(final Object variable) {
    // Cast without a check: another type throws ClassCastException, and anything else returns
    // true.
    setItem((IntermediateStationItemUiModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone is enough, because executeBindings tests the combined mask 0x3.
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
    // Snapshot and clear under the lock, so bits set during binding schedule a later pass.
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    if ((flags & 0x3L) == 0) {
      return;
    }
    final IntermediateStationItemUiModel model = item;
    String stationName = null;
    CharSequence arrivalTime = null;
    CharSequence plannedArrivalTime = null;
    CharSequence departureTime = null;
    CharSequence plannedDepartureTime = null;
    boolean arrivalDelayed = false;
    boolean departureDelayed = false;
    boolean inStation = false;
    // Read as a plain boolean, not observed, so the second icon's visibility stays as bound until
    // the next item or full rebind.
    boolean pastStation = false;
    int vehicleRes = 0;
    if (model != null) {
      stationName = model.getStationName();
      arrivalTime = model.getArrivalTime();
      plannedArrivalTime = model.getArrivalTimeWithStrikethrough();
      departureTime = model.getDepartureTime();
      plannedDepartureTime = model.getDepartureTimeWithStrikethrough();
      arrivalDelayed = model.getHasArrivalDelay();
      departureDelayed = model.getHasDepartureDelay();
      inStation = model.isVehicleInStation();
      pastStation = model.isVehiclePastStation();
      vehicleRes = model.getVehicleTypeRes();
    }
    TripUtils.setTextIfChanged(title, stationName);
    TripUtils.setTextIfChanged(subtitle, arrivalTime);
    TripUtils.setTextIfChanged(time, departureTime);
    // The struck-through planned arrival goes into the platform view, shown only when the arrival
    // is delayed. With no item, both this view and the delay view get false visibility.
    TripUtils.setTextIfChanged(platform, plannedArrivalTime);
    UiHelpers.setVisibleOrGone(platform, arrivalDelayed);
    TripUtils.setTextIfChanged(delay, plannedDepartureTime);
    UiHelpers.setVisibleOrGone(delay, departureDelayed);
    // Both icons take the same vehicle resource, which is 0 with no item; only their visibility
    // flags differ.
    ImageBindingAdapter.setImageResource(icon, vehicleRes);
    UiHelpers.setVisibleOrGone(icon, inStation);
    ImageBindingAdapter.setImageResource(secondIcon, vehicleRes);
    UiHelpers.setVisibleOrGone(secondIcon, pastStation);
  }
}
