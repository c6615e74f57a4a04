/*
 * Resolves a layout resource id and an inflated root view into the matching generated
 * ViewDataBinding for the payment screens of this module. A static SparseIntArray turns each
 * registered layout resource id into a small internal number. getDataBinderForView switches on
 * that number, checks the root view's tag against the exact expected layout tag, and then builds
 * the binding. For most layouts it maps the tagged child views, builds the binding, clears the
 * child tags, attaches the binding to the root and invalidates it; for the others it hands the
 * root view to a binding constructor. Unregistered layout ids yield null, and collectDependencies
 * supplies the further mappers that the framework consults for them.
 */
package de.braberio.payments.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.adyen.checkout.ui.core.AdyenComponentView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.payment.res.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

// Built since ActionStatusBinding and CardFormBinding came in (the core and the two bindings):
import app.payment8.ActionStatusBinding;
import app.payment8.CardFormBinding;
import app.payment8.PaymentActionBinding;
import app.payment8.PaymentRetryBinding;
import app.payment8.PaymentSubmitBinding;
import app.payment8.PaymentButtonBinding;
import app.payment8.SummaryButtonBinding;
import app.payment8.WebViewBinding;
import app.payment8.ProcessingPaymentBinding;
import app.payment8.FirstFragmentHostBinding;
import app.payment8.SecondFragmentHostBinding;
import app.payment8.ThirdFragmentHostBinding;
import app.payment8.FourthFragmentHostBinding;
import app.payment8.FifthFragmentHostBinding;
import app.payment8.SixthFragmentHostBinding;
import app.payment8.SeventhFragmentHostBinding;
import app.payment8.EighthFragmentHostBinding;
import app.payment8.NinthFragmentHostBinding;
import app.payment8.TenthFragmentHostBinding;
import app.payment8.FragmentContainerBinding;
import app.payment8.EleventhFragmentHostBinding;
import app.payment8.TaggedCallback;
import app.payment8.AdyenComponentBinding;
import app.payment8.PaymentStatusBinding;
import app.payment8.CardSubmitBindingImpl;
import app.payment8.ZenlerioPaymentBinding;
import app.payment8.CardFieldBindingImpl;
import app.payment8.PaymentBinding;
import app.payment8.SignatureStatusBinding;

import databindingresources.BindingIds;

import app.ui.widgets2.ToolbarBinding;

import delegates.NumberAppender;

