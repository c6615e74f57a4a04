/*
 * Binds the nine cart layouts of this module: getDataBinderForView handles every registered layout
 * from a single root view, while getDataBinderForViews handles only view_dialog, which can also
 * arrive as an array of root views. Both look up the local index in layoutIds, require a root tag
 * and compare it with the expected layout tag string before building anything. Some cases hand the
 * view straight to a binding constructor; the others fill slots with mapBindings, pass chosen
 * slots to the constructor, clear slot tags, attach the binding to the root and invalidate it.
 * Unregistered ids return null.
 */
package de.braberio.cart.ui;

import app.cart4.LayoutResources;

import app.cart.databinding.CartTripDetailsBinding;
import app.cart.databinding.CartItemBindingImpl;
import app.cart.databinding.StationTimeBinding;
import app.cart.databinding.ViewCartBinding;
import app.cart.databinding.ServiceFeeBinding;
import app.cart.databinding.CartSummaryBinding;
import app.cart.databinding.LabelBinding;
import app.cart.databinding.TripItemBinding;
import app.cart.databinding.UpdateDialogBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices handled below.
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    // Local indices 1 to 9 must stay positive and distinct, since 0 is what get returns for a
    // missing key and each index selects one case below.
    layoutIds.put(LayoutResources.view_cart_carbon_offset_compensation, 1);
    layoutIds.put(LayoutResources.view_cart_item, 2);
    layoutIds.put(LayoutResources.view_cart_item_trip_details, 3);
    layoutIds.put(LayoutResources.view_cart_search_results, 4);
    layoutIds.put(LayoutResources.view_cart_service_fee, 5);
    layoutIds.put(LayoutResources.view_cart_summary, 6);
    layoutIds.put(LayoutResources.view_cart_total, 7);
    layoutIds.put(LayoutResources.view_cart_voucher, 8);
    layoutIds.put(LayoutResources.view_dialog, 9);
  }

  @Override
  public final List collectDependencies() {
    // Only the base adapters, common and configurations mappers are listed as dependencies of this
    // module.
    ArrayList result = new ArrayList(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.braberio.common.ui.DataBinderMapperImpl());
    result.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    // With no views there is no first view whose tag could be checked.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only index 9 has an array form; any other registered index falls out of the switch and
      // returns null.
      switch(localizedLayoutId) {
        case 9: {
          if("layout/view_dialog_0".equals(tag)) {
            // The whole array goes to the binding, so it receives every root view, not just the
            // tagged first one.
            return new UpdateDialogBinding(views);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_dialog is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case compares the tag first and throws IllegalArgumentException with the received
          // value on a mismatch, so a wrong tag never reaches the casts below.
          if("layout/view_cart_carbon_offset_compensation_0".equals(tag)) {
            // No viewsWithIds table is passed, so only tagged views fill the three slots: slot 0
            // is the ConstraintLayout, slots 1 and 2 the two texts.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, null, null);
            ConstraintLayout layout = (ConstraintLayout) boundViews[0];
            TextView amountText = (TextView) boundViews[2];
            TextView descriptionText = (TextView) boundViews[1];
            // Constructor order is slot 2, slot 1, then slot 0, so amountText lands before
            // descriptionText.
            CartTripDetailsBinding binding = new CartTripDetailsBinding(view, amountText, descriptionText, layout, null);
            // An all-ones mask marks every bound expression dirty for the first pass.
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.textView.setTag(null);
            binding.descriptionView.setTag(null);
            // Unlike the cases that call setRootTag, this one stores the binding directly under
            // the BindingIds.dataBinding key on the root view.
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_carbon_offset_compensation is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/view_cart_item_0".equals(tag)) {
            // The root view is passed unchanged; no slot mapping happens in this method for this
            // layout.
            return new CartItemBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_item is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/view_cart_item_trip_details_0".equals(tag)) {
            Object viewsWithIds = StationTimeBinding.sViewsWithIds;
            // Ten slots: 0 is the root ConstraintLayout, 1 to 5 are texts, 6 a Barrier, 7 and 8
            // icons, 9 a divider; the viewsWithIds table lets views known only by id fill slots
            // too.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 10, null, StationTimeBinding.sViewsWithIds);
            Barrier barrier = (Barrier) boundViews[6];
            View divider = (View) boundViews[9];
            ImageView endIcon = (ImageView) boundViews[8];
            ImageView startIcon = (ImageView) boundViews[7];
            TextView arrivalStation = (TextView) boundViews[4];
            TextView arrivalTime = (TextView) boundViews[3];
            TextView departureStation = (TextView) boundViews[2];
            TextView departureTime = (TextView) boundViews[1];
            TextView durationText = (TextView) boundViews[5];
            // The five texts reach the constructor as slots 4, 3, 2, 1 and 5, in that order.
            StationTimeBinding binding = new StationTimeBinding(null, view, arrivalStation, arrivalTime, departureStation, departureTime, durationText);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.stationEndView.setTag(null);
            binding.stationStartView.setTag(null);
            binding.timeStartView.setTag(null);
            binding.timeEndView.setTag(null);
            binding.transfersView.setTag(null);
            // setRootTag attaches the binding to the root view before the first pass is scheduled.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_item_trip_details is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/view_cart_search_results_0".equals(tag)) {
            return new ViewCartBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_search_results is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/view_cart_service_fee_0".equals(tag)) {
            Object viewsWithIds = ServiceFeeBinding.sViewsWithIds;
            // Three slots: the LinearLayout in 0 and texts in 1 and 2.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, null, ServiceFeeBinding.sViewsWithIds);
            LinearLayout layout = (LinearLayout) boundViews[0];
            TextView labelText = (TextView) boundViews[1];
            TextView amountText = (TextView) boundViews[2];
            // Slots 0 and 1 are passed; the last argument is null.
            ServiceFeeBinding binding = new ServiceFeeBinding(view, layout, labelText, null);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.feeLabelView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_service_fee is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/view_cart_summary_0".equals(tag)) {
            return new CartSummaryBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_summary is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/view_cart_total_0".equals(tag)) {
            Object viewsWithIds = LabelBinding.sViewsWithIds;
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, null, LabelBinding.sViewsWithIds);
            TextView amountText = (TextView) boundViews[2];
            TextView labelText = (TextView) boundViews[1];
            LinearLayout layout = (LinearLayout) boundViews[0];
            // Same slot layout as the service fee case: the container from slot 0 and the label
            // from slot 1 are passed.
            LabelBinding binding = new LabelBinding(view, layout, labelText, null);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.labelView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_total is invalid. Received: ", tag));
        }
        case  8: {
          if("layout/view_cart_voucher_0".equals(tag)) {
            // Without a viewsWithIds table only tagged views fill the three slots.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, null, null);
            LinearLayout layout = (LinearLayout) boundViews[0];
            TextView codeText = (TextView) boundViews[1];
            TextView amountText = (TextView) boundViews[2];
            // Here all three slots go to the constructor in slot order 0, 1, 2.
            TripItemBinding binding = new TripItemBinding(null, view, layout, codeText, amountText);
            binding.dirtyFlags = -1L;
            binding.container.setTag(null);
            binding.titleView.setTag(null);
            binding.subtitleView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_cart_voucher is invalid. Received: ", tag));
        }
        case  9: {
          if("layout/view_dialog_0".equals(tag)) {
            // The single root view is wrapped in a one-element array so the same constructor as in
            // the array method serves both entry points.
            return new UpdateDialogBinding(new View[]{view});
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_dialog is invalid. Received: ", tag));
        }
      }
    }
    // Returned only for ids absent from layoutIds, since each of the nine cases returns or throws.
    return null;
  }
}
