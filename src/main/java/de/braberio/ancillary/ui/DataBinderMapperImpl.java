/*
 * Turns an inflated root view and its layout resource id into the matching data-binding object for
 * this module's nineteen layouts. getDataBinderForView first translates the resource id through
 * layoutIds into a case number. It then checks the root's tag against the exact "layout/<name>_0"
 * string before building anything, so a known layout with a wrong tag fails loudly, while an
 * unknown layout returns null. Most cases collect child views with ViewDataBinding.mapBindings,
 * construct the binding, set its dirty flags, clear marker tags, link included bindings to their
 * parent, attach the binding to the root and finish with invalidateAll. collectDependencies names
 * three further mappers.
 */
package de.braberio.ancillary.ui;

import layouts.LayoutIds;

import app.databinding.FragmentHostBinding;
import app.databinding.FragmentHostViewBinding;
import app.ui.binding.ListItemBinding;
import app.databinding.LuggageConfirmationBindingImpl;
import app.databinding.LuggageEditBinding;
import app.databinding.PassengerListBinding;
import app.databinding.SeatItemBinding;
import app.databinding.SeatOfferBinding;
import app.databinding.SeatReservationConfirmationBinding;
import app.databinding.SeatSummaryBinding;
import app.databinding.TransferBinding;
import app.databinding.TransferItemBinding;
import app.databinding.TransferLegBinding;
import app.databinding.TransferViewBinding;
import app.databinding.TripCardBinding;
import app.databinding.TripLegBinding;
import app.databinding.TripListBinding;
import app.databinding.AbstractSeatSummaryBinding;
import app.databinding.VehicleViewBinding;
import app.databinding.VehicleBinding;
import app.databinding.ViewLuggageConfirmationBinding;
import app.databinding.ViewSeatReservationConfirmationBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import de.braberio.ancillary.ui.seatreservation.vehicle.views.VehicleView;
import de.braberio.ancillary.ui.views.LuggageConfirmationView;
import de.braberio.ancillary.ui.views.SeatReservationConfirmationView;
import de.braberio.common.ui.view.ErrorView;
import de.braberio.common.ui.view.progress.ProgressView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import app.ui.widgets2.IncludeBindingBase;
import app.ui.widgets2.ToolbarBinding;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to the index used by the switches below.
  public static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    // The numbers 1 to 19 follow alphabetical layout-name order and must stay in step with the
    // case labels in both lookup methods; renumbering one without the other sends a layout to the
    // wrong constructor.
    layoutIds.put(LayoutIds.activity_edit_luggage, 1);
    layoutIds.put(LayoutIds.activity_seat_reservation, 2);
    layoutIds.put(LayoutIds.activity_seat_reservation_trips, 3);
    layoutIds.put(LayoutIds.fragment_edit_luggage, 4);
    layoutIds.put(LayoutIds.fragment_pax_selection, 5);
    layoutIds.put(LayoutIds.fragment_trip_leg_selection, 6);
    layoutIds.put(LayoutIds.fragment_vehicle, 7);
    layoutIds.put(LayoutIds.item_pax, 8);
    layoutIds.put(LayoutIds.item_trip, 9);
    layoutIds.put(LayoutIds.item_trip_leg, 10);
    layoutIds.put(LayoutIds.item_trip_luggage, 11);
    layoutIds.put(LayoutIds.item_vehicle_legend_seat, 12);
    layoutIds.put(LayoutIds.view_luggage_confirmation, 13);
    layoutIds.put(LayoutIds.view_seat_header, 14);
    layoutIds.put(LayoutIds.view_seat_reservation_confirmation, 15);
    layoutIds.put(LayoutIds.view_seats_confirmation, 16);
    layoutIds.put(LayoutIds.view_transfer, 17);
    layoutIds.put(LayoutIds.view_trip_leg, 18);
    layoutIds.put(LayoutIds.view_vehicle, 19);
  }

  /**
   * Lists the mappers that serve layouts outside this class: the data-binding base adapters and
   * two other modules. The initial capacity of 3 matches the three entries.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not registered, but throws when the layout is known and the
   * root's tag is missing or differs from the expected string. For example, view_vehicle maps to
   * 19 and then needs the tag layout/view_vehicle_0.
   */
  @Override
  public final ViewDataBinding getDataBinderForView(final View view, final int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get yields 0 for an absent key, and every registered number is at least 1, so
    // only ids put in layoutIds pass this check.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // The tag must equal this string exactly; a tag from any other layout or variant falls
          // to the IllegalArgumentException below, whose message names the layout.
          if ("layout/activity_edit_luggage_0".equals(tag)) {
            // Uses a one-slot mapBindings with no include or id table; slot 0 is cast to
            // FragmentContainerView and becomes the binding's FC field.
            FragmentHostBinding binding = new FragmentHostBinding(null, view, (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
            // -1L sets all 64 bits of dirtyFlags, so nothing starts out marked clean before
            // invalidateAll runs.
            binding.dirtyFlags = -1L;
            // Clears the marker tag on this bound view once mapping is done; later getTag calls on
            // it return null.
            binding.FC.setTag(null);
            // Attaches the binding to the root under the BindingIds.dataBinding key; cases that
            // call setRootTag attach it that way instead.
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_edit_luggage is invalid. Received: ", tag));
        }
        case 2: {
          if ("layout/activity_seat_reservation_0".equals(tag)) {
            // Mapping uses ten slots, 0 to 9, filled with the help of the binding's include and
            // view-id tables. Slot 0 is the root LinearLayout, and slot 8 holds the included
            // toolbar binding.
            Object[] bindings = ViewDataBinding.mapBindings(view, 10, SeatReservationConfirmationBinding.includes, SeatReservationConfirmationBinding.viewIds);
            // Only type-checked, not passed on.
            FrameLayout frameLayout = (FrameLayout) bindings[9];
            SeatReservationConfirmationBinding binding = new SeatReservationConfirmationBinding(null, view, (AppBarLayout) bindings[1], (SeatReservationConfirmationView) bindings[4], (ErrorView) bindings[6], (MaterialCardView) bindings[5], (ProgressView) bindings[7], (ToolbarBinding) bindings[8], (ViewPager2) bindings[3], (TabLayout) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.appBar.setTag(null);
            binding.seatConfirmation.setTag(null);
            binding.errorView.setTag(null);
            binding.card.setTag(null);
            binding.progressView.setTag(null);
            // An included binding may be null in its slot, so it is linked to this parent through
            // containingBinding only when present; the later cases with includes follow the same
            // guard.
            ViewDataBinding toolbar = binding.toolbarBinding;
            if (toolbar != null) {
              toolbar.containingBinding = binding;
            }
            binding.pager.setTag(null);
            binding.tabs.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            // The root tag is attached only after every child tag is cleared and every include is
            // linked, so invalidateAll runs last on a fully wired binding.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_seat_reservation is invalid. Received: ", tag));
        }
        case 3: {
          if ("layout/activity_seat_reservation_trips_0".equals(tag)) {
            // Uses the same one-slot pattern as case 1, but here the container becomes the
            // fragmentContainer field.
            FragmentHostViewBinding binding = new FragmentHostViewBinding(null, view, (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_seat_reservation_trips is invalid. Received: ", tag));
        }
        case 4: {
          if ("layout/fragment_edit_luggage_0".equals(tag)) {
            // Mapping uses seven slots: slot 0 is a CoordinatorLayout and slot 1 a LinearLayout,
            // neither kept in a binding field. Their tags are therefore cleared through the array
            // below rather than through the binding.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, LuggageConfirmationBindingImpl.includes, LuggageConfirmationBindingImpl.viewIds);
            LuggageConfirmationBindingImpl binding = new LuggageConfirmationBindingImpl(null, view, (CircularProgressIndicator) bindings[4], (LuggageConfirmationView) bindings[3], (RecyclerView) bindings[6], (ConstraintLayout) bindings[2], (ToolbarBinding) bindings[5]);
            binding.dirtyFlags = -1L;
            binding.progress.setTag(null);
            binding.luggageView.setTag(null);
            binding.rootLayout.setTag(null);
            ViewDataBinding toolbar = binding.toolbarBinding;
            if (toolbar != null) {
              toolbar.containingBinding = binding;
            }
            ((CoordinatorLayout) bindings[0]).setTag(null);
            ((LinearLayout) bindings[1]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_edit_luggage is invalid. Received: ", tag));
        }
        case 5: {
          if ("layout/fragment_pax_selection_0".equals(tag)) {
            // Mapping uses five slots with include and id tables: the root LinearLayout at 0, the
            // included SeatOfferBinding at 1 and the RecyclerView at 4 go into the binding.
            Object[] bindings = ViewDataBinding.mapBindings(view, 5, PassengerListBinding.includedLayouts, PassengerListBinding.idMap);
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            MaterialDivider divider = (MaterialDivider) bindings[2];
            SeatOfferBinding seatHeader = (SeatOfferBinding) bindings[1];
            RecyclerView list = (RecyclerView) bindings[4];
            TextView title = (TextView) bindings[3];
            PassengerListBinding binding = new PassengerListBinding(null, view, rootLayout, seatHeader, list);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            // The included header is reached through headerBinding and linked only when non-null.
            ViewDataBinding header = binding.headerBinding;
            if (header != null) {
              header.containingBinding = binding;
            }
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_pax_selection is invalid. Received: ", tag));
        }
        case 6: {
          if ("layout/fragment_trip_leg_selection_0".equals(tag)) {
            // Mapping uses four slots: the root at 0, the toolbar include at 1, the header include
            // at 2 and the list at 3. Each include is linked on its own, since either may be null.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, TripListBinding.includedLayouts, TripListBinding.idMap);
            TripListBinding binding = new TripListBinding(null, view, (ConstraintLayout) bindings[0], (AbstractSeatSummaryBinding) bindings[2], (ToolbarBinding) bindings[1], (RecyclerView) bindings[3]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            ViewDataBinding header = binding.header;
            if (header != null) {
              header.containingBinding = binding;
            }
            ViewDataBinding toolbar = binding.toolbar;
            if (toolbar != null) {
              toolbar.containingBinding = binding;
            }
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_trip_leg_selection is invalid. Received: ", tag));
        }
        case 7: {
          if ("layout/fragment_vehicle_0".equals(tag)) {
            // Mapping uses three slots: a FrameLayout root at 0, an included binding at 1 and the
            // VehicleView at 2. The root is not a binding field, so its tag is cleared through the
            // array.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, VehicleBinding.includedLayouts, VehicleBinding.viewIds);
            VehicleBinding binding = new VehicleBinding(null, view, (IncludeBindingBase) bindings[1], (VehicleView) bindings[2]);
            binding.dirtyFlags = -1L;
            ViewDataBinding included = binding.includedBinding;
            if (included != null) {
              included.containingBinding = binding;
            }
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_vehicle is invalid. Received: ", tag));
        }
        case 8: {
          if ("layout/item_pax_0".equals(tag)) {
            // Like cases 11, 13, 15, 16 and 18, this builds the binding directly from the root
            // view: there is no mapBindings call, dirty-flag setup or tag clearing in this method.
            return new ListItemBinding(view, 0);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for item_pax is invalid. Received: ", tag));
        }
        case 9: {
          if ("layout/item_trip_0".equals(tag)) {
            // Mapping uses six slots with a view-id table but no include table; the binding
            // receives the root LinearLayout, both TextViews and the RecyclerView.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, TripCardBinding.viewIds);
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            TextView detailText = (TextView) bindings[2];
            MaterialCardView card = (MaterialCardView) bindings[3];
            RecyclerView legList = (RecyclerView) bindings[5];
            TextView headerText = (TextView) bindings[1];
            TripCardBinding binding = new TripCardBinding(null, view, rootLayout, detailText, legList, headerText);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.detailText.setTag(null);
            binding.headerText.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for item_trip is invalid. Received: ", tag));
        }
        case 10: {
          if ("layout/item_trip_leg_0".equals(tag)) {
            // Mapping uses three slots with an include table and no id table: the root
            // ConstraintLayout at 0 and two included bindings at 1 and 2, each linked to this
            // parent when present.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, TripLegBinding.includedLayouts, null);
            TripLegBinding binding = new TripLegBinding(null, view, (TransferItemBinding) bindings[1], (TransferBinding) bindings[2], (ConstraintLayout) bindings[0]);
            binding.dirtyFlags = -1L;
            ViewDataBinding transferItem = (TransferItemBinding) binding.includedBinding;
            if (transferItem != null) {
              transferItem.containingBinding = binding;
            }
            ViewDataBinding transfer = (TransferBinding) binding.transferBinding;
            if (transfer != null) {
              transfer.containingBinding = binding;
            }
            binding.rootLayout.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for item_trip_leg is invalid. Received: ", tag));
        }
        case 11: {
          if ("layout/item_trip_luggage_0".equals(tag)) {
            return new LuggageEditBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for item_trip_luggage is invalid. Received: ", tag));
        }
        case 12: {
          if ("layout/item_vehicle_legend_seat_0".equals(tag)) {
            // Mapping uses four slots with neither table: the root at 0, the ImageView at 1 and
            // TextViews at 2 and 3. The root is cleared through the array before setRootTag.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, null);
            SeatItemBinding binding = new SeatItemBinding(null, view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.legendIcon.setTag(null);
            binding.legendText.setTag(null);
            binding.legendSubtext.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for item_vehicle_legend_seat is invalid. Received: ", tag));
        }
        case 13: {
          if ("layout/view_luggage_confirmation_0".equals(tag)) {
            return new ViewLuggageConfirmationBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_luggage_confirmation is invalid. Received: ", tag));
        }
        case 14: {
          if ("layout/view_seat_header_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, null);
            // Mapping uses six slots with no tables. This binding exposes its views through
            // getters, so the tag clearing below goes through them rather than through fields.
            SeatOfferBinding binding = new SeatOfferBinding(null, view, (ConstraintLayout) bindings[0], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
            binding.dirtyFlags = -1L;
            binding.getRootLayout().setTag(null);
            binding.getBadgeText().setTag(null);
            binding.getBadgeIcon().setTag(null);
            binding.getSubtitleText().setTag(null);
            binding.getLabelText().setTag(null);
            binding.getSeatView().setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_seat_header is invalid. Received: ", tag));
        }
        case 15: {
          if ("layout/view_seat_reservation_confirmation_0".equals(tag)) {
            return new ViewSeatReservationConfirmationBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_seat_reservation_confirmation is invalid. Received: ", tag));
        }
        case 16: {
          if ("layout/view_seats_confirmation_0".equals(tag)) {
            return new SeatSummaryBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_seats_confirmation is invalid. Received: ", tag));
        }
        case 17: {
          if ("layout/view_transfer_0".equals(tag)) {
            // Mapping uses four slots with an id table; the binding is built from the root
            // ConstraintLayout at slot 0, which it exposes as its layout field.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, TransferViewBinding.idMap);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            MaterialDivider divider = (MaterialDivider) bindings[3];
            ImageView icon = (ImageView) bindings[1];
            TextView text = (TextView) bindings[2];
            TransferViewBinding binding = new TransferViewBinding(null, view, rootLayout);
            binding.dirtyFlags = -1L;
            binding.layout.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_transfer is invalid. Received: ", tag));
        }
        case 18: {
          if ("layout/view_trip_leg_0".equals(tag)) {
            return new TransferLegBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_trip_leg is invalid. Received: ", tag));
        }
        case 19: {
          if ("layout/view_vehicle_0".equals(tag)) {
            // The single root is wrapped in a one-element array, so the same constructor serves
            // both this path and the multi-root getDataBinderForViews.
            return new VehicleViewBinding(new View[] {view});
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_vehicle is invalid. Received: ", tag));
        }
      }
    }
    // Null is the result for any layoutId that layoutIds does not register; unlike a bad tag, this
    // does not throw.
    return null;
  }

  /**
   * This multi-root variant handles only view_vehicle, case 19; every other layout ends in null.
   * An empty array returns null before any lookup, and the tag is read from the first view only.
   */
  @Override
  public final ViewDataBinding getDataBinderForViews(final int layoutId, final View[] views) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 19: {
          if ("layout/view_vehicle_0".equals(tag)) {
            // All root views are passed to the binding together, in the order the caller supplied.
            return new VehicleViewBinding(views);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for view_vehicle is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }
}
