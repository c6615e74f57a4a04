/*
 * Binds a departure stop's UI model onto the row's views in two passes that share one dirty-flag
 * word. Setting an item, a full invalidation, or a change in the model's observed boolean each
 * sets a bit and requests a rebind. executeBindings then snapshots and clears the bits under the
 * lock. For any set bit it refreshes the second icon's visibility. Only an item change or a full
 * rebind refills the texts, the other visibilities and the icons. The label is its own click
 * listener and flips the model's expanded state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.delegate.TripUtils;
import app.installment.UiHelpers;
import app.resources.Ids;
import app.station.DepartureStationItemUiModel;
import image.ImageBindingAdapter;

/**
 * The first stop of a leg in the trip timetable (item_departure_stop), bound to a
 * {@link DepartureStationItemUiModel}. Slots: 0 root, 1 label (the expand button's title), 2 time
 * (departure), 3 status (line direction), 4 delay (the planned departure, struck through),
 * 5 title (station name), 6 subtitle (planned platform), 7 platform (live platform), 8 icon (vehicle
 * in the station), 9 second icon (vehicle past the station); 10 the station circle, 11 the route
 * line and 12 the divider are found by id. A click on the label expands or collapses the leg's
 * intermediate stops. Dirty bits: 0x1 past-station state, 0x2 item, 0x4 full rebind.
 */
public final class ItemDepartureStopBinding extends ViewDataBinding implements View.OnClickListener {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(Ids.ids_image_station_circle, 10);
    viewsWithIds.put(Ids.ids_view_route_after, 11);
    viewsWithIds.put(Ids.ids_divider, 12);
  }

  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView secondIcon;
  @NonNull
  public final TextView platform;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView delay;
  @NonNull
  public final TextView status;
  @NonNull
  public final TextView label;
  @Nullable
  public DepartureStationItemUiModel item;

  /**
   * Every bit is set at creation, so the first executeBindings treats 0x1, 0x2 and 0x4 as dirty:
   * it attaches the click listener, registers the observable and fills every view.
   */
  public long dirtyFlags = -1L;

  public ItemDepartureStopBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
      final ImageView icon, final ImageView secondIcon, final TextView platform, final TextView title,
      final TextView subtitle, final TextView time, final TextView delay, final TextView status,
      final TextView label) {
    // The 1 reserves one observed-field slot, which executeBindings uses as slot 0 for the boolean
    // that drives the second icon.
    super(bindingComponent, root, 1);
    this.icon = icon;
    this.secondIcon = secondIcon;
    this.platform = platform;
    this.title = title;
    this.subtitle = subtitle;
    this.time = time;
    this.delay = delay;
    this.status = status;
    this.label = label;
  }

  public void setItem(@Nullable final DepartureStationItemUiModel item) {
    this.item = item;
    synchronized (this) {
      // OR-ed rather than assigned, so a pending full rebind or boolean change is kept.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean setVariable(final Object variable) {
    // The variable is cast without a type check, so an object of another type throws
    // ClassCastException; every other call returns true.
    setItem((DepartureStationItemUiModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    // Only a change of the whole observable in slot 0 marks bit 0x1; ObservableBoolean.set reports
    // such a change with field id 0. Returning true lets the base class schedule the rebind.
    if (localFieldId != 0 || fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  /** The label's click: the leg's intermediate stops are shown or hidden. */
  @Override
  public void onClick(final View view) {
    final DepartureStationItemUiModel model = item;
    if (model != null) {
      // Only the expanded state is flipped; this binding does not rebind itself here, and with no
      // item the click does nothing.
      model.getExpandedState().set(!model.getExpandedState().get());
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed: the full-rebind bit alone still drives every pass, since both masks
      // in executeBindings include 0x4.
      dirtyFlags = 0x4L;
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
    // Reading and clearing in one lock means a change arriving mid-binding sets fresh bits and
    // leads to another pass instead of being lost.
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    final DepartureStationItemUiModel model = item;
    if ((flags & 0x4L) != 0) {
      // The listener is attached only on a full rebind, which includes the first bind because the
      // flags start at -1.
      label.setOnClickListener(this);
    }
    if ((flags & 0x7L) != 0) {
      final ObservableBoolean pastStation = model != null ? model.getDerivedTitleState() : null;
      // Moves observation from a previous item's boolean to the current one; a null item leaves
      // slot 0 unobserved.
      updateRegistration(0, pastStation);
      UiHelpers.setVisibleOrGone(secondIcon, pastStation != null && pastStation.get());
    }
    // Example: a change of the observed boolean alone gives flags 0x1. That passes the 0x7 test
    // above, so the second icon is toggled, but 0x1 & 0x6 is 0, so the text pass is skipped.
    if ((flags & 0x6L) == 0) {
      return;
    }
    String stationName = null;
    CharSequence departureTime = null;
    CharSequence plannedDepartureTime = null;
    CharSequence plannedPlatform = null;
    CharSequence livePlatform = null;
    String direction = null;
    String expandTitle = null;
    boolean hasDelay = false;
    boolean inStation = false;
    boolean plannedPlatformVisible = false;
    boolean livePlatformVisible = false;
    boolean expandVisible = false;
    int vehicleRes = 0;
    // With a null item the defaults stand: every text becomes null, the delay, both platform
    // views, the label and the first icon get false visibility, and resource 0 goes to both icons.
    if (model != null) {
      stationName = model.getStationName();
      departureTime = model.getDepartureTime();
      plannedDepartureTime = model.getDepartureTimeWithStrikethrough();
      plannedPlatform = model.getPlannedPlatformNumberDeparture();
      livePlatform = model.getLivePlatformNumberDeparture();
      direction = model.getLineDirection();
      expandTitle = model.getExpandButtonTitle();
      hasDelay = model.getHasDepartureDelay();
      inStation = model.isVehicleInStation();
      plannedPlatformVisible = model.isPlannedPlatformVisible();
      livePlatformVisible = model.isLivePlatformVisible();
      expandVisible = model.isExpandButtonVisible();
      vehicleRes = model.getVehicleTypeRes();
    }
    TripUtils.setTextIfChanged(title, stationName);
    TripUtils.setTextIfChanged(time, departureTime);
    TripUtils.setTextIfChanged(delay, plannedDepartureTime);
    UiHelpers.setVisibleOrGone(delay, hasDelay);
    TripUtils.setTextIfChanged(subtitle, plannedPlatform);
    UiHelpers.setVisibleOrGone(subtitle, plannedPlatformVisible);
    TripUtils.setTextIfChanged(platform, livePlatform);
    UiHelpers.setVisibleOrGone(platform, livePlatformVisible);
    TripUtils.setTextIfChanged(status, direction);
    TripUtils.setTextIfChanged(label, expandTitle);
    UiHelpers.setVisibleOrGone(label, expandVisible);
    ImageBindingAdapter.setImageResource(icon, vehicleRes);
    UiHelpers.setVisibleOrGone(icon, inStation);
    // The second icon's image is refreshed only in this pass, while its visibility is set in the
    // 0x7 pass above.
    ImageBindingAdapter.setImageResource(secondIcon, vehicleRes);
  }
}
