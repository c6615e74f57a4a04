/*
 * Maps this module's Android layout resource ids to data-binding objects for views that have
 * already been inflated. A static table turns each layout id into a private code from 1 to 32. The
 * two lookup methods switch on that code and check that the root view's tag names the expected
 * layout. They then either pass the view to a binding constructor or build the binding step by
 * step from the views returned by ViewDataBinding.mapBindings. Ids not in the table give null, and
 * collectDependencies names seven further mappers that can be asked about such layouts; a
 * registered id whose root has no tag or the wrong tag throws instead of returning null.
 */
package de.braberio.orders.ui;

import ticket.resources.LayoutRes;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding.ArWebViewBindingImpl;
import app.ui.binding.DepartureBinding;
import app.ui.binding.FlsTitleBindingImpl;
import app.ui.binding.FragmentContainerBindingImpl;
import app.ui.binding.GuestInfoComposeBinding;
import app.ui.binding.InterconnectionBinding;
import app.ui.binding.ItemTicketTripLegStationBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.LuggageBinding;
import app.ui.binding.MbComposeBinding;
import app.ui.binding.PostBookingItemBinding;
import app.ui.binding.PostBookingLuggageBinding;
import app.ui.binding.QrCodeBinding;
import app.ui.binding.SeatChipsBinding;
import app.ui.binding.ShimmerPlaceholderBindingImpl;
import app.ui.binding.SwitchItemBinding;
import app.ui.binding.TicketDetailsBinding;
import app.ui.binding.TicketNewStationsBinding;
import app.ui.binding.TicketTripLegBinding;
import app.ui.binding.TicketsListBinding;
import app.ui.binding.TransferImageBinding;
import app.ui.binding.TripDetailsCardBinding;
import app.ui.binding.TripLegChipBinding;
import app.ui.binding.TripMetadataButtonBinding;
import app.ui.binding.TripStatusBinding;
import app.ui.binding.TripTrackingBinding;
import app.ui.binding.UpcomingTripBinding;
import app.ui.binding.VoucherTileBinding;
import app.ui.binding.WebViewSheetBinding;
import app.ui.binding.OrderTripButtonBinding;
import app.ui.binding.BookingConfirmBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import app.ui.widgets2.ToolbarBinding;

