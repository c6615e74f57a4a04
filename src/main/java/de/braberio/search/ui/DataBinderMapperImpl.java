/*
 * Turns an inflated root view and its layout resource id into the matching ViewDataBinding for the
 * 45 layouts this mapper knows. The static layoutIds table turns resource ids into keys 1 to 45,
 * and getDataBinderForView switches on that key after checking the root view's tag against the
 * expected "layout/<name>_0" string. Some layouts get their binding from a constructor that takes
 * only the view. The others have their child views collected with ViewDataBinding.mapBindings and
 * are wired up inline: dirty flags, tag clearing, root registration, then invalidateAll.
 * collectDependencies returns the mappers of five other modules, which the data binding library
 * can consult alongside this one. getDataBinderForViews only validates the tag and always returns
 * null.
 */
package de.braberio.search.ui;

import app.binding.ChipBinding;
import app.notification2.EventHandler;
import app.ui.binding.ListItemBinding;
import app.resources3.LayoutResources;
import app.ui.binding2.BrandDialogBinding;
import app.ui.binding2.CartBinding;
import app.ui.binding2.CartTimerItemBinding;
import app.ui.binding2.OperatorChipBottomSheetBinding;
import app.ui.binding2.ChipGroupBinding;
import app.ui.binding2.FrameTextBinding;
import app.ui.binding2.IconsBindingImpl;
import app.ui.binding2.IncCircleBinding;
import app.ui.binding2.InterconnectionBinding;
import app.ui.binding2.InterconnectionImageBinding;
import app.ui.binding2.ItemBindingImpl;
import app.ui.binding2.LegDetailsBindingImpl;
import app.ui.binding2.LoadingStateBinding;
import app.ui.binding2.OperatorChipBinding;
import app.ui.binding2.ProductTypeItemBinding;
import app.ui.binding2.ProductTypeListBinding;
import app.ui.binding2.RadioButtonsBindingImpl;
import app.ui.binding2.SearchCarrierListBinding;
import app.ui.binding2.SearchInfoBinding;
import app.ui.binding2.SearchItemBottomSheetBinding;
import app.ui.binding2.SearchMaskBinding;
import app.ui.binding2.SearchMaskBindingImpl;
import app.ui.binding2.SearchNoResultsBinding;
import app.ui.binding2.SearchResultBinding;
import app.ui.binding2.SearchResultFragmentBinding;
import app.ui.binding2.SearchStateBinding;
import app.ui.binding2.SelectionBindingImpl;
import app.ui.binding2.ShowEarlierTripsBinding;
import app.ui.binding2.SortByBinding;
import app.ui.binding2.StopNameBinding;
import app.ui.binding2.TextItemBinding;
import app.ui.binding2.TicketItemBinding;
import app.ui.binding2.TransportationTypeBinding;
import app.ui.binding2.TripDetailBannerBinding;
import app.ui.binding2.TripDetailsBindingImpl;
import app.ui.binding2.ItemSearchResultBindingImpl;
import app.ui.binding2.TripTileBinding;
import app.ui.binding2.VisStopsBinding;
import app.ui.binding2.VsnswItemBinding;
import app.ui.widgets2.ToolbarBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;

import de.braberio.search.ui.producttypes.ProductTypeListView;
import de.braberio.search.ui.searchmask.InputFieldView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import delegates.NumberAppender;