/**
 * Instances hold no state of their own; all lookup data lives in the static table, so every
 * instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers run from 1 to 28 with no gaps and no zero. Zero stays free because
   * SparseIntArray.get returns 0 for an absent key, and both lookups treat a value of zero or less
   * as not found.
   */
  private static final int LAYOUT_ACTIVITYADYENCREDITCARD = 1;

  private static final int LAYOUT_ACTIVITYADYENIDEAL = 2;

  private static final int LAYOUT_ACTIVITYADYENMBWAY = 3;

  private static final int LAYOUT_ACTIVITYADYENONLINEBANKINGPL = 4;

  private static final int LAYOUT_ACTIVITYADYENPIX = 5;

  private static final int LAYOUT_ACTIVITYADYENSOFORT = 6;

  private static final int LAYOUT_ACTIVITYADYENSWISH = 7;

  private static final int LAYOUT_ACTIVITYGOOGLEPAY = 8;

  private static final int LAYOUT_ACTIVITYPAYFREE = 9;

  private static final int LAYOUT_ACTIVITYPAYPAL = 10;

  private static final int LAYOUT_ACTIVITYPAYUCREDITCARD = 11;

  private static final int LAYOUT_ACTIVITYSATISPAY = 12;

  /**
   * Numbers 13 to 28 belong to fragment layouts and 1 to 12 to activity layouts. The switch in
   * getDataBinderForView has one case per number, so a new layout needs a constant, a table entry
   * and a case.
   */
  private static final int LAYOUT_FRAGMENTADYENCREDITCARDINPUT = 13;

  private static final int LAYOUT_FRAGMENTADYENCREDITCARDPAYRESERVATION = 14;

  private static final int LAYOUT_FRAGMENTADYENIDEAL = 15;

  private static final int LAYOUT_FRAGMENTADYENMBWAYINPUT = 16;

  private static final int LAYOUT_FRAGMENTADYENMBWAYPAYRESERVATION = 17;

  private static final int LAYOUT_FRAGMENTADYENONLINEBANKINGPL = 18;

  private static final int LAYOUT_FRAGMENTADYENPIXPAYRESERVATION = 19;

  private static final int LAYOUT_FRAGMENTADYENSAVEDCREDITCARDINPUT = 20;

  private static final int LAYOUT_FRAGMENTADYENSWISHPAYRESERVATION = 21;

  private static final int LAYOUT_FRAGMENTADYENWEBCOMPONENTPAYRESERVATION = 22;

  private static final int LAYOUT_FRAGMENTGOOGLEPAYPAYRESERVATION = 23;

  private static final int LAYOUT_FRAGMENTPAYFREE = 24;

  private static final int LAYOUT_FRAGMENTPAYPALPAYMENT = 25;

  private static final int LAYOUT_FRAGMENTPAYUCREDITCARDPAYRESERVATION = 26;

  private static final int LAYOUT_FRAGMENTPAYUPAYMENTWEBVIEW = 27;

  /**
   * Highest internal number; it equals the capacity given to the SparseIntArray below, so adding a
   * layout should raise both.
   */
  private static final int LAYOUT_FRAGMENTSATISPAYPAYRESERVATION = 28;

  // Maps layout resource ids to the internal layout numbers used in the switch below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put keys a generated layout resource id to its internal number. With 28 distinct keys
    // the array holds 28 entries; a second put with the same resource id would overwrite the
    // earlier number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_adyen_credit_card, LAYOUT_ACTIVITYADYENCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_adyen_ideal, LAYOUT_ACTIVITYADYENIDEAL);
    // The resource activity_adyen_zenlerio is registered under LAYOUT_ACTIVITYADYENMBWAY, and the
    // case for that constant checks the activity_adyen_zenlerio tag, so the constant and the
    // layout carry different names but point at each other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_adyen_zenlerio, LAYOUT_ACTIVITYADYENMBWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_adyen_online_banking_pl, LAYOUT_ACTIVITYADYENONLINEBANKINGPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_adyen_pix, LAYOUT_ACTIVITYADYENPIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_adyen_sofort, LAYOUT_ACTIVITYADYENSOFORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_adyen_swish, LAYOUT_ACTIVITYADYENSWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_google_pay, LAYOUT_ACTIVITYGOOGLEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_pay_free, LAYOUT_ACTIVITYPAYFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_paypal, LAYOUT_ACTIVITYPAYPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_payu_credit_card, LAYOUT_ACTIVITYPAYUCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_satispay, LAYOUT_ACTIVITYSATISPAY);
    // Fragment layouts start here. Entries are keyed on resource ids, so the order of these calls
    // has no effect on lookup results.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_credit_card_input, LAYOUT_FRAGMENTADYENCREDITCARDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_credit_card_pay_reservation, LAYOUT_FRAGMENTADYENCREDITCARDPAYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_ideal, LAYOUT_FRAGMENTADYENIDEAL);
    // As with the activity entry, the zenlerio input and pay-reservation layouts are registered
    // under the LAYOUT_FRAGMENTADYENMBWAY constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_zenlerio_input, LAYOUT_FRAGMENTADYENMBWAYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_zenlerio_pay_reservation, LAYOUT_FRAGMENTADYENMBWAYPAYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_online_banking_pl, LAYOUT_FRAGMENTADYENONLINEBANKINGPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_pix_pay_reservation, LAYOUT_FRAGMENTADYENPIXPAYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_saved_credit_card_input, LAYOUT_FRAGMENTADYENSAVEDCREDITCARDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_swish_pay_reservation, LAYOUT_FRAGMENTADYENSWISHPAYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_adyen_web_component_pay_reservation, LAYOUT_FRAGMENTADYENWEBCOMPONENTPAYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_google_pay_pay_reservation, LAYOUT_FRAGMENTGOOGLEPAYPAYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_pay_free, LAYOUT_FRAGMENTPAYFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_paypal_payment, LAYOUT_FRAGMENTPAYPALPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_payu_credit_card_pay_reservation, LAYOUT_FRAGMENTPAYUCREDITCARDPAYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_payu_payment_web_view, LAYOUT_FRAGMENTPAYUPAYMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_satispay_pay_reservation, LAYOUT_FRAGMENTSATISPAYPAYRESERVATION);
  }

  /**
   * Returns two further mappers: the data binding base adapters mapper and the mapper of
   * de.braberio.common.ui. The framework consults them for layout ids this class answers with
   * null. A new list is built on every call, sized for its two entries.
   */
  @Override
  public final List collectDependencies() {
    ArrayList dependencies = new ArrayList(2);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new de.braberio.common.ui.DataBinderMapperImpl());
    return dependencies;
  }

  /**
   * Handles layouts whose root consists of several sibling views. It returns null for an empty
   * array and for an unregistered layout id. It throws when the first view carries no tag, because
   * the tag is what identifies the inflated layout. Every path ends in null or an exception.
   */
  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    if (views.length == 0) {
      return null;
    }
    // An unknown id reads back as 0 from the SparseIntArray, so the test below also turns away ids
    // that belong to other modules.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId <= 0) {
      return null;
    }
    // Only views[0] is inspected; a null tag means the view was not inflated from a data binding
    // layout.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Builds the binding for a single-root layout. For example, for the resource id of
   * activity_adyen_pix the lookup gives 5, the root tag must equal layout/activity_adyen_pix_0,
   * and a FifthFragmentHostBinding wrapping the root is returned. An unregistered id skips the
   * switch and returns null. A registered id with a null tag throws RuntimeException. A wrong tag
   * throws IllegalArgumentException naming the layout and the received tag.
   */
  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Reads the plain tag that data binding places on a layout's root. It is read once and
      // compared by whichever case matches the internal number.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case first compares the tag with its exact layout tag string, so a view inflated from
      // a different layout, or from another variant of it, fails even when the resource id
      // matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADYENCREDITCARD: {
          if ("layout/activity_adyen_credit_card_0".equals(tag)) {
            // mapBindings with a count of 1 walks the tagged views and returns a one-element
            // array. Element 0 is cast to FragmentContainerView and handed to the binding as its
            // container; a view of another type would fail this cast with ClassCastException.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            FirstFragmentHostBinding binding = new FirstFragmentHostBinding(null, view, fragmentContainer);
            // -1L sets all 64 bits of dirtyFlags, marking every binding expression as changed so
            // the first binding pass recomputes all of them.
            binding.dirtyFlags = -1L;
            // Clears the tag that mapBindings used to find the container, leaving that view's
            // plain tag free once the binding holds a reference to the view.
            binding.fragmentContainer.setTag(null);
            // Stores the binding on the root under the BindingIds.dataBinding key, so a later
            // lookup on this root finds the existing binding. This happens before invalidateAll,
            // so the binding is attached before a rebind is requested.
            view.setTag(BindingIds.dataBinding, binding);
            // Requests a rebind; with every dirty bit already set, the next pending-bindings pass
            // applies each expression once.
            binding.invalidateAll();
            return binding;
          }
          // Reached when the root has a tag but it names something else. The message joins the
          // fixed text with the received tag, so the mismatching value shows up in the exception.
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_adyen_credit_card is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADYENIDEAL: {
          // Same steps as the credit card activity case, with SecondFragmentHostBinding. The
          // activity cases up to LAYOUT_ACTIVITYSATISPAY differ only in tag string and binding
          // class, except LAYOUT_ACTIVITYPAYUCREDITCARD.
          if ("layout/activity_adyen_ideal_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            SecondFragmentHostBinding binding = new SecondFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_adyen_ideal is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADYENMBWAY: {
          if ("layout/activity_adyen_zenlerio_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            ThirdFragmentHostBinding binding = new ThirdFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_adyen_zenlerio is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADYENONLINEBANKINGPL: {
          if ("layout/activity_adyen_online_banking_pl_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            FourthFragmentHostBinding binding = new FourthFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_adyen_online_banking_pl is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADYENPIX: {
          if ("layout/activity_adyen_pix_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            FifthFragmentHostBinding binding = new FifthFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_adyen_pix is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADYENSOFORT: {
          if ("layout/activity_adyen_sofort_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            SixthFragmentHostBinding binding = new SixthFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_adyen_sofort is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADYENSWISH: {
          if ("layout/activity_adyen_swish_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            SeventhFragmentHostBinding binding = new SeventhFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_adyen_swish is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGOOGLEPAY: {
          if ("layout/activity_google_pay_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            EighthFragmentHostBinding binding = new EighthFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_google_pay is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPAYFREE: {
          if ("layout/activity_pay_free_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            NinthFragmentHostBinding binding = new NinthFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_pay_free is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPAYPAL: {
          if ("layout/activity_paypal_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            TenthFragmentHostBinding binding = new TenthFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_paypal is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPAYUCREDITCARD: {
          // This activity layout is mapped into two slots, passing
          // FragmentContainerBinding.VIEW_ID_MAP so that views can also be found by id. Slot 0 is
          // cast to the root CoordinatorLayout and slot 1 to the fragment container.
          if ("layout/activity_payu_credit_card_0".equals(tag)) {
            Object VIEW_ID_MAP = FragmentContainerBinding.VIEW_ID_MAP;
            Object[] boundViews = ViewDataBinding.mapBindings(view, 2, null, FragmentContainerBinding.VIEW_ID_MAP);
            FragmentContainerView fragmentContainer = (FragmentContainerView) boundViews[1];
            FragmentContainerBinding binding = new FragmentContainerBinding(0, view, null);
            binding.dirtyFlags = -1L;
            ((CoordinatorLayout) boundViews[0]).setTag(null);
            // setRootTag attaches the binding to the root through ViewDataBinding itself, instead
            // of the keyed setTag call used by the other activity cases.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_payu_credit_card is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSATISPAY: {
          if ("layout/activity_satispay_0".equals(tag)) {
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            EleventhFragmentHostBinding binding = new EleventhFragmentHostBinding(null, view, fragmentContainer);
            binding.dirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for activity_satispay is invalid. Received: ", tag));
        }
        // Built since ActionStatusBinding and CardFormBinding came in (the core and the two bindings):
        case  LAYOUT_FRAGMENTADYENCREDITCARDINPUT: {
          // Eight slots are mapped. INCLUDED_LAYOUTS tells mapBindings to store a binding for the
          // included toolbar layout, which is read from slot 4 as a ToolbarBinding, while
          // VIEW_ID_MAP adds views located by id. Slot 0 is the root LinearLayout, cleared further
          // down.
          if ("layout/fragment_adyen_credit_card_input_0".equals(tag)) {
            Object includedLayouts = AdyenComponentBinding.INCLUDED_LAYOUTS;
            Object[] boundViews = ViewDataBinding.mapBindings(view, 8, AdyenComponentBinding.INCLUDED_LAYOUTS, AdyenComponentBinding.VIEW_ID_MAP);
            TextView otherTextView = (TextView) boundViews[7];
            AdyenComponentView componentView = (AdyenComponentView) boundViews[6];
            ConstraintLayout layout = (ConstraintLayout) boundViews[5];
            TextView textView = (TextView) boundViews[3];
            ImageView imageView = (ImageView) boundViews[1];
            SwitchMaterial switchView = (SwitchMaterial) boundViews[2];
            ToolbarBinding toolbar = (ToolbarBinding) boundViews[4];
            AdyenComponentBinding binding = new AdyenComponentBinding(null, view, componentView, textView, imageView, switchView, toolbar);
            // The TaggedCallback with id 0 is installed before dirtyFlags and invalidateAll, so it
            // is already in place when the first binding pass runs.
            binding.amountField = new TaggedCallback(0, binding);
            binding.dirtyFlags = -1L;
            // The label, icon and switch views are found by binding tag, so their tags are cleared
            // once the binding holds them.
            binding.labelView.setTag(null);
            binding.iconView.setTag(null);
            binding.switchView.setTag(null);
            // Links the included toolbar binding back to this binding as its container. The null
            // check covers the case where mapBindings produced no binding for the include.
            ViewDataBinding toolbarBinding = binding.includedBinding;
            if (toolbarBinding != null) {
              toolbarBinding.containingBinding = binding;
            }
            ((LinearLayout) boundViews[0]).setTag(null);
            // Clearing the root LinearLayout tag first and then calling setRootTag leaves the root
            // marked only with this binding.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_credit_card_input is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENCREDITCARDPAYRESERVATION: {
          if ("layout/fragment_adyen_credit_card_pay_reservation_0".equals(tag)) {
            // The binding's single-argument constructor receives only the root view and builds the
            // binding without help from this mapper. The same holds for every fragment case that
            // returns new X(view).
            return new PaymentStatusBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_credit_card_pay_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENIDEAL: {
          if ("layout/fragment_adyen_ideal_0".equals(tag)) {
            Object includedLayouts = CardSubmitBindingImpl.includedLayouts;
            // Four slots: the root ConstraintLayout at 0, the component view at 1, a TextView at 2
            // and the included toolbar binding at 3. The null view-id map means these views are
            // found only by binding tag or include.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 4, CardSubmitBindingImpl.includedLayouts, null);
            AdyenComponentView componentView = (AdyenComponentView) boundViews[1];
            TextView textView = (TextView) boundViews[2];
            ToolbarBinding toolbar = (ToolbarBinding) boundViews[3];
            CardSubmitBindingImpl binding = new CardSubmitBindingImpl(view, textView, componentView, null, toolbar);
            binding.dirtyFlags = -1L;
            binding.textView.setTag(null);
            binding.componentView.setTag(null);
            // As in the credit card input case, the included toolbar binding is given this binding
            // as its container when it exists.
            ViewDataBinding toolbarBinding = binding.includedBinding;
            if (toolbarBinding != null) {
              toolbarBinding.containingBinding = binding;
            }
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_ideal is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENMBWAYINPUT: {
          if ("layout/fragment_adyen_zenlerio_input_0".equals(tag)) {
            // Like the other single-argument cases, this tag check is the only work done here
            // before the constructor takes over.
            return new ZenlerioPaymentBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_zenlerio_input is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENMBWAYPAYRESERVATION: {
          if ("layout/fragment_adyen_zenlerio_pay_reservation_0".equals(tag)) {
            return new PaymentBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_zenlerio_pay_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENONLINEBANKINGPL: {
          if ("layout/fragment_adyen_online_banking_pl_0".equals(tag)) {
            Object includedLayouts = CardFieldBindingImpl.includedLayouts;
            // Same shape as the LAYOUT_FRAGMENTADYENIDEAL case, but this binding keeps the
            // component view in paymentView and the toolbar binding in toolbarContainer, so those
            // field names are used for clearing and linking.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 4, CardFieldBindingImpl.includedLayouts, null);
            TextView textView = (TextView) boundViews[2];
            AdyenComponentView componentView = (AdyenComponentView) boundViews[1];
            ToolbarBinding toolbar = (ToolbarBinding) boundViews[3];
            CardFieldBindingImpl binding = new CardFieldBindingImpl(view, textView, componentView, null, toolbar);
            binding.dirtyFlags = -1L;
            binding.textView.setTag(null);
            binding.paymentView.setTag(null);
            // The included binding is read from toolbarContainer here; reading another field would
            // leave the toolbar without its containing binding.
            ViewDataBinding toolbarBinding = binding.toolbarContainer;
            if (toolbarBinding != null) {
              toolbarBinding.containingBinding = binding;
            }
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_online_banking_pl is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENPIXPAYRESERVATION: {
          if ("layout/fragment_adyen_pix_pay_reservation_0".equals(tag)) {
            // Built since ActionStatusBinding came in: the root view alone is passed, as in the
            // other single-argument fragment cases.
            return new ActionStatusBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_pix_pay_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENSAVEDCREDITCARDINPUT: {
          if ("layout/fragment_adyen_saved_credit_card_input_0".equals(tag)) {
            // CardFormBinding is likewise built from the root view alone once the tag matches.
            return new CardFormBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_saved_credit_card_input is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENSWISHPAYRESERVATION: {
          if ("layout/fragment_adyen_swish_pay_reservation_0".equals(tag)) {
            return new PaymentActionBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_swish_pay_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTADYENWEBCOMPONENTPAYRESERVATION: {
          if ("layout/fragment_adyen_web_component_pay_reservation_0".equals(tag)) {
            return new PaymentRetryBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_adyen_web_component_pay_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTGOOGLEPAYPAYRESERVATION: {
          if ("layout/fragment_google_pay_pay_reservation_0".equals(tag)) {
            return new PaymentSubmitBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_google_pay_pay_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPAYFREE: {
          if ("layout/fragment_pay_free_0".equals(tag)) {
            return new PaymentButtonBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_pay_free is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPAYPALPAYMENT: {
          if ("layout/fragment_paypal_payment_0".equals(tag)) {
            return new SummaryButtonBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_paypal_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPAYUCREDITCARDPAYRESERVATION: {
          if ("layout/fragment_payu_credit_card_pay_reservation_0".equals(tag)) {
            return new SignatureStatusBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_payu_credit_card_pay_reservation is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPAYUPAYMENTWEBVIEW: {
          if ("layout/fragment_payu_payment_web_view_0".equals(tag)) {
            Object INCLUDED_LAYOUTS = WebViewBinding.INCLUDED_LAYOUTS;
            // Three slots: the root ConstraintLayout at 0, the included toolbar binding at 1 and
            // the WebView at 2. Both INCLUDED_LAYOUTS and VIEW_ID_MAP are passed, so the include
            // and any id-only views are resolved.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, WebViewBinding.INCLUDED_LAYOUTS, WebViewBinding.VIEW_ID_MAP);
            ToolbarBinding toolbar = (ToolbarBinding) boundViews[1];
            WebView webView = (WebView) boundViews[2];
            WebViewBinding binding = new WebViewBinding(null, view, toolbar, webView);
            binding.dirtyFlags = -1L;
            // The toolbar binding is linked to its container before the root tag is set and before
            // invalidateAll, as in the other cases with an included toolbar.
            ViewDataBinding toolbarBinding = binding.toolbarBinding;
            if (toolbarBinding != null) {
              toolbarBinding.containingBinding = binding;
            }
            ((ConstraintLayout) boundViews[0]).setTag(null);
            // Clearing the root's tag first and then setting the root tag leaves the root marked
            // only with this binding.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_payu_payment_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSATISPAYPAYRESERVATION: {
          if ("layout/fragment_satispay_pay_reservation_0".equals(tag)) {
            // Last registered layout; no internal number above 28 exists, so any lookup result
            // falls into one of the cases above.
            return new ProcessingPaymentBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.concat("The tag for fragment_satispay_pay_reservation is invalid. Received: ", tag));
        }
      }
    }
    // Reached for layout ids missing from the table. Returning null tells the caller that this
    // mapper cannot build the binding, so the mappers from collectDependencies get their turn.
    return null;
  }
}