/**
 * Extends the data binding library's DataBinderMapper so the library can ask it for bindings of
 * the layouts listed in layoutIdToCode. It keeps no instance state of its own, so every instance
 * gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private layout codes run densely from 1 to 32. They start at 1 because SparseIntArray.get
     * returns 0 for a missing key, so 0 can only mean "not one of these layouts". Adding a layout
     * needs three things: a new unique code, a put in the static block and a case in the switch
     * that should handle it.
     */
    private static final int LAYOUT_ACTIVITYREBOOKWEBVIEW = 1;
    private static final int LAYOUT_ACTIVITYTICKETDETAILS = 2;
    private static final int LAYOUT_FRAGMENTLUGGAGESIZES = 3;
    private static final int LAYOUT_FRAGMENTSEATMAP = 4;
    private static final int LAYOUT_FRAGMENTTICKETDETAILS = 5;
    private static final int LAYOUT_FRAGMENTTICKETDETAILSGENERALINFO = 6;
    private static final int LAYOUT_FRAGMENTTICKETDETAILSMANAGEBOOKING = 7;
    private static final int LAYOUT_FRAGMENTTICKETDETAILSTRIP = 8;
    private static final int LAYOUT_FRAGMENTTICKETLIST = 9;
    private static final int LAYOUT_ITEMPASTTRIPSHEADER = 10;
    private static final int LAYOUT_ITEMTICKET = 11;
    private static final int LAYOUT_ITEMTICKETTRIPLEG = 12;
    private static final int LAYOUT_ITEMTICKETTRIPLEGLINE = 13;
    private static final int LAYOUT_ITEMTICKETTRIPLEGSTATION = 14;
    private static final int LAYOUT_ITEMTICKETTRIPTRANSFER = 15;
    private static final int LAYOUT_ITEMTRIPDETAILSDATE = 16;
    private static final int LAYOUT_TURKISHTRIPSPICKUPPOINTS = 17;
    private static final int LAYOUT_VIEWEXPANDABLEINFO = 18;
    private static final int LAYOUT_VIEWEXPRESSCHECKIN = 19;
    private static final int LAYOUT_VIEWFINDSTATION = 20;
    private static final int LAYOUT_VIEWNOTICKETS = 21;
    private static final int LAYOUT_VIEWPOSTBOOKINGADDITIONALLUGGAGEHOME = 22;
    private static final int LAYOUT_VIEWPOSTBOOKINGADDITIONALLUGGAGETICKETS = 23;
    private static final int LAYOUT_VIEWTICKETDETAILSHEADERQR = 24;
    private static final int LAYOUT_VIEWTICKETDETAILSNEWSTATIONSWARNING = 25;
    private static final int LAYOUT_VIEWTICKETTRIPLEGSEATS = 26;
    private static final int LAYOUT_VIEWTRIPADDTOCALENDAR = 27;
    private static final int LAYOUT_VIEWTRIPDETAILS = 28;
    private static final int LAYOUT_VIEWTRIPPLATFORMINFO = 29;
    private static final int LAYOUT_VIEWTRIPTRACKING = 30;
    private static final int LAYOUT_VIEWUPCOMINGTRIP = 31;
    private static final int LAYOUT_VIEWUPCOMINGTRIPPLACEHOLDER = 32;

    /**
     * Maps a layout resource id to its private code and is sized for its 32 entries. It is public
     * and mutable, but in this class it is filled once by the static initializer and only read
     * afterwards by both lookup methods.
     */
    public static final SparseIntArray layoutIdToCode = new SparseIntArray(32);

    static {
        // Each put pairs one layout resource id with one code. For example, item_ticket maps to
        // 11, which getDataBinderForView turns into a PostBookingItemBinding. If two ids shared a
        // code, both would reach the same case and be checked against the same tag string.
        layoutIdToCode.put(LayoutRes.activity_rebook_web_view, LAYOUT_ACTIVITYREBOOKWEBVIEW);
        layoutIdToCode.put(LayoutRes.activity_ticket_details, LAYOUT_ACTIVITYTICKETDETAILS);
        layoutIdToCode.put(LayoutRes.fragment_luggage_sizes, LAYOUT_FRAGMENTLUGGAGESIZES);
        layoutIdToCode.put(LayoutRes.fragment_seat_map, LAYOUT_FRAGMENTSEATMAP);
        layoutIdToCode.put(LayoutRes.fragment_ticket_details, LAYOUT_FRAGMENTTICKETDETAILS);
        layoutIdToCode.put(LayoutRes.fragment_ticket_details_general_info, LAYOUT_FRAGMENTTICKETDETAILSGENERALINFO);
        layoutIdToCode.put(LayoutRes.fragment_ticket_details_manage_booking, LAYOUT_FRAGMENTTICKETDETAILSMANAGEBOOKING);
        layoutIdToCode.put(LayoutRes.fragment_ticket_details_trip, LAYOUT_FRAGMENTTICKETDETAILSTRIP);
        layoutIdToCode.put(LayoutRes.fragment_ticket_list, LAYOUT_FRAGMENTTICKETLIST);
        layoutIdToCode.put(LayoutRes.item_past_trips_header, LAYOUT_ITEMPASTTRIPSHEADER);
        layoutIdToCode.put(LayoutRes.item_ticket, LAYOUT_ITEMTICKET);
        layoutIdToCode.put(LayoutRes.item_ticket_trip_leg, LAYOUT_ITEMTICKETTRIPLEG);
        layoutIdToCode.put(LayoutRes.item_ticket_trip_leg_line, LAYOUT_ITEMTICKETTRIPLEGLINE);
        layoutIdToCode.put(LayoutRes.item_ticket_trip_leg_station, LAYOUT_ITEMTICKETTRIPLEGSTATION);
        layoutIdToCode.put(LayoutRes.item_ticket_trip_transfer, LAYOUT_ITEMTICKETTRIPTRANSFER);
        layoutIdToCode.put(LayoutRes.item_trip_details_date, LAYOUT_ITEMTRIPDETAILSDATE);
        layoutIdToCode.put(LayoutRes.turkish_trips_pickup_points, LAYOUT_TURKISHTRIPSPICKUPPOINTS);
        layoutIdToCode.put(LayoutRes.view_expandable_info, LAYOUT_VIEWEXPANDABLEINFO);
        layoutIdToCode.put(LayoutRes.view_express_checkin, LAYOUT_VIEWEXPRESSCHECKIN);
        layoutIdToCode.put(LayoutRes.view_find_station, LAYOUT_VIEWFINDSTATION);
        layoutIdToCode.put(LayoutRes.view_no_tickets, LAYOUT_VIEWNOTICKETS);
        layoutIdToCode.put(LayoutRes.view_post_booking_additional_luggage_home, LAYOUT_VIEWPOSTBOOKINGADDITIONALLUGGAGEHOME);
        layoutIdToCode.put(LayoutRes.view_post_booking_additional_luggage_tickets, LAYOUT_VIEWPOSTBOOKINGADDITIONALLUGGAGETICKETS);
        layoutIdToCode.put(LayoutRes.view_ticket_details_header_qr, LAYOUT_VIEWTICKETDETAILSHEADERQR);
        layoutIdToCode.put(LayoutRes.view_ticket_details_new_stations_warning, LAYOUT_VIEWTICKETDETAILSNEWSTATIONSWARNING);
        layoutIdToCode.put(LayoutRes.view_ticket_trip_leg_seats, LAYOUT_VIEWTICKETTRIPLEGSEATS);
        layoutIdToCode.put(LayoutRes.view_trip_add_to_calendar, LAYOUT_VIEWTRIPADDTOCALENDAR);
        layoutIdToCode.put(LayoutRes.view_trip_details, LAYOUT_VIEWTRIPDETAILS);
        layoutIdToCode.put(LayoutRes.view_trip_platform_info, LAYOUT_VIEWTRIPPLATFORMINFO);
        layoutIdToCode.put(LayoutRes.view_trip_tracking, LAYOUT_VIEWTRIPTRACKING);
        layoutIdToCode.put(LayoutRes.view_upcoming_trip, LAYOUT_VIEWUPCOMINGTRIP);
        layoutIdToCode.put(LayoutRes.view_upcoming_trip_placeholder, LAYOUT_VIEWUPCOMINGTRIPPLACEHOLDER);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call holding seven mappers: the data binding library's base
        // adapters and six other UI modules. Layouts outside this table can then still be resolved
        // through them. The initial capacity of 7 matches the number of adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new de.braberio.cart.ui.DataBinderMapperImpl());
        result.add(new de.braberio.common.ui.DataBinderMapperImpl());
        result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
        result.add(new de.braberio.connections.ui.DataBinderMapperImpl());
        result.add(new de.braberio.payments.ui.DataBinderMapperImpl());
        result.add(new de.braberio.search.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a binding for a layout given as an array of root views. Only the tag of the first
     * view is checked, and the whole array is passed on to the binding constructor.
     */
    @Override
    public final ViewDataBinding getDataBinderForViews(final int layoutId, final View[] views) {
        // An empty array returns null before any lookup, which also keeps views[0] below from
        // throwing ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        // A layout id that is not in the table yields 0, so it skips the switch entirely and ends
        // in null.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // A registered layout whose first view carries no tag at all is treated as an error,
            // not as a layout this mapper does not know.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only view_expandable_info (code 18) and view_express_checkin (code 19) have cases
            // here. Any other registered code, for example 11 for item_ticket, falls through the
            // switch and returns null.
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWEXPANDABLEINFO: {
                    // The tag must match this exact string. On a mismatch, the exception message
                    // carries the tag that was received, which shows which layout the view really
                    // came from.
                    if ("layout/view_expandable_info_0".equals(tag)) {
                        return new ListItemBinding(views);
                    }
                    throw new IllegalArgumentException("The tag for view_expandable_info is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWEXPRESSCHECKIN: {
                    if ("layout/view_express_checkin_0".equals(tag)) {
                        return new QrCodeBinding(views);
                    }
                    throw new IllegalArgumentException("The tag for view_express_checkin is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no multi-view binding for the given id.
        return null;
    }

    /**
     * Main lookup for a layout with a single root view. It turns the layout id into a code, checks
     * the root's tag and builds the matching binding. Ids outside the table return null, and a
     * registered id with a missing or unexpected tag throws.
     */
    @Override
    public final ViewDataBinding getDataBinderForView(final View view, final int layoutId) {
        // For example, LayoutRes.fragment_ticket_list gives 9 and leads to a TicketsListBinding.
        // Any id that was not put in the static block gives 0 instead.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Most cases hand the root view to a binding constructor. Seven cases build the
            // binding here from mapBindings instead: rebook web view, ticket details activity,
            // general info, manage booking, trip transfer, trip details date and platform info.
            // They follow the same order each time: map the views, construct the binding, mark it
            // dirty, clear the tags, store the binding on the root and invalidate.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYREBOOKWEBVIEW: {
                    if ("layout/activity_rebook_web_view_0".equals(tag)) {
                        Object includes = ArWebViewBindingImpl.includes;
                        // mapBindings walks the view tree and fills an array of 5 slots. The casts
                        // below rely on each slot index holding the expected type, so the count
                        // and the indices must match the layout. Slot 0 is the root LinearLayout
                        // and slot 1 holds the included toolbar binding.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 5, ArWebViewBindingImpl.includes, ArWebViewBindingImpl.viewsWithIds);
                        LinearLayout layout = (LinearLayout) bindings[2];
                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) bindings[4];
                        ToolbarBinding toolbar = (ToolbarBinding) bindings[1];
                        WebView webView = (WebView) bindings[3];
                        // The binding receives the progress indicator, the toolbar binding and the
                        // web view, with null as its first argument.
                        ArWebViewBindingImpl binding = new ArWebViewBindingImpl(null, view, progressIndicator, toolbar, webView);
                        // -1L sets every bit of the dirty mask, so the first rebind treats all
                        // bound values as changed.
                        binding.dirtyFlags = -1L;
                        // Links the included layout back to its parent binding
                        ViewDataBinding contained = binding.toolbar;
                        // The included toolbar may be absent from the mapped slots, which is why
                        // it is checked for null before the link is made.
                        if (contained != null) {
                            contained.containingBinding = binding;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        // Stores the binding on the root view so that later lookups can find it
                        // from the root. This happens after the root's layout tag has been
                        // cleared, so a second call for the same view would throw instead of
                        // returning a binding.
                        binding.setRootTag(view);
                        // Requests a full rebind; because the dirty mask is already fully set,
                        // every binding expression runs on the next pending-bindings pass.
                        binding.invalidateAll();
                        return binding;
                    }
                    // Reached when the code is registered but the root's tag names a different
                    // layout string.
                    throw new IllegalArgumentException("The tag for activity_rebook_web_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTICKETDETAILS: {
                    if ("layout/activity_ticket_details_0".equals(tag)) {
                        Object VIEW_IDS = FragmentContainerBindingImpl.VIEW_IDS;
                        // Uses only 2 slots: the root CoordinatorLayout in slot 0 and the
                        // FragmentContainerView in slot 1. No includes are passed.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FragmentContainerBindingImpl.VIEW_IDS);
                        FragmentContainerView container = (FragmentContainerView) bindings[1];
                        FragmentContainerBindingImpl binding = new FragmentContainerBindingImpl(0, view, null);
                        binding.dirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_ticket_details is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLUGGAGESIZES: {
                    if ("layout/fragment_luggage_sizes_0".equals(tag)) {
                        // Layouts without custom wiring here leave the whole mapping to the
                        // binding's own one-argument view constructor.
                        return new FlsTitleBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_luggage_sizes is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEATMAP: {
                    if ("layout/fragment_seat_map_0".equals(tag)) {
                        return new WebViewSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_seat_map is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTICKETDETAILS: {
                    if ("layout/fragment_ticket_details_0".equals(tag)) {
                        return new TicketDetailsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ticket_details is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTICKETDETAILSGENERALINFO: {
                    if ("layout/fragment_ticket_details_general_info_0".equals(tag)) {
                        Object viewIdMap = GuestInfoComposeBinding.viewIdMap;
                        // Same two-slot mapping as the ticket details activity case, but using the
                        // general-info binding's id map. The ComposeView in slot 1 is passed to
                        // the constructor.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, GuestInfoComposeBinding.viewIdMap);
                        ComposeView composeView = (ComposeView) bindings[1];
                        GuestInfoComposeBinding binding = new GuestInfoComposeBinding(null, view, composeView);
                        binding.dirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_ticket_details_general_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTICKETDETAILSMANAGEBOOKING: {
                    if ("layout/fragment_ticket_details_manage_booking_0".equals(tag)) {
                        Object viewIdMap = MbComposeBinding.viewIdMap;
                        // Mirrors the general-info case, using the manage-booking binding's id map
                        // and a CoordinatorLayout root in slot 0.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, MbComposeBinding.viewIdMap);
                        ComposeView composeView = (ComposeView) bindings[1];
                        MbComposeBinding binding = new MbComposeBinding(null, view, composeView);
                        binding.dirtyFlags = -1L;
                        ((CoordinatorLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_ticket_details_manage_booking is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTICKETDETAILSTRIP: {
                    if ("layout/fragment_ticket_details_trip_0".equals(tag)) {
                        return new TicketNewStationsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ticket_details_trip is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTICKETLIST: {
                    if ("layout/fragment_ticket_list_0".equals(tag)) {
                        return new TicketsListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ticket_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPASTTRIPSHEADER: {
                    if ("layout/item_past_trips_header_0".equals(tag)) {
                        // ListItemBinding is returned for two layouts. This one uses the (view,
                        // int) constructor with 0, while view_expandable_info uses its array
                        // constructor.
                        return new ListItemBinding(view, 0);
                    }
                    throw new IllegalArgumentException("The tag for item_past_trips_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTICKET: {
                    if ("layout/item_ticket_0".equals(tag)) {
                        return new PostBookingItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTICKETTRIPLEG: {
                    if ("layout/item_ticket_trip_leg_0".equals(tag)) {
                        return new TicketTripLegBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_ticket_trip_leg is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTICKETTRIPLEGLINE: {
                    if ("layout/item_ticket_trip_leg_line_0".equals(tag)) {
                        return new TripLegChipBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_ticket_trip_leg_line is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTICKETTRIPLEGSTATION: {
                    if ("layout/item_ticket_trip_leg_station_0".equals(tag)) {
                        return new ItemTicketTripLegStationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_ticket_trip_leg_station is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTICKETTRIPTRANSFER: {
                    if ("layout/item_ticket_trip_transfer_0".equals(tag)) {
                        Object viewsWithIds = TransferImageBinding.viewsWithIds;
                        // Three slots: the MaterialCardView root at 0, the TextView at 1 and the
                        // ImageView at 2.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, TransferImageBinding.viewsWithIds);
                        TextView textView = (TextView) bindings[1];
                        ImageView imageView = (ImageView) bindings[2];
                        // The constructor gets the text view and 0. The trip details date case
                        // below builds InterconnectionBinding the same way but passes 1.
                        TransferImageBinding binding = new TransferImageBinding(null, view, textView, 0);
                        binding.dirtyFlags = -1L;
                        // Clears the text view's tag after mapping, together with the root card's
                        // tag, so neither view keeps a marker tag once the binding exists.
                        binding.textView.setTag(null);
                        ((MaterialCardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_ticket_trip_transfer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTRIPDETAILSDATE: {
                    if ("layout/item_trip_details_date_0".equals(tag)) {
                        Object viewsWithIds = InterconnectionBinding.sViewsWithIds;
                        // Four slots: the MaterialCardView root at 0, the TextView at 1, the
                        // ConstraintLayout at 2 and the ImageView at 3.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, InterconnectionBinding.sViewsWithIds);
                        ImageView imageView = (ImageView) bindings[3];
                        TextView textView = (TextView) bindings[1];
                        ConstraintLayout layout = (ConstraintLayout) bindings[2];
                        // Only the text view and the int 1 reach the constructor, next to null and
                        // the root.
                        InterconnectionBinding binding = new InterconnectionBinding(null, view, textView, 1);
                        binding.dirtyFlags = -1L;
                        binding.textView.setTag(null);
                        ((MaterialCardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_trip_details_date is invalid. Received: " + tag);
                }
                case  LAYOUT_TURKISHTRIPSPICKUPPOINTS: {
                    if ("layout/turkish_trips_pickup_points_0".equals(tag)) {
                        return new BookingConfirmBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for turkish_trips_pickup_points is invalid. Received: " + tag);
                }
                // The two codes that getDataBinderForViews handles are also handled here for a
                // single root, so both entry points return the same binding types for them.
                case  LAYOUT_VIEWEXPANDABLEINFO: {
                    if ("layout/view_expandable_info_0".equals(tag)) {
                        // Wraps the single root in a one-element array so it can reuse the array
                        // constructor that the multi-view lookup also uses.
                        View[] views = {view};
                        return new ListItemBinding(views);
                    }
                    throw new IllegalArgumentException("The tag for view_expandable_info is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWEXPRESSCHECKIN: {
                    if ("layout/view_express_checkin_0".equals(tag)) {
                        Object sViewsWithIds = QrCodeBinding.sViewsWithIds;
                        // Uses the same one-element wrapping as the expandable info case, so
                        // QrCodeBinding is always built from an array here.
                        View[] views = {view};
                        return new QrCodeBinding(views);
                    }
                    throw new IllegalArgumentException("The tag for view_express_checkin is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFINDSTATION: {
                    if ("layout/view_find_station_0".equals(tag)) {
                        return new DepartureBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_find_station is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWNOTICKETS: {
                    if ("layout/view_no_tickets_0".equals(tag)) {
                        return new VoucherTileBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_no_tickets is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPOSTBOOKINGADDITIONALLUGGAGEHOME: {
                    if ("layout/view_post_booking_additional_luggage_home_0".equals(tag)) {
                        return new LuggageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_post_booking_additional_luggage_home is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPOSTBOOKINGADDITIONALLUGGAGETICKETS: {
                    if ("layout/view_post_booking_additional_luggage_tickets_0".equals(tag)) {
                        return new PostBookingLuggageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_post_booking_additional_luggage_tickets is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTICKETDETAILSHEADERQR: {
                    if ("layout/view_ticket_details_header_qr_0".equals(tag)) {
                        return new TripDetailsCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_ticket_details_header_qr is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTICKETDETAILSNEWSTATIONSWARNING: {
                    if ("layout/view_ticket_details_new_stations_warning_0".equals(tag)) {
                        return new SwitchItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_ticket_details_new_stations_warning is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTICKETTRIPLEGSEATS: {
                    if ("layout/view_ticket_trip_leg_seats_0".equals(tag)) {
                        return new SeatChipsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_ticket_trip_leg_seats is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTRIPADDTOCALENDAR: {
                    if ("layout/view_trip_add_to_calendar_0".equals(tag)) {
                        return new OrderTripButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_trip_add_to_calendar is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTRIPDETAILS: {
                    if ("layout/view_trip_details_0".equals(tag)) {
                        return new TripTrackingBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_trip_details is invalid. Received: " + tag);
                }
                // This is the only case that stores the binding with an explicit keyed setTag
                // rather than setRootTag.
                case  LAYOUT_VIEWTRIPPLATFORMINFO: {
                    if ("layout/view_trip_platform_info_0".equals(tag)) {
                        // With a count of 1 and no id map, the only slot is the root itself, so
                        // the root is cast to TextView. The layout's root must therefore be a
                        // TextView, or the cast throws ClassCastException.
                        TextView textView = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                        TripStatusBinding binding = new TripStatusBinding(null, view, textView);
                        binding.dirtyFlags = -1L;
                        // The status text is the root, so clearing its plain tag removes the
                        // layout tag that was just checked. The keyed tag set next is stored
                        // separately and holds the binding.
                        binding.statusText.setTag(null);
                        view.setTag(BindingIds.dataBinding, binding);
                        // Runs after the binding is attached to the root, with every dirty bit
                        // already set, so the first bind covers all values.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_trip_platform_info is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTRIPTRACKING: {
                    if ("layout/view_trip_tracking_0".equals(tag)) {
                        return new TripMetadataButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_trip_tracking is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWUPCOMINGTRIP: {
                    if ("layout/view_upcoming_trip_0".equals(tag)) {
                        return new UpcomingTripBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_upcoming_trip is invalid. Received: " + tag);
                }
                // Last registered code, 32, which matches the capacity given to layoutIdToCode.
                case  LAYOUT_VIEWUPCOMINGTRIPPLACEHOLDER: {
                    if ("layout/view_upcoming_trip_placeholder_0".equals(tag)) {
                        return new ShimmerPlaceholderBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for view_upcoming_trip_placeholder is invalid. Received: " + tag);
                }
            }
        }
        // Covers both ids missing from the table and registered codes without a case here. Null is
        // what a mapper returns for a layout it does not bind.
        return null;
    }
}