/**
 * Extends the data binding library's DataBinderMapper so the library can ask it for bindings by
 * layout id; all lookup data is static, and each call builds a new binding object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Switch keys, one per layout, from 1 to 45. The static block puts the same numbers in as
   * literals rather than through these names, so adding or renumbering a layout means changing the
   * constant, the put call and the case together. Zero is never used, because SparseIntArray.get
   * reports a missing key as 0.
   */
  private static final int LAYOUT_ACTIVITYCHOOSEPRODUCTTYPE = 1;
  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 2;
  private static final int LAYOUT_ACTIVITYSEARCHRESULTFILTER = 3;
  private static final int LAYOUT_FRAGMENTBRANDDETAILS = 4;
  private static final int LAYOUT_FRAGMENTSEARCHRESULTFILTER = 5;
  private static final int LAYOUT_FRAGMENTSEARCHRESULTS = 6;
  private static final int LAYOUT_FRAGMENTSEARCHRESULTSCART = 7;
  private static final int LAYOUT_FRAGMENTTRIPDETAILS = 8;
  private static final int LAYOUT_ITEMAMENITY = 9;
  private static final int LAYOUT_ITEMHEADER = 10;
  private static final int LAYOUT_ITEMINTERMEDIATESTOPS = 11;
  private static final int LAYOUT_ITEMNEARBYCITIES = 12;
  private static final int LAYOUT_ITEMSEARCHRESULT = 13;
  private static final int LAYOUT_ITEMSHOWEARLYRIDES = 14;
  private static final int LAYOUT_ITEMSTATION = 15;
  private static final int LAYOUT_SEARCHCONNECTIONERROR = 16;
  private static final int LAYOUT_SEARCHFEEBANNER = 17;
  private static final int LAYOUT_SEARCHNORESULTS = 18;
  private static final int LAYOUT_SORTBY = 19;
  private static final int LAYOUT_TRIPDETAILSVIEW = 20;
  private static final int LAYOUT_TRIPREMAININGCAPACITYVIEW = 21;
  private static final int LAYOUT_VIEWBOOKINGMASK = 22;
  private static final int LAYOUT_VIEWBRANDDETAILSBOTTOMSHEETIMAGEITEM = 23;
  private static final int LAYOUT_VIEWCITYPICKER = 24;
  private static final int LAYOUT_VIEWCOLLAPSEDAMENITIES = 25;
  private static final int LAYOUT_VIEWCOLLAPSEDCART = 26;
  private static final int LAYOUT_VIEWEXPANDEDCARTFOOTER = 27;
  private static final int LAYOUT_VIEWINPUTFIELD = 28;
  private static final int LAYOUT_VIEWINTERMEDIATESTOP = 29;
  private static final int LAYOUT_VIEWLEGAMENITIES = 30;
  private static final int LAYOUT_VIEWLEGTRANSPORTATIONTYPE = 31;
  private static final int LAYOUT_VIEWOPERATORCHIP = 32;
  private static final int LAYOUT_VIEWOPERATORCHIPBOTTOMSHEET = 33;
  private static final int LAYOUT_VIEWPRODUCTTYPEMESSAGE = 34;
  private static final int LAYOUT_VIEWPRODUCTTYPEROW = 35;
  private static final int LAYOUT_VIEWSEARCHCARRIERITEM = 36;
  private static final int LAYOUT_VIEWSEARCHCARRIERS = 37;
  private static final int LAYOUT_VIEWSEARCHITEMBOTTOMSHEET = 38;
  private static final int LAYOUT_VIEWSEARCHNEWSTATIONSWARNING = 39;
  private static final int LAYOUT_VIEWTRANSPORTATIONTYPE = 40;
  private static final int LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETARRIVALDATE = 41;
  private static final int LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETDIFFERENTDATE = 42;
  private static final int LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETLEG = 43;
  private static final int LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETSEGMENTWARNING = 44;
  private static final int LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETTRANSFERMESSAGE = 45;

  // Maps layout resource ids to the keys used by the switch statements below.
  public static final SparseIntArray layoutIds;

  static {
    // The initial capacity of 45 equals the number of put calls below, so filling the table needs
    // no regrowth. For example, LayoutResources.sort_by maps to 19, which getDataBinderForView
    // handles in case LAYOUT_SORTBY. If two resource constants shared a value, the later put would
    // replace the earlier one.
    layoutIds = new SparseIntArray(45);
    layoutIds.put(LayoutResources.activity_choose_product_type, 1);
    layoutIds.put(LayoutResources.activity_search_result, 2);
    layoutIds.put(LayoutResources.activity_search_result_filter, 3);
    layoutIds.put(LayoutResources.fragment_brand_details, 4);
    layoutIds.put(LayoutResources.fragment_search_result_filter, 5);
    layoutIds.put(LayoutResources.fragment_search_results, 6);
    layoutIds.put(LayoutResources.fragment_search_results_cart, 7);
    layoutIds.put(LayoutResources.fragment_trip_details, 8);
    layoutIds.put(LayoutResources.item_amenity, 9);
    layoutIds.put(LayoutResources.item_header, 10);
    layoutIds.put(LayoutResources.item_intermediate_stops, 11);
    layoutIds.put(LayoutResources.item_nearby_cities, 12);
    layoutIds.put(LayoutResources.item_search_result, 13);
    layoutIds.put(LayoutResources.item_show_early_rides, 14);
    layoutIds.put(LayoutResources.item_station, 15);
    layoutIds.put(LayoutResources.search_connection_error, 16);
    layoutIds.put(LayoutResources.search_fee_banner, 17);
    layoutIds.put(LayoutResources.search_no_results, 18);
    layoutIds.put(LayoutResources.sort_by, 19);
    layoutIds.put(LayoutResources.trip_details_view, 20);
    layoutIds.put(LayoutResources.trip_remaining_capacity_view, 21);
    layoutIds.put(LayoutResources.view_booking_mask, 22);
    layoutIds.put(LayoutResources.view_brand_details_bottom_sheet_image_item, 23);
    layoutIds.put(LayoutResources.view_city_picker, 24);
    layoutIds.put(LayoutResources.view_collapsed_amenities, 25);
    layoutIds.put(LayoutResources.view_collapsed_cart, 26);
    layoutIds.put(LayoutResources.view_expanded_cart_footer, 27);
    layoutIds.put(LayoutResources.view_input_field, 28);
    layoutIds.put(LayoutResources.view_intermediate_stop, 29);
    layoutIds.put(LayoutResources.view_leg_amenities, 30);
    layoutIds.put(LayoutResources.view_leg_transportation_type, 31);
    layoutIds.put(LayoutResources.view_operator_chip, 32);
    layoutIds.put(LayoutResources.view_operator_chip_bottom_sheet, 33);
    layoutIds.put(LayoutResources.view_product_type_message, 34);
    layoutIds.put(LayoutResources.view_product_type_row, 35);
    layoutIds.put(LayoutResources.view_search_carrier_item, 36);
    layoutIds.put(LayoutResources.view_search_carriers, 37);
    layoutIds.put(LayoutResources.view_search_item_bottom_sheet, 38);
    layoutIds.put(LayoutResources.view_search_new_stations_warning, 39);
    layoutIds.put(LayoutResources.view_transportation_type, 40);
    layoutIds.put(LayoutResources.view_trip_details_bottom_sheet_arrival_date, 41);
    layoutIds.put(LayoutResources.view_trip_details_bottom_sheet_different_date, 42);
    layoutIds.put(LayoutResources.view_trip_details_bottom_sheet_leg, 43);
    layoutIds.put(LayoutResources.view_trip_details_bottom_sheet_segment_warning, 44);
    layoutIds.put(LayoutResources.view_trip_details_bottom_sheet_transfer_message, 45);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.cart.ui.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    result.add(new de.braberio.connections.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so a foreign layout id fails the
    // > 0 test and falls through to the final return null without the view being touched.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other modules'
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every key from 1 to 45 has a case, and each case either returns or throws. So once the key
      // is positive, control never reaches the return null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSEPRODUCTTYPE: {
          if ("layout/activity_choose_product_type_0".equals(tag)) {
            // mapBindings walks the view tree and fills an array of 4 slots, one per bound or
            // id-carrying view. Slot 0 is the root LinearLayout, slot 1 the included toolbar
            // binding, slot 2 a FrameLayout and slot 3 the product type list. The casts below must
            // match the layout's view types and slot order, or they throw ClassCastException.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, ProductTypeListBinding.includes, ProductTypeListBinding.viewIdsWithTags);
            FrameLayout container = (FrameLayout) bindings[2];
            ProductTypeListView productTypeList = (ProductTypeListView) bindings[3];
            ToolbarBinding toolbar = (ToolbarBinding) bindings[1];
            ProductTypeListBinding binding = new ProductTypeListBinding(null, view, productTypeList, toolbar);
            // -1L sets all 64 bits of the dirty mask, so every bound expression counts as changed
            // before the first pass.
            binding.dirtyFlags = -1L;
            // The included toolbar binding is attached to its containing binding.
            ViewDataBinding included = binding.viewState;
            if (included != null) {
              // The null check handles a binding whose viewState slot was not filled, in which
              // case no link is made.
              included.containingBinding = binding;
            }
            ((LinearLayout) bindings[0]).setTag(null);
            // Registers the binding on the root view. The cases below that skip setRootTag store
            // it directly with view.setTag(BindingIds.dataBinding, binding) instead.
            binding.setRootTag(view);
            // Called last, after the fields, flags and tags are in place, so the rebind it
            // requests sees a fully wired binding.
            binding.invalidateAll();
            return binding;
          }
          // Reached when the layout id is known but the tag is any other value. The exception
          // message is built from the fixed prefix and the received tag.
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_choose_product_type is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            // Seven slots: 0 is the root CoordinatorLayout, 1 the AppBarLayout, 2 the included
            // toolbar binding, 3 the tabs, 4 the pager, 5 a plain View and 6 the fragment
            // container. Their order in the constructor call differs from their slot order.
            Object[] bindings = ViewDataBinding.mapBindings(view, 7, SearchResultBinding.includes, SearchResultBinding.viewIds);
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[6];
            View childView = (View) bindings[5];
            CoordinatorLayout coordinator = (CoordinatorLayout) bindings[0];
            TabLayout tabs = (TabLayout) bindings[3];
            ToolbarBinding toolbar = (ToolbarBinding) bindings[2];
            ViewPager2 pager = (ViewPager2) bindings[4];
            SearchResultBinding binding = new SearchResultBinding(null, view, fragmentContainer, childView, coordinator, tabs, toolbar, pager);
            binding.dirtyFlags = -1L;
            // This clears the root's tag through the binding's own coordinator field, while the
            // AppBarLayout's tag is cleared further down through the raw slot.
            binding.coordinator.setTag(null);
            // In this binding the included toolbar binding sits in the field named viewModel,
            // which is null-checked the same way as in the first case.
            ViewDataBinding included = binding.viewModel;
            if (included != null) {
              included.containingBinding = binding;
            }
            ((AppBarLayout) bindings[1]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_search_result is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSEARCHRESULTFILTER: {
          if ("layout/activity_search_result_filter_0".equals(tag)) {
            // A null includes argument means this layout has no included bindings, so the 3 slots
            // hold only views: 0 the root ConstraintLayout, 1 a View and 2 the fragment container.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, SearchResultFragmentBinding.sViewsWithIds);
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
            ConstraintLayout root = (ConstraintLayout) bindings[0];
            View childView = (View) bindings[1];
            SearchResultFragmentBinding binding = new SearchResultFragmentBinding(null, view, root, childView);
            // This binding names its dirty mask mDirtyFlags, while others use dirtyFlags; both get
            // the same all-ones value.
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // This stores the binding under the BindingIds.dataBinding key. A keyed tag is kept
            // apart from the plain tag that getTag() returns and that the checks in this method
            // compare.
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_search_result_filter is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBRANDDETAILS: {
          if ("layout/fragment_brand_details_0".equals(tag)) {
            // When only the view is passed, the constructor does the mapping and wiring itself, so
            // this case does no tag clearing or invalidation of its own.
            return new BrandDialogBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_brand_details is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTFILTER: {
          if ("layout/fragment_search_result_filter_0".equals(tag)) {
            return new SortByBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_search_result_filter is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTS: {
          if ("layout/fragment_search_results_0".equals(tag)) {
            return new SearchStateBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_search_results is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTSCART: {
          if ("layout/fragment_search_results_cart_0".equals(tag)) {
            return new CartBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_search_results_cart is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTRIPDETAILS: {
          if ("layout/fragment_trip_details_0".equals(tag)) {
            return new SearchItemBottomSheetBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_trip_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMAMENITY: {
          if ("layout/item_amenity_0".equals(tag)) {
            return new ChipBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_amenity is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            // A single slot with no includes and no id table. Slot 0 is the root TextView, so text
            // and view are the same inflated view.
            TextView text = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            // ChipBinding serves three layouts: item_amenity uses the one-argument constructor,
            // item_header passes 2 here, and view_search_carrier_item passes 3.
            ChipBinding binding = new ChipBinding(null, view, text, 2);
            binding.dirtyFlags = -1L;
            ((TextView) binding.target).setTag(null);
            // Registers through the keyed tag directly instead of through setRootTag; this happens
            // after the TextView's plain tag has been cleared.
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_header is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMINTERMEDIATESTOPS: {
          if ("layout/item_intermediate_stops_0".equals(tag)) {
            // Two slots: 0 is the root LinearLayout and 1 the stop name TextView. Only the
            // TextView is handed to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, StopNameBinding.sViewsWithIds);
            TextView text = (TextView) bindings[1];
            StopNameBinding binding = new StopNameBinding(null, view, text);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_intermediate_stops is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMNEARBYCITIES: {
          if ("layout/item_nearby_cities_0".equals(tag)) {
            return new IncCircleBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_nearby_cities is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_search_result is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSHOWEARLYRIDES: {
          if ("layout/item_show_early_rides_0".equals(tag)) {
            return new ShowEarlierTripsBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_show_early_rides is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSTATION: {
          if ("layout/item_station_0".equals(tag)) {
            // As with item_header, the layout has a single bound view, so slot 0 is the root
            // MaterialCheckBox itself.
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            ListItemBinding binding = new ListItemBinding(null, view, checkBox);
            // The listener is assigned before invalidateAll, so it is already present on the
            // binding when the first rebind runs.
            binding.changeListener = new EventHandler(3, binding);
            binding.mDirtyFlags = -1L;
            ((MaterialCheckBox) binding.firstView).setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_station is invalid. Received: ", tag));
        }
        case  LAYOUT_SEARCHCONNECTIONERROR: {
          if ("layout/search_connection_error_0".equals(tag)) {
            return new FrameTextBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for search_connection_error is invalid. Received: ", tag));
        }
        case  LAYOUT_SEARCHFEEBANNER: {
          if ("layout/search_fee_banner_0".equals(tag)) {
            return new TransportationTypeBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for search_fee_banner is invalid. Received: ", tag));
        }
        case  LAYOUT_SEARCHNORESULTS: {
          if ("layout/search_no_results_0".equals(tag)) {
            return new SearchNoResultsBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for search_no_results is invalid. Received: ", tag));
        }
        case  LAYOUT_SORTBY: {
          if ("layout/sort_by_0".equals(tag)) {
            return new RadioButtonsBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for sort_by is invalid. Received: ", tag));
        }
        case  LAYOUT_TRIPDETAILSVIEW: {
          if ("layout/trip_details_view_0".equals(tag)) {
            return new TripDetailsBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for trip_details_view is invalid. Received: ", tag));
        }
        case  LAYOUT_TRIPREMAININGCAPACITYVIEW: {
          if ("layout/trip_remaining_capacity_view_0".equals(tag)) {
            return new IconsBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for trip_remaining_capacity_view is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWBOOKINGMASK: {
          if ("layout/view_booking_mask_0".equals(tag)) {
            return new SearchMaskBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_booking_mask is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWBRANDDETAILSBOTTOMSHEETIMAGEITEM: {
          if ("layout/view_brand_details_bottom_sheet_image_item_0".equals(tag)) {
            // Two slots with no id table: 0 is the root CardView and 1 the ImageView. The
            // constructor takes the image first and the card second, the reverse of slot order.
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
            ImageView image = (ImageView) bindings[1];
            CardView card = (CardView) bindings[0];
            ListItemBinding binding = new ListItemBinding(null, view, image, card);
            binding.mDirtyFlags = -1L;
            ((ImageView) binding.firstView).setTag(null);
            ((CardView) binding.secondView).setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_brand_details_bottom_sheet_image_item is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCITYPICKER: {
          if ("layout/view_city_picker_0".equals(tag)) {
            // view_city_picker is bound with SearchMaskBindingImpl, while view_booking_mask uses
            // the separate SearchMaskBinding class. Slots: 0 root ConstraintLayout, 1 and 2 the
            // two input fields, 3 the image button.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, SearchMaskBindingImpl.viewIds);
            InputFieldView firstInput = (InputFieldView) bindings[1];
            ImageButton button = (ImageButton) bindings[3];
            InputFieldView secondInput = (InputFieldView) bindings[2];
            // The constructor takes the button between the two input fields, so its argument order
            // differs from slot order.
            SearchMaskBindingImpl binding = new SearchMaskBindingImpl(null, view, firstInput, button, secondInput);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_city_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCOLLAPSEDAMENITIES: {
          if ("layout/view_collapsed_amenities_0".equals(tag)) {
            // Five slots: 0 root ConstraintLayout, 1 to 3 the three images, 4 the text. The
            // constructor takes the text second, between the first and second image.
            Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, null);
            ImageView firstImage = (ImageView) bindings[1];
            TextView text = (TextView) bindings[4];
            ImageView secondImage = (ImageView) bindings[2];
            ImageView thirdImage = (ImageView) bindings[3];
            ItemBindingImpl binding = new ItemBindingImpl(null, view, firstImage, text, secondImage, thirdImage);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Every child view passed to this binding gets its tag cleared, through the binding's
            // fields. Other cases clear only some children.
            binding.imageView1.setTag(null);
            binding.textView.setTag(null);
            binding.imageView2.setTag(null);
            binding.imageView3.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_collapsed_amenities is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCOLLAPSEDCART: {
          if ("layout/view_collapsed_cart_0".equals(tag)) {
            return new LoadingStateBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_collapsed_cart is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXPANDEDCARTFOOTER: {
          if ("layout/view_expanded_cart_footer_0".equals(tag)) {
            return new CartTimerItemBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_expanded_cart_footer is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWINPUTFIELD: {
          if ("layout/view_input_field_0".equals(tag)) {
            // Four slots: 0 root ConstraintLayout, 1 and 2 text views, 3 the button. The
            // constructor receives slot 2 before slot 1, so the first and second text views swap
            // relative to slot order.
            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, SelectionBindingImpl.viewIds);
            ImageButton button = (ImageButton) bindings[3];
            TextView firstText = (TextView) bindings[2];
            TextView secondText = (TextView) bindings[1];
            SelectionBindingImpl binding = new SelectionBindingImpl(null, view, button, firstText, secondText);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_input_field is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWINTERMEDIATESTOP: {
          if ("layout/view_intermediate_stop_0".equals(tag)) {
            // Three slots: 0 root LinearLayout, 1 the TextView, 2 the ImageView. The constructor
            // takes the image before the text.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, VisStopsBinding.sIdToIndex);
            ImageView image = (ImageView) bindings[2];
            TextView text = (TextView) bindings[1];
            VisStopsBinding binding = new VisStopsBinding(null, view, image, text);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_intermediate_stop is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWLEGAMENITIES: {
          if ("layout/view_leg_amenities_0".equals(tag)) {
            return new ChipGroupBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_leg_amenities is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWLEGTRANSPORTATIONTYPE: {
          if ("layout/view_leg_transportation_type_0".equals(tag)) {
            return new TicketItemBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_leg_transportation_type is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWOPERATORCHIP: {
          if ("layout/view_operator_chip_0".equals(tag)) {
            return new OperatorChipBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_operator_chip is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWOPERATORCHIPBOTTOMSHEET: {
          if ("layout/view_operator_chip_bottom_sheet_0".equals(tag)) {
            return new OperatorChipBottomSheetBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_operator_chip_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPRODUCTTYPEMESSAGE: {
          if ("layout/view_product_type_message_0".equals(tag)) {
            // Single slot, so the root TextView is the only bound view; its tag is cleared through
            // the binding's textView field.
            TextView text = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            TextItemBinding binding = new TextItemBinding(null, view, text);
            binding.dirtyFlags = -1L;
            binding.textView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_product_type_message is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPRODUCTTYPEROW: {
          if ("layout/view_product_type_row_0".equals(tag)) {
            // Six slots: 0 root LinearLayout, 1 to 4 alternating text views and buttons, 5 the
            // second button. The constructor receives them in the order 4, 2, 3, 5, 1, so a layout
            // change must update both the casts and this order.
            Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, ProductTypeItemBinding.sIdToIndex);
            TextView firstText = (TextView) bindings[4];
            TextView secondText = (TextView) bindings[2];
            ImageButton firstButton = (ImageButton) bindings[3];
            ImageButton secondButton = (ImageButton) bindings[5];
            TextView thirdText = (TextView) bindings[1];
            ProductTypeItemBinding binding = new ProductTypeItemBinding(null, view, firstText, secondText, firstButton, secondButton, thirdText);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_product_type_row is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSEARCHCARRIERITEM: {
          if ("layout/view_search_carrier_item_0".equals(tag)) {
            // Two slots: 0 root ConstraintLayout and 1 the carrier TextView. Unlike item_header,
            // the root is a container, so both tags are cleared and setRootTag registers the
            // binding.
            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
            TextView text = (TextView) bindings[1];
            ChipBinding binding = new ChipBinding(null, view, text, 3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ((TextView) binding.target).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_search_carrier_item is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSEARCHCARRIERS: {
          if ("layout/view_search_carriers_0".equals(tag)) {
            return new SearchCarrierListBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_search_carriers is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSEARCHITEMBOTTOMSHEET: {
          if ("layout/view_search_item_bottom_sheet_0".equals(tag)) {
            return new SearchInfoBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_search_item_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSEARCHNEWSTATIONSWARNING: {
          if ("layout/view_search_new_stations_warning_0".equals(tag)) {
            return new VsnswItemBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_search_new_stations_warning is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWTRANSPORTATIONTYPE: {
          if ("layout/view_transportation_type_0".equals(tag)) {
            return new TripTileBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_transportation_type is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETARRIVALDATE: {
          if ("layout/view_trip_details_bottom_sheet_arrival_date_0".equals(tag)) {
            // This case and the different-date and transfer-message cases share one shape: 3
            // slots, with 0 the root LinearLayout, 1 a TextView and 2 an ImageView. Each has its
            // own binding class and id table.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, TripDetailBannerBinding.sViewsWithIds);
            ImageView image = (ImageView) bindings[2];
            TextView text = (TextView) bindings[1];
            LinearLayout layout = (LinearLayout) bindings[0];
            TripDetailBannerBinding binding = new TripDetailBannerBinding(null, view, image, text, layout);
            binding.mDirtyFlags = -1L;
            // Only two of the three passed views have their tags cleared here; the same pattern
            // holds in the next two cases.
            binding.firstView.setTag(null);
            binding.secondView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_trip_details_bottom_sheet_arrival_date is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETDIFFERENTDATE: {
          if ("layout/view_trip_details_bottom_sheet_different_date_0".equals(tag)) {
            // Same slot shape as the arrival date case, here with the id table VIEWS_WITH_IDS and
            // the fields container and label.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, InterconnectionImageBinding.VIEWS_WITH_IDS);
            ImageView image = (ImageView) bindings[2];
            TextView text = (TextView) bindings[1];
            LinearLayout layout = (LinearLayout) bindings[0];
            InterconnectionImageBinding binding = new InterconnectionImageBinding(null, view, image, text, layout);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.label.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_trip_details_bottom_sheet_different_date is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETLEG: {
          if ("layout/view_trip_details_bottom_sheet_leg_0".equals(tag)) {
            return new LegDetailsBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_trip_details_bottom_sheet_leg is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETSEGMENTWARNING: {
          if ("layout/view_trip_details_bottom_sheet_segment_warning_0".equals(tag)) {
            // The two-argument ListItemBinding constructor with 4 is used here, while item_station
            // and the brand image item use its longer constructors.
            return new ListItemBinding(view, 4);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_trip_details_bottom_sheet_segment_warning is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWTRIPDETAILSBOTTOMSHEETTRANSFERMESSAGE: {
          if ("layout/view_trip_details_bottom_sheet_transfer_message_0".equals(tag)) {
            // Same three-slot shape again, with the id table VIEW_IDS; the fields rowLayout and
            // titleView are the ones whose tags are cleared.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, InterconnectionBinding.VIEW_IDS);
            ImageView image = (ImageView) bindings[2];
            TextView text = (TextView) bindings[1];
            LinearLayout layout = (LinearLayout) bindings[0];
            InterconnectionBinding binding = new InterconnectionBinding(null, view, image, text, layout);
            binding.mDirtyFlags = -1L;
            binding.rowLayout.setTag(null);
            binding.titleView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_trip_details_bottom_sheet_transfer_message is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, since every positive key returns or
    // throws inside the switch.
    return null;
  }

  // No layout in this module binds to several root views, so only the tag is checked.
  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    // Returning early on an empty array keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose first view has no tag still throws, even though a tagged view would
      // get null anyway. Tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
