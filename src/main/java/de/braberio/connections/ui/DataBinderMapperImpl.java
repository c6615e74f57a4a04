/*
 * Resolves the connections screens' layout ids to binding objects for the data binding library.
 * The static table turns a layout resource id into a small index, and getDataBinderForView
 * switches on that index after requiring the inflated root to carry the matching "layout/<name>_0"
 * tag. Some indices hand the root straight to a binding constructor. Most collect the tagged child
 * views with mapBindings, build the binding from them, clear their tags, attach the binding to the
 * root and mark everything dirty. collectDependencies adds the base adapters, common and
 * configurations mappers so that their layouts resolve through this one as well.
 */
package de.braberio.connections.ui;

import app.binding.FragmentContainerViewBinding;
import app.binding.FragmentContainerLayoutBinding;
import app.binding.FragmentContainerViewBinding;
import app.binding.ChipBinding;
import app.binding.CityItemBinding;
import app.binding.ComposeContainerBindingImpl;
import app.binding.FragmentTripTimetableBinding;
import app.binding.ItemArrivalStopBinding;
import app.binding.ItemAutoCompleteStationBinding;
import app.binding.ItemDepartureStopBinding;
import app.binding.ItemIntermediateStopBinding;
import app.binding.ItemTimetableBinding;
import app.binding.ItemTimetableHeaderBinding;
import app.binding.NearbyItemBinding;
import app.binding.ProgressListBindingImpl;
import app.binding.SearchResultsBindingImpl;
import app.binding.StationDetailsBindingImpl;
import app.binding.StationLocationBinding;
import app.binding.TripCardBinding;
import app.binding.TripInfoMapBinding;
import app.binding.ViewLegTimetableBinding;
/* Not built until the core comes in (ViewTimetableTransferMessageBinding not in the build yet):
import app.binding.ViewTimetableTransferMessageBinding;
*/
import app.ui.binding.ListItemBinding;
import app.resources.Layouts;
import app.ui.widgets2.ToolbarBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import de.braberio.connections.ui.stations.StationMessageTextView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends DataBinderMapper {
	// Layout resource id -> binding index used by the switch in c()
	public static final SparseIntArray layoutIds;

	static {
		// The indices stored here are the case labels switched on in getDataBinderForView, so
		// renumbering a layout here must be mirrored in that switch. The capacity of 22 matches
		// the number of put calls.
		SparseIntArray sparseIntArray = new SparseIntArray(22);
		layoutIds = sparseIntArray;
		sparseIntArray.put(Layouts.activity_auto_complete_station, 1);
		sparseIntArray.put(Layouts.activity_city_picker, 2);
		sparseIntArray.put(Layouts.activity_rti, 3);
		sparseIntArray.put(Layouts.activity_station_detail, 4);
		sparseIntArray.put(Layouts.fragment_auto_complete_station, 5);
		sparseIntArray.put(Layouts.fragment_city_picker, 6);
		sparseIntArray.put(Layouts.fragment_rti, 7);
		sparseIntArray.put(Layouts.fragment_station_location, 8);
		sparseIntArray.put(Layouts.fragment_stations, 9);
		sparseIntArray.put(Layouts.fragment_trip_timetable, 10);
		sparseIntArray.put(Layouts.item_arrival_stop, 11);
		sparseIntArray.put(Layouts.item_auto_complete_station, 12);
		sparseIntArray.put(Layouts.item_city, 13);
		sparseIntArray.put(Layouts.item_continent, 14);
		sparseIntArray.put(Layouts.item_departure_stop, 15);
		sparseIntArray.put(Layouts.item_intermediate_stop, 16);
		sparseIntArray.put(Layouts.item_nearby_city, 17);
		sparseIntArray.put(Layouts.item_timetable, 18);
		sparseIntArray.put(Layouts.item_timetable_header, 19);
		sparseIntArray.put(Layouts.view_leg_timetable, 20);
		sparseIntArray.put(Layouts.view_timetable_transfer_message, 21);
		sparseIntArray.put(Layouts.view_trip_info_card, 22);
	}

	@Override
	public final List collectDependencies() {
		// These three mappers are added alongside this one, so layouts of the common and
		// configurations modules also resolve. Removing an entry drops that module's layouts from
		// this chain.
		final ArrayList result = new ArrayList(3);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new de.braberio.common.ui.DataBinderMapperImpl());
		result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
		return result;
	}

	@Override
	public final ViewDataBinding getDataBinderForViews(
			final int layoutId,
			final View[] views) {
		// An empty array returns null before the table is read, so views[0] below can always be
		// indexed.
		if (views.length == 0) {
			return null;
		}
		// A result of 0, the SparseIntArray default, means the id belongs to another module, and
		// null lets another mapper handle it.
		final int index = DataBinderMapperImpl.layoutIds.get(layoutId);
		if (index <= 0) {
			return null;
		}
		// Only the first view's tag is inspected: when it is present the result is null, and when
		// it is absent the method throws. No binding is built from several views here.
		final Object tag = views[0].getTag();
		if (tag != null) {
			return null;
		}
		throw new RuntimeException("view must have a tag");
	}

	@Override
	public final ViewDataBinding getDataBinderForView(
			final View view,
			final int layoutId) {
		// Example: inflating item_city gives index 13, which reaches case 13 and returns a
		// CityItemBinding. An id missing from the table gives 0 and returns null without looking
		// at the view.
		final int value = DataBinderMapperImpl.layoutIds.get(layoutId);
		if (value <= 0) {
			return null;
		} else {
			final Object tag = view.getTag();
			// Every case compares this tag with an exact "layout/<name>_0" string. A missing tag
			// cannot be matched, so it throws instead of falling through to null.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			} else {
				// The cases take two forms. Cases 6, 7, 8, 12, 13, 17, 20 and 22 pass the root
				// straight to a binding constructor. The others map child views inline. In both
				// forms a tag naming another layout throws IllegalArgumentException, and its
				// message names the expected layout and the tag received.
				switch (value) {
					case 1: {
						if (!"layout/activity_auto_complete_station_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for activity_auto_complete_station is invalid. Received: ", tag));
						} else {
							// There is one slot and no included layouts or id lookups, so slot 0
							// holds the root itself. The cast shows that the root is the
							// FragmentContainerView handed to the binding.
							final FragmentContainerView fragment_container = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
							final FragmentContainerViewBinding activity_auto_complete_stationBinding = new FragmentContainerViewBinding(null, view, fragment_container);
							// -1L sets every bit of the dirty-flag word, so every bound expression
							// counts as changed on the first evaluation.
							activity_auto_complete_stationBinding.dirtyFlags = -1L;
							// The container field is the root, so this clears the "layout/..._0"
							// marker once it has been checked.
							activity_auto_complete_stationBinding.fragmentContainer.setTag(null);
							// Cases 1 to 4 attach the binding to the root under the
							// BindingIds.dataBinding key directly; cases 5, 9, 10, 11, 14, 15, 16, 18
							// and 19 use setRootTag instead.
							view.setTag(BindingIds.dataBinding, activity_auto_complete_stationBinding);
							// This runs last, once the fields and the root's binding tag are in
							// place, and requests the first evaluation of the bound expressions.
							activity_auto_complete_stationBinding.invalidateAll();
							return activity_auto_complete_stationBinding;
						}
					}
					case 2: {
						if (!"layout/activity_city_picker_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for activity_city_picker is invalid. Received: ", tag));
						} else {
							final FragmentContainerView fragment_container2 = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
							final FragmentContainerViewBinding fragmentContainerViewBinding = new FragmentContainerViewBinding(null, view, fragment_container2);
							fragmentContainerViewBinding.dirtyFlags = -1L;
							fragmentContainerViewBinding.fragmentContainer.setTag(null);
							view.setTag(BindingIds.dataBinding, fragmentContainerViewBinding);
							fragmentContainerViewBinding.invalidateAll();
							return fragmentContainerViewBinding;
						}
					}
					case 3: {
						if (!"layout/activity_rti_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for activity_rti is invalid. Received: ", tag));
						} else {
							final FragmentContainerView fragment_container3 = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
							// activity_rti follows cases 1 and 2 step for step and differs only in
							// building a FragmentContainerLayoutBinding from the single-slot
							// mapping.
							final FragmentContainerLayoutBinding fragmentContainerLayoutBinding = new FragmentContainerLayoutBinding(null, view, fragment_container3);
							fragmentContainerLayoutBinding.dirtyFlags = -1L;
							fragmentContainerLayoutBinding.fragmentContainer.setTag(null);
							view.setTag(BindingIds.dataBinding, fragmentContainerLayoutBinding);
							fragmentContainerLayoutBinding.invalidateAll();
							return fragmentContainerLayoutBinding;
						}
					}
					case 4: {
						if (!"layout/activity_station_detail_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for activity_station_detail is invalid. Received: ", tag));
						} else {
							// There are ten slots. The toolbar include is resolved through
							// includedLayouts, and views without binding tags are located through
							// viewsWithIds. Each cast below must match the element at that slot in
							// the layout, or a ClassCastException is thrown.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 10, StationDetailsBindingImpl.includedLayouts, StationDetailsBindingImpl.viewsWithIds);
							final LinearLayout linearLayout = (LinearLayout) bindings[6];
							final View view2 = (View) bindings[2];
							final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[5];
							final FrameLayout frameLayout = (FrameLayout) bindings[4];
							final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
							final StationMessageTextView stationMessageTextView = (StationMessageTextView) bindings[9];
							final TabLayout tabLayout = (TabLayout) bindings[7];
							final ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[3];
							final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
							final ViewPager2 viewPager2 = (ViewPager2) bindings[8];
							final StationDetailsBindingImpl stationDetailsBindingImpl = new StationDetailsBindingImpl(null, view, linearLayout, view2, coordinatorLayout, stationMessageTextView, tabLayout, toolbarBinding, appBarLayout, viewPager2);
							stationDetailsBindingImpl.dirtyFlags = -1L;
							stationDetailsBindingImpl.coordinator.setTag(null);
							// The toolbar slot can hold null. The back link to this outer binding
							// is therefore set only when the included binding exists, which keeps
							// the field access from failing.
							final ViewDataBinding toolbarLayout = stationDetailsBindingImpl.toolbarLayout;
							if (toolbarLayout != null) {
								toolbarLayout.containingBinding = stationDetailsBindingImpl;
							}
							stationDetailsBindingImpl.appBar.setTag(null);
							view.setTag(BindingIds.dataBinding, stationDetailsBindingImpl);
							stationDetailsBindingImpl.invalidateAll();
							return stationDetailsBindingImpl;
						}
					}
					case 5: {
						if (!"layout/fragment_auto_complete_station_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_auto_complete_station is invalid. Received: ", tag));
						} else {
							// There are five slots, with the toolbar include resolved through
							// includedLayouts. Slot 0 is the ConstraintLayout root and slots 1 to
							// 3 are the list, the progress indicator and the empty text. Those
							// three and the root have their tags cleared after construction.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 5, ProgressListBindingImpl.includedLayouts, null);
							final TextView textView = (TextView) bindings[3];
							final CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) bindings[2];
							final RecyclerView recyclerView = (RecyclerView) bindings[1];
							final ToolbarBinding toolbarBinding2 = (ToolbarBinding) bindings[4];
							final ProgressListBindingImpl progressListBindingImpl = new ProgressListBindingImpl(null, view, textView, circularProgressIndicator, recyclerView, toolbarBinding2);
							progressListBindingImpl.dirtyFlags = -1L;
							progressListBindingImpl.emptyText.setTag(null);
							progressListBindingImpl.progressIndicator.setTag(null);
							progressListBindingImpl.recyclerView.setTag(null);
							// As in case 4, the included toolbar binding gets this binding as its
							// container only when the include was found.
							final ViewDataBinding toolbarLayout2 = progressListBindingImpl.toolbarLayout;
							if (toolbarLayout2 != null) {
								toolbarLayout2.containingBinding = progressListBindingImpl;
							}
							((ConstraintLayout) bindings[0]).setTag(null);
							// This runs after the root's own tag has been cleared. From here on
							// the binding is stored on the root view under the data binding key.
							progressListBindingImpl.setRootTag(view);
							progressListBindingImpl.invalidateAll();
							return progressListBindingImpl;
						}
					}
					case 6: {
						if ("layout/fragment_city_picker_0".equals(tag)) {
							// Nothing is done with the view here beyond the tag check. Any mapping
							// or invalidation the layout needs is up to SearchResultsBindingImpl's
							// constructor, and the same holds for the other direct-constructor
							// cases.
							return new SearchResultsBindingImpl(view);
						}
						throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_city_picker is invalid. Received: ", tag));
					}
					case 7: {
						if ("layout/fragment_rti_0".equals(tag)) {
							return new TripInfoMapBinding(view);
						}
						throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_rti is invalid. Received: ", tag));
					}
					case 8: {
						if ("layout/fragment_station_location_0".equals(tag)) {
							return new StationLocationBinding(view);
						}
						throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_station_location is invalid. Received: ", tag));
					}
					case 9: {
						if (!"layout/fragment_stations_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_stations is invalid. Received: ", tag));
						} else {
							// There are two slots: the CoordinatorLayout root and the ComposeView,
							// with viewsWithIds supplying the lookup table. Only the root's tag is
							// cleared before setRootTag.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ComposeContainerBindingImpl.viewsWithIds);
							final ComposeView composeView = (ComposeView) bindings[1];
							final ComposeContainerBindingImpl composeContainerBindingImpl = new ComposeContainerBindingImpl(null, view, composeView);
							composeContainerBindingImpl.dirtyFlags = -1L;
							((CoordinatorLayout) bindings[0]).setTag(null);
							composeContainerBindingImpl.setRootTag(view);
							composeContainerBindingImpl.invalidateAll();
							return composeContainerBindingImpl;
						}
					}
					case 10: {
						if (!"layout/fragment_trip_timetable_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_trip_timetable is invalid. Received: ", tag));
						} else {
							// There are four slots under a LinearLayout root. The constructor
							// receives the title from slot 1 and the RecyclerView from slot 3.
							// Afterwards only title and the root have their tags cleared.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, FragmentTripTimetableBinding.viewsWithIds);
							final TextView textView2 = (TextView) bindings[1];
							final RecyclerView recyclerView2 = (RecyclerView) bindings[3];
							final TextView textView3 = (TextView) bindings[2];
							final FragmentTripTimetableBinding fragmentTripTimetableBinding = new FragmentTripTimetableBinding(null, view, textView2, recyclerView2);
							fragmentTripTimetableBinding.dirtyFlags = -1L;
							fragmentTripTimetableBinding.title.setTag(null);
							((LinearLayout) bindings[0]).setTag(null);
							fragmentTripTimetableBinding.setRootTag(view);
							fragmentTripTimetableBinding.invalidateAll();
							return fragmentTripTimetableBinding;
						}
					}
					case 11: {
						if (!"layout/item_arrival_stop_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_arrival_stop is invalid. Received: ", tag));
						} else {
							// There are nine slots. The constructor keeps the icon and five text
							// views, and those six views plus the ConstraintLayout root are the
							// ones whose tags are cleared below.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, ItemArrivalStopBinding.viewsWithIds);
							final ImageView imageView = (ImageView) bindings[6];
							final ImageView imageView2 = (ImageView) bindings[8];
							final TextView textView4 = (TextView) bindings[3];
							final TextView textView5 = (TextView) bindings[2];
							final TextView textView6 = (TextView) bindings[4];
							final TextView textView7 = (TextView) bindings[5];
							final TextView textView8 = (TextView) bindings[1];
							final View view3 = (View) bindings[7];
							final ItemArrivalStopBinding itemArrivalStopBinding = new ItemArrivalStopBinding(null, view, imageView, textView4, textView5, textView6, textView7, textView8);
							itemArrivalStopBinding.dirtyFlags = -1L;
							itemArrivalStopBinding.icon.setTag(null);
							itemArrivalStopBinding.title.setTag(null);
							itemArrivalStopBinding.subtitle.setTag(null);
							itemArrivalStopBinding.time.setTag(null);
							itemArrivalStopBinding.platform.setTag(null);
							itemArrivalStopBinding.delay.setTag(null);
							((ConstraintLayout) bindings[0]).setTag(null);
							itemArrivalStopBinding.setRootTag(view);
							itemArrivalStopBinding.invalidateAll();
							return itemArrivalStopBinding;
						}
					}
					case 12: {
						if (!"layout/item_auto_complete_station_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_auto_complete_station is invalid. Received: ", tag));
						} else {
							// The tag is checked before construction, so
							// ItemAutoCompleteStationBinding only ever receives a root tagged for
							// item_auto_complete_station.
							return new ItemAutoCompleteStationBinding(view);
						}
					}
					case 13: {
						if (!"layout/item_city_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_city is invalid. Received: ", tag));
						} else {
							return new CityItemBinding(view);
						}
					}
					case 14: {
						if (!"layout/item_continent_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_continent is invalid. Received: ", tag));
						} else {
							final Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
							final TextView textView9 = (TextView) bindings[1];
							// The single text view in slot 1 is read back through ChipBinding's
							// target field and cast to TextView so that its tag can be cleared.
							// The ConstraintLayout root follows.
							final ChipBinding chipBinding = new ChipBinding(null, view, textView9, 0);
							chipBinding.dirtyFlags = -1L;
							((TextView) chipBinding.target).setTag(null);
							((ConstraintLayout) bindings[0]).setTag(null);
							chipBinding.setRootTag(view);
							chipBinding.invalidateAll();
							return chipBinding;
						}
					}
					case 15: {
						if (!"layout/item_departure_stop_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_departure_stop is invalid. Received: ", tag));
						} else {
							// There are thirteen slots. Two ImageViews and seven TextViews go to
							// the constructor, and those nine views plus the root have their tags
							// cleared. A layout change that adds or moves a bound view needs the
							// slot count, the casts and this clearing list updated together.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, ItemDepartureStopBinding.viewsWithIds);
							final MaterialDivider materialDivider = (MaterialDivider) bindings[12];
							final ImageView imageView3 = (ImageView) bindings[8];
							final ImageView imageView4 = (ImageView) bindings[9];
							final ImageView imageView5 = (ImageView) bindings[10];
							final TextView textView10 = (TextView) bindings[7];
							final TextView textView11 = (TextView) bindings[5];
							final TextView textView12 = (TextView) bindings[6];
							final TextView textView13 = (TextView) bindings[2];
							final TextView textView14 = (TextView) bindings[4];
							final TextView textView15 = (TextView) bindings[3];
							final TextView textView16 = (TextView) bindings[1];
							final View view4 = (View) bindings[11];
							final ItemDepartureStopBinding itemDepartureStopBinding = new ItemDepartureStopBinding(null, view, imageView3, imageView4, textView10, textView11, textView12, textView13, textView14, textView15, textView16);
							itemDepartureStopBinding.dirtyFlags = -1L;
							itemDepartureStopBinding.icon.setTag(null);
							itemDepartureStopBinding.secondIcon.setTag(null);
							itemDepartureStopBinding.platform.setTag(null);
							itemDepartureStopBinding.title.setTag(null);
							itemDepartureStopBinding.subtitle.setTag(null);
							itemDepartureStopBinding.time.setTag(null);
							itemDepartureStopBinding.delay.setTag(null);
							itemDepartureStopBinding.status.setTag(null);
							itemDepartureStopBinding.label.setTag(null);
							((ConstraintLayout) bindings[0]).setTag(null);
							itemDepartureStopBinding.setRootTag(view);
							itemDepartureStopBinding.invalidateAll();
							return itemDepartureStopBinding;
						}
					}
					case 16: {
						if (!"layout/item_intermediate_stop_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_intermediate_stop is invalid. Received: ", tag));
						} else {
							// This has the same shape as item_departure_stop with thirteen slots.
							// Two ImageViews and five TextViews go to the constructor and then
							// have their tags cleared along with the ConstraintLayout root's.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, ItemIntermediateStopBinding.viewsWithIds);
							final Barrier barrier = (Barrier) bindings[12];
							final Barrier barrier2 = (Barrier) bindings[11];
							final MaterialDivider materialDivider2 = (MaterialDivider) bindings[10];
							final ImageView imageView6 = (ImageView) bindings[6];
							final ImageView imageView7 = (ImageView) bindings[7];
							final ImageView imageView8 = (ImageView) bindings[9];
							final TextView textView17 = (TextView) bindings[4];
							final TextView textView18 = (TextView) bindings[5];
							final TextView textView19 = (TextView) bindings[2];
							final TextView textView20 = (TextView) bindings[3];
							final TextView textView21 = (TextView) bindings[1];
							final View view5 = (View) bindings[8];
							final ItemIntermediateStopBinding itemIntermediateStopBinding = new ItemIntermediateStopBinding(null, view, imageView6, imageView7, textView17, textView18, textView19, textView20, textView21);
							itemIntermediateStopBinding.dirtyFlags = -1L;
							itemIntermediateStopBinding.icon.setTag(null);
							itemIntermediateStopBinding.secondIcon.setTag(null);
							itemIntermediateStopBinding.title.setTag(null);
							itemIntermediateStopBinding.subtitle.setTag(null);
							itemIntermediateStopBinding.time.setTag(null);
							itemIntermediateStopBinding.platform.setTag(null);
							itemIntermediateStopBinding.delay.setTag(null);
							((ConstraintLayout) bindings[0]).setTag(null);
							itemIntermediateStopBinding.setRootTag(view);
							itemIntermediateStopBinding.invalidateAll();
							return itemIntermediateStopBinding;
						}
					}
					case 17: {
						if (!"layout/item_nearby_city_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_nearby_city is invalid. Received: ", tag));
						} else {
							return new NearbyItemBinding(view);
						}
					}
					case 18: {
						if (!"layout/item_timetable_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_timetable is invalid. Received: ", tag));
						} else {
							// There are eight slots under a RelativeLayout root. Of the views
							// passed to the constructor, none has its tag cleared here; only the
							// root's tag is reset before setRootTag.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, ItemTimetableBinding.viewsWithIds);
							final Button button = (Button) bindings[7];
							final TextView textView22 = (TextView) bindings[2];
							final TextView textView23 = (TextView) bindings[5];
							final TextView textView24 = (TextView) bindings[3];
							final TextView textView25 = (TextView) bindings[6];
							final TextView textView26 = (TextView) bindings[4];
							final LinearLayout linearLayout2 = (LinearLayout) bindings[1];
							final ItemTimetableBinding itemTimetableBinding = new ItemTimetableBinding(null, view, button, textView22, textView23, textView24, textView25, textView26);
							itemTimetableBinding.dirtyFlags = -1L;
							((RelativeLayout) bindings[0]).setTag(null);
							itemTimetableBinding.setRootTag(view);
							itemTimetableBinding.invalidateAll();
							return itemTimetableBinding;
						}
					}
					case 19: {
						if (!"layout/item_timetable_header_0".equals(tag)) {
							throw new IllegalArgumentException(NumberAppender.append("The tag for item_timetable_header is invalid. Received: ", tag));
						} else {
							// There are three slots: the LinearLayout root and two text views.
							// Only the root's tag is cleared, then the binding is attached and
							// invalidated.
							final Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ItemTimetableHeaderBinding.viewsWithIds);
							final TextView textView27 = (TextView) bindings[1];
							final TextView textView28 = (TextView) bindings[2];
							final ItemTimetableHeaderBinding itemTimetableHeaderBinding = new ItemTimetableHeaderBinding(null, view, textView27, textView28);
							itemTimetableHeaderBinding.dirtyFlags = -1L;
							((LinearLayout) bindings[0]).setTag(null);
							itemTimetableHeaderBinding.setRootTag(view);
							itemTimetableHeaderBinding.invalidateAll();
							return itemTimetableHeaderBinding;
						}
					}
					case 20: {
						if ("layout/view_leg_timetable_0".equals(tag)) {
							return new ViewLegTimetableBinding(view);
						}
						throw new IllegalArgumentException(NumberAppender.append("The tag for view_leg_timetable is invalid. Received: ", tag));
					}
					/* Not built until the core comes in (ViewTimetableTransferMessageBinding not in the build yet):
					case 21: {
						if ("layout/view_timetable_transfer_message_0".equals(tag)) {
							return new ViewTimetableTransferMessageBinding(view);
						}
						throw new IllegalArgumentException(NumberAppender.append("The tag for view_timetable_transfer_message is invalid. Received: ", tag));
					}
					*/
					case 22: {
						// The trip card binding receives only the root and is returned directly,
						// as in the other direct-constructor cases.
						if ("layout/view_trip_info_card_0".equals(tag)) {
							return new TripCardBinding(view);
						}
						throw new IllegalArgumentException(NumberAppender.append("The tag for view_trip_info_card is invalid. Received: ", tag));
					}
					// A positive index with no case label breaks out of the switch and reaches the
					// null return after it.
					default:
						break;
				}
				return null;
			}
		}
	}
}
