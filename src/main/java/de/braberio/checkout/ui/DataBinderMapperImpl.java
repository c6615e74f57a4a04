/*
 * Resolves this module's data-binding layouts. Given a layout resource id and an inflated root
 * view, it returns a new ViewDataBinding subclass for that layout, or null when the id is not one
 * of its 46 layouts. A static SparseIntArray turns Layout2 resource ids into dense keys 1 to 46,
 * and getDataBinderForView switches on that key. It requires the root view's plain tag to equal
 * the layout's "layout/<name>_0" marker, then either hands the root to a one-argument binding
 * constructor or maps the child views itself, clears the marker tags, registers the binding on the
 * root and calls invalidateAll. getDataBinderForViews does the same for the two layouts whose
 * bindings accept an array of root views, and collectDependencies supplies fresh mappers for nine
 * other modules plus the library's base adapters.
 */
package de.braberio.checkout.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;

import de.braberio.cart.ui.expiration.DialogView;
import de.braberio.checkout.ui.suggestion.pax.PassengerSuggestionRecyclerView;
import de.braberio.checkout.ui.summary.CarrierItemRecyclerView;
import de.braberio.common.ui.view.edittext.FlixTextInputLayout;
import de.braberio.common.ui.view.popup.BindableInfoTextView;

import app.layout3.TaggedHolder;
import app.layout3.Dispatcher;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databindingresources.BindingIds;

import app.ui.widgets2.ToolbarBinding;

import app.cart6.Layout2;

import delegates.NumberAppender;

import app.search.results.IndexedCallback;

import app.notification2.EventHandler;

import app.ui.binding3.CarrierItemsBinding;
import app.ui.binding3.ConfirmActionBinding;
import app.ui.binding3.ConfirmActionAltBinding;
import app.ui.binding3.ViewCheckoutErrorBinding;
import app.ui.binding3.ViewCheckoutStepHeaderBinding;
import app.ui.binding3.ViewPassengerConsentHeaderBinding;
import app.ui.binding3.ConsentCheckboxBinding;
import app.ui.binding3.ViewConsentsBinding;
import app.ui.binding3.PaymentInfoEmailBinding;
import app.ui.binding3.ExtrasBinding;
import app.ui.binding3.SwitchRowBinding;
import app.ui.binding3.VehicleItemBinding;
import app.ui.binding3.SeatsItemBinding;
import app.ui.binding3.PhoneSwitchBinding;
import app.ui.binding3.CheckoutStepBinding;
import app.ui.binding3.TravelConsentBinding;
import app.ui.binding3.ExpirationDialogBinding;
import app.ui.binding3.InvoiceEditBinding;
import app.ui.binding3.FirstFragmentHostBinding;
import app.ui.binding3.SecondFragmentHostBinding;
import app.ui.binding3.PaymentStepBinding;
import app.ui.binding3.ThirdFragmentHostBinding;
import app.ui.binding3.InvoiceItemBinding;
import app.ui.binding3.DividerBinding;
import app.ui.binding3.ToolbarListBinding;
import app.ui.binding3.RadioGroupBinding;
import app.ui.binding3.PaymentMethodBinding;
import app.ui.binding3.CheckoutBindingImpl;
import app.ui.binding3.PhoneInputBinding;
import app.ui.binding3.VpnPhoneHelperBinding;
import app.ui.binding3.FfpTicketBinding;
import app.ui.binding3.ExtrasSeatsBinding;
import app.ui.binding3.PaymentAddressBinding;
import app.ui.binding3.PlaceholderBinding;
import app.ui.binding3.PassengerSuggestionBinding;
import app.ui.binding3.ContactInfoBindingImpl;
import app.ui.binding3.CheckboxFieldBinding;
import app.ui.binding3.CheckboxDividerBinding;
import app.ui.binding3.CheckboxHeaderBinding;
import app.ui.binding3.UkConsentBinding;
import app.ui.binding3.PlaceholderHeaderBinding;
import app.ui.binding3.VoucherInputBinding;
import app.ui.binding3.PaymentMethodItemBinding;
import app.ui.binding3.PassengerNameBinding;
import app.ui.binding3.PassengerFormBindingImpl;
import app.ui.binding3.PopupInfoBinding;
import app.ui.binding3.FourthFragmentHostBinding;

/**
 * Holds no instance state, so any number of instances behave alike. Every successful lookup
 * constructs a new binding object rather than reusing one, and the only shared data is the static
 * lookup table.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Keys start at 1, not 0, because SparseIntArray.get returns 0 for an absent key. A result of 0
   * can therefore only mean "not a layout of this module", and the lookup methods test for a value
   * greater than zero to tell the cases apart.
   */
  private static final int LAYOUT_ACTIVITYCARTEXPIRED = 1;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 2;

  private static final int LAYOUT_ACTIVITYFINISHPAYMENT = 3;

  private static final int LAYOUT_ACTIVITYINVOICE = 4;

  private static final int LAYOUT_ACTIVITYPASSENGER = 5;

  private static final int LAYOUT_ACTIVITYPAYMENTMETHODPICKER = 6;

  private static final int LAYOUT_FRAGMENTCHECKOUT = 7;

  private static final int LAYOUT_FRAGMENTFINISHPAYMENT = 8;

  private static final int LAYOUT_FRAGMENTINVOICE = 9;

  private static final int LAYOUT_FRAGMENTPASSENGER = 10;

  private static final int LAYOUT_ITEMCONSENT = 11;

  private static final int LAYOUT_ITEMDROPDOWNPAYMENTHEADER = 12;

  private static final int LAYOUT_ITEMDROPDOWNPAYMENTRECENT = 13;

  private static final int LAYOUT_ITEMDROPDOWNPAYMENTTYPE = 14;

  private static final int LAYOUT_ITEMPASSENGERFORM = 15;

  private static final int LAYOUT_VIEWCARRIERITEM = 16;

  private static final int LAYOUT_VIEWCARRIERS = 17;

  private static final int LAYOUT_VIEWCHECKOUTCONFIRMATION = 18;

  /**
   * The v1 confirmation layout gets its own key, 19, separate from the plain confirmation layout's
   * 18. Each key has its own case, marker string and binding class, so the two layouts are never
   * confused.
   */
  private static final int LAYOUT_VIEWCHECKOUTCONFIRMATIONV1 = 19;

  private static final int LAYOUT_VIEWCHECKOUTERROR = 20;

  private static final int LAYOUT_VIEWCHECKOUTSTEPHEADER = 21;

  private static final int LAYOUT_VIEWCHILDRENCONSENT = 22;

  private static final int LAYOUT_VIEWCONSENTS = 23;

  private static final int LAYOUT_VIEWCONTACTINFO = 24;

  private static final int LAYOUT_VIEWEXTRASCARD = 25;

  private static final int LAYOUT_VIEWEXTRASDONATION = 26;

  private static final int LAYOUT_VIEWEXTRASLUGGAGE = 27;

  private static final int LAYOUT_VIEWEXTRASLUGGAGEALLOWANCE = 28;

  private static final int LAYOUT_VIEWEXTRASSEATS = 29;

  private static final int LAYOUT_VIEWEXTRASSMS = 30;

  private static final int LAYOUT_VIEWPASSENGERCARD = 31;

  private static final int LAYOUT_VIEWPASSENGERCONSENT = 32;

  private static final int LAYOUT_VIEWPAYMENTADDRESS = 33;

  private static final int LAYOUT_VIEWPAYMENTCARD = 34;

  private static final int LAYOUT_VIEWPAYMENTINVOICE = 35;

  private static final int LAYOUT_VIEWPAYMENTMETHODDIVIDER = 36;

  private static final int LAYOUT_VIEWPAYMENTMETHODS = 37;

  private static final int LAYOUT_VIEWPAYSAFEDESCRIPTION = 38;

  private static final int LAYOUT_VIEWPHONENUMBER = 39;

  private static final int LAYOUT_VIEWSEATRESERVATIONCARD = 40;

  private static final int LAYOUT_VIEWSECUREPAYMENT = 41;

  private static final int LAYOUT_VIEWSUGGESTION = 42;

  private static final int LAYOUT_VIEWSUGGESTIONWITHDELETEBUTTON = 43;

  private static final int LAYOUT_VIEWTERMSANDCONDITIONS = 44;

  private static final int LAYOUT_VIEWUKTRAVELCONSENT = 45;

  /**
   * This is the highest key, and it must stay equal to the number of registered layouts. The
   * table's initial capacity and the dense range 1..46 both assume it.
   */
  private static final int LAYOUT_VIEWVOUCHERINPUT = 46;

  /**
   * The initial capacity of 46 matches the number of put calls in the static block, so filling the
   * table needs no internal growth. The table maps Layout2 resource ids, which are the keys, to
   * the LAYOUT_ constants, which are the values.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Runs once when the class is initialised, before either lookup method can read the table.
    // Since put replaces an existing key, two Layout2 fields with the same id would leave only the
    // later mapping, and the earlier layout would then resolve to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.activity_cart_expired, LAYOUT_ACTIVITYCARTEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.activity_finish_payment, LAYOUT_ACTIVITYFINISHPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.activity_invoice, LAYOUT_ACTIVITYINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.activity_passenger, LAYOUT_ACTIVITYPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.activity_payment_method_picker, LAYOUT_ACTIVITYPAYMENTMETHODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.fragment_checkout, LAYOUT_FRAGMENTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.fragment_finish_payment, LAYOUT_FRAGMENTFINISHPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.fragment_invoice, LAYOUT_FRAGMENTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.fragment_passenger, LAYOUT_FRAGMENTPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.item_consent, LAYOUT_ITEMCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.item_dropdown_payment_header, LAYOUT_ITEMDROPDOWNPAYMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.item_dropdown_payment_recent, LAYOUT_ITEMDROPDOWNPAYMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.item_dropdown_payment_type, LAYOUT_ITEMDROPDOWNPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.item_passenger_form, LAYOUT_ITEMPASSENGERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_carrier_item, LAYOUT_VIEWCARRIERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_carriers, LAYOUT_VIEWCARRIERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_checkout_confirmation, LAYOUT_VIEWCHECKOUTCONFIRMATION);
    // The confirmation and v1 confirmation layouts are registered separately, so a root inflated
    // from either one reaches its own case and is checked against its own marker.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_checkout_confirmation_v1, LAYOUT_VIEWCHECKOUTCONFIRMATIONV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_checkout_error, LAYOUT_VIEWCHECKOUTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_checkout_step_header, LAYOUT_VIEWCHECKOUTSTEPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_children_consent, LAYOUT_VIEWCHILDRENCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_consents, LAYOUT_VIEWCONSENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_contact_info, LAYOUT_VIEWCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_extras_card, LAYOUT_VIEWEXTRASCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_extras_donation, LAYOUT_VIEWEXTRASDONATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_extras_luggage, LAYOUT_VIEWEXTRASLUGGAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_extras_luggage_allowance, LAYOUT_VIEWEXTRASLUGGAGEALLOWANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_extras_seats, LAYOUT_VIEWEXTRASSEATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_extras_sms, LAYOUT_VIEWEXTRASSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_passenger_card, LAYOUT_VIEWPASSENGERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_passenger_consent, LAYOUT_VIEWPASSENGERCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_payment_address, LAYOUT_VIEWPAYMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_payment_card, LAYOUT_VIEWPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_payment_invoice, LAYOUT_VIEWPAYMENTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_payment_method_divider, LAYOUT_VIEWPAYMENTMETHODDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_payment_methods, LAYOUT_VIEWPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_paysafe_description, LAYOUT_VIEWPAYSAFEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_phone_number, LAYOUT_VIEWPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_seat_reservation_card, LAYOUT_VIEWSEATRESERVATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_secure_payment, LAYOUT_VIEWSECUREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_suggestion, LAYOUT_VIEWSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_suggestion_with_delete_button, LAYOUT_VIEWSUGGESTIONWITHDELETEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_terms_and_conditions, LAYOUT_VIEWTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_uk_travel_consent, LAYOUT_VIEWUKTRAVELCONSENT);
    // The last registration gives the voucher input layout key 46. It is one of the two keys also
    // handled by getDataBinderForViews.
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout2.view_voucher_input, LAYOUT_VIEWVOUCHERINPUT);
  }

  /**
   * Builds a new list on every call, with the library mapper first and then the module mappers in
   * a fixed order. The capacity of 10 matches the ten add calls, so the list never resizes.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(10);
    // The data-binding library's base adapters mapper sits first in the returned list. The
    // remaining nine entries are this program's other UI modules.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new de.braberio.ancillary.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.cart.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.common.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.configurations.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.connections.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.dynamicUpdates.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.orders.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.payments.ui.DataBinderMapperImpl());
    mappers.add(new de.braberio.search.ui.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public final ViewDataBinding getDataBinderForView(View view, int layoutId) {
    // Example: Layout2.activity_checkout maps to 2 and reaches the LAYOUT_ACTIVITYCHECKOUT case.
    // An id that was never put into the table yields 0, skips the whole block and ends at the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the plain tag of the root passed in is read. The child views are located later by
      // mapBindings or by the binding constructors.
      final Object tag = view.getTag();
      // A root with no tag at all is treated as a hard error rather than a miss, even though its
      // id belongs to this module. No null is returned in this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 46 keys has a case here, and each case either returns or throws, so no case
      // falls through to the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARTEXPIRED: {
          // Calling equals on the literal keeps the comparison valid for any tag type. A tag that
          // is not this exact String, such as one with another numeric suffix, fails and leads to
          // the IllegalArgumentException below.
          if ("layout/activity_cart_expired_0".equals(tag)) {
            // Asks for 2 slots: slot 0 is the root RelativeLayout and slot 1 is the DialogView.
            // The slot count must cover the highest index read afterwards, or boundViews[1] would
            // be out of range.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 2, null, ExpirationDialogBinding.VIEWS_WITH_IDS);
            DialogView dialogView = (DialogView) boundViews[1];
            ExpirationDialogBinding binding = new ExpirationDialogBinding(null, view, dialogView);
            // Setting the mask to -1L turns on all 64 dirty bits. This happens before
            // invalidateAll, so no part of the binding starts out marked as clean.
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            // Registers the binding on the root through the library's keyed data-binding tag.
            // Other cases in this method do the same thing directly with
            // view.setTag(BindingIds.dataBinding, binding).
            binding.setRootTag(view);
            // Called last, after the views, dirty mask and tags are all in place, so the binding
            // pass it requests sees a finished object.
            binding.invalidateAll();
            return binding;
          }
          // The message is built by NumberAppender.append from fixed text naming the layout and
          // from the tag that was actually received.
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_cart_expired is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCHECKOUT: {
          if ("layout/activity_checkout_0".equals(tag)) {
            // With one slot and no include or id arrays, slot 0 is the root itself, so the root
            // view of this layout is the FragmentContainerView.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            FirstFragmentHostBinding binding = new FirstFragmentHostBinding(null, view, fragmentContainer);
            binding.mDirtyFlags = -1L;
            // This clears the plain tag of the same view that is registered on the next step. The
            // keyed tag stored under BindingIds.dataBinding is separate from the plain tag, so
            // clearing one leaves the other intact.
            binding.fragmentContainer.setTag(null);
            // This happens after the plain tag is cleared. Reversing the two calls would still
            // work, because the keyed and plain tags are independent slots.
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_checkout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFINISHPAYMENT: {
          if ("layout/activity_finish_payment_0".equals(tag)) {
            // Follows the same single-container pattern as activity_checkout, but builds
            // SecondFragmentHostBinding around the root FragmentContainerView.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            SecondFragmentHostBinding binding = new SecondFragmentHostBinding(null, view, fragmentContainer);
            binding.mDirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_finish_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYINVOICE: {
          if ("layout/activity_invoice_0".equals(tag)) {
            // Uses the single-container pattern again, this time with ThirdFragmentHostBinding for
            // the invoice activity root.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            ThirdFragmentHostBinding binding = new ThirdFragmentHostBinding(null, view, fragmentContainer);
            binding.mDirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_invoice is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPASSENGER: {
          if ("layout/activity_passenger_0".equals(tag)) {
            // The passenger activity follows the same pattern, with FourthFragmentHostBinding
            // wrapping the root container.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            FourthFragmentHostBinding binding = new FourthFragmentHostBinding(null, view, fragmentContainer);
            binding.mDirtyFlags = -1L;
            binding.fragmentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_passenger is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPAYMENTMETHODPICKER: {
          if ("layout/activity_payment_method_picker_0".equals(tag)) {
            // Because sIncludes is passed, slot 1 holds the included layout's own ToolbarBinding
            // rather than a plain View. That is why it can be cast to a binding type on the
            // following lines.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 4, ToolbarListBinding.sIncludes, ToolbarListBinding.sViewsWithIds);
            RecyclerView recyclerView = (RecyclerView) boundViews[3];
            LinearLayout content = (LinearLayout) boundViews[2];
            ToolbarBinding toolbar = (ToolbarBinding) boundViews[1];
            // The LinearLayout read from slot 2 is not one of the constructor arguments. Only the
            // list, the toolbar binding and the root are passed in.
            ToolbarListBinding binding = new ToolbarListBinding(null, view, recyclerView, toolbar);
            binding.mDirtyFlags = -1L;
            // The included toolbar binding is linked back to its container
            ViewDataBinding includedToolbar = binding.contentBinding;
            // If the include slot is empty, this guard skips the link instead of throwing, and the
            // rest of the setup goes on as normal.
            if (includedToolbar != null) {
              includedToolbar.containingBinding = binding;
            }
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for activity_payment_method_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCHECKOUT: {
          if ("layout/fragment_checkout_0".equals(tag)) {
            // Here the mapper only checks the marker and passes the root to the constructor. Any
            // view mapping, tag clearing and invalidation is left to the CheckoutBindingImpl
            // constructor.
            return new CheckoutBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_checkout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFINISHPAYMENT: {
          if ("layout/fragment_finish_payment_0".equals(tag)) {
            // Like fragment_checkout, this layout is handed to a one-argument constructor,
            // FfpTicketBinding, with no setup done here.
            return new FfpTicketBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_finish_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINVOICE: {
          if ("layout/fragment_invoice_0".equals(tag)) {
            // Fragment_invoice is built entirely by the PaymentAddressBinding constructor from the
            // root view.
            return new PaymentAddressBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_invoice is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPASSENGER: {
          if ("layout/fragment_passenger_0".equals(tag)) {
            // Fragment_passenger is delegated to ContactInfoBindingImpl with the root view as its
            // only argument.
            return new ContactInfoBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for fragment_passenger is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCONSENT: {
          if ("layout/item_consent_0".equals(tag)) {
            // Asks for 4 slots: the root ConstraintLayout at 0, the checkbox at 1, the label at 2
            // and the divider at 3. Only the first three go into the constructor, together with
            // the root view.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 4, null, CheckboxDividerBinding.sViewsWithIds);
            MaterialCheckBox checkBox = (MaterialCheckBox) boundViews[1];
            ConstraintLayout container = (ConstraintLayout) boundViews[0];
            MaterialDivider divider = (MaterialDivider) boundViews[3];
            TextView label = (TextView) boundViews[2];
            CheckboxDividerBinding binding = new CheckboxDividerBinding(view, label, container, checkBox, null);
            // The handler object is assigned before the dirty mask and invalidateAll, so it
            // already exists when the first binding pass is requested.
            binding.checkedState = new TaggedHolder(14, binding);
            binding.mDirtyFlags = -1L;
            ((MaterialCheckBox) binding.includedBinding).setTag(null);
            // After this, the root's plain tag no longer carries the layout marker. The keyed
            // registration below is unaffected by it.
            binding.rootLayout.setTag(null);
            ((TextView) binding.transferBinding).setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_consent is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMDROPDOWNPAYMENTHEADER: {
          if ("layout/item_dropdown_payment_header_0".equals(tag)) {
            // The payment header item uses 2 slots: the root LinearLayout and the title text at
            // slot 1.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 2, null, PlaceholderHeaderBinding.sViewsWithIds);
            TextView title = (TextView) boundViews[1];
            PlaceholderHeaderBinding binding = new PlaceholderHeaderBinding(null, view, title);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_dropdown_payment_header is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMDROPDOWNPAYMENTRECENT: {
          if ("layout/item_dropdown_payment_recent_0".equals(tag)) {
            // Asks for 6 slots. Slot indices come from the layout's binding tags, so the order of
            // reads here does not follow the constructor's parameter order. The constructor
            // receives the button, icon, subtitle and title, but not the divider from slot 1.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 6, null, PaymentMethodItemBinding.sViewsWithIds);
            ImageButton button = (ImageButton) boundViews[3];
            ImageView icon = (ImageView) boundViews[2];
            MaterialDivider divider = (MaterialDivider) boundViews[1];
            TextView subtitle = (TextView) boundViews[5];
            TextView title = (TextView) boundViews[4];
            PaymentMethodItemBinding binding = new PaymentMethodItemBinding(null, view, button, icon, subtitle, title);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_dropdown_payment_recent is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMDROPDOWNPAYMENTTYPE: {
          if ("layout/item_dropdown_payment_type_0".equals(tag)) {
            // Has the same two-slot shape as the payment header case, with a LinearLayout root and
            // one title TextView, but builds PassengerNameBinding.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 2, null, PassengerNameBinding.sViewsWithIds);
            TextView title = (TextView) boundViews[1];
            PassengerNameBinding binding = new PassengerNameBinding(null, view, title);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_dropdown_payment_type is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPASSENGERFORM: {
          if ("layout/item_passenger_form_0".equals(tag)) {
            // The passenger form item is delegated to PassengerFormBindingImpl with only the root
            // view.
            return new PassengerFormBindingImpl(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for item_passenger_form is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCARRIERITEM: {
          if ("layout/view_carrier_item_0".equals(tag)) {
            // Uses 2 slots with no include or id arrays, so only the root ConstraintLayout and the
            // label TextView are collected.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 2, null, null);
            TextView label = (TextView) boundViews[1];
            app.binding.ChipBinding binding = new app.binding.ChipBinding(null, view, label, 4);
            // This binding class exposes its mask as dirtyFlags instead of mDirtyFlags, but the
            // value -1L is the same as in the other cases.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            ((TextView) binding.target).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_carrier_item is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCARRIERS: {
          if ("layout/view_carriers_0".equals(tag)) {
            // Uses 3 slots: the root at 0, the title at 1 and the CarrierItemRecyclerView at 2.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, null, null);
            TextView title = (TextView) boundViews[1];
            CarrierItemRecyclerView carrierList = (CarrierItemRecyclerView) boundViews[2];
            CarrierItemsBinding binding = new CarrierItemsBinding(null, view, title, carrierList);
            // Carries out the same steps as the field-based cases, but through accessors: the
            // setter for the dirty mask, and getters for the views whose tags are cleared.
            binding.setDirtyFlags(-1L);
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.getTitleView().setTag(null);
            binding.getCarrierList().setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_carriers is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCHECKOUTCONFIRMATION: {
          if ("layout/view_checkout_confirmation_0".equals(tag)) {
            // The confirmation view is built entirely by the ConfirmActionBinding constructor.
            return new ConfirmActionBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_checkout_confirmation is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCHECKOUTCONFIRMATIONV1: {
          if ("layout/view_checkout_confirmation_v1_0".equals(tag)) {
            // The v1 confirmation uses a different class, ConfirmActionAltBinding, even though it
            // is set up the same one-argument way.
            return new ConfirmActionAltBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_checkout_confirmation_v1 is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCHECKOUTERROR: {
          if ("layout/view_checkout_error_0".equals(tag)) {
            // The error view is delegated to ViewCheckoutErrorBinding with the root view.
            return new ViewCheckoutErrorBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_checkout_error is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCHECKOUTSTEPHEADER: {
          if ("layout/view_checkout_step_header_0".equals(tag)) {
            // The single root is wrapped in a one-element array, so the same constructor also
            // serves getDataBinderForViews, which passes every root of a multi-root inflation.
            return new ViewCheckoutStepHeaderBinding(new View[]{view});
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_checkout_step_header is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCHILDRENCONSENT: {
          if ("layout/view_children_consent_0".equals(tag)) {
            // The children consent view is built by ConsentCheckboxBinding from the root alone.
            return new ConsentCheckboxBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_children_consent is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCONSENTS: {
          if ("layout/view_consents_0".equals(tag)) {
            // The consents list view is delegated to ViewConsentsBinding.
            return new ViewConsentsBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_consents is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCONTACTINFO: {
          if ("layout/view_contact_info_0".equals(tag)) {
            // Asks for 6 slots, and passes includedLayouts so that slot 3 holds the included
            // PhoneInputBinding instead of a raw view. Slots 1, 2 and 5 supply the input layout,
            // the edit text and the description for the constructor.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 6, PaymentInfoEmailBinding.includedLayouts, PaymentInfoEmailBinding.viewIds);
            TextInputEditText textInput = (TextInputEditText) boundViews[2];
            FlixTextInputLayout textInputLayout = (FlixTextInputLayout) boundViews[1];
            TextView hint = (TextView) boundViews[4];
            TextView description = (TextView) boundViews[5];
            PhoneInputBinding phoneInput = (PhoneInputBinding) boundViews[3];
            PaymentInfoEmailBinding binding = new PaymentInfoEmailBinding(null, view, textInput, textInputLayout, description, phoneInput);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            // The edit text and its input layout are cleared through the binding's own fields.
            // These are the same views that were read from slots 2 and 1.
            binding.emailInput.setTag(null);
            binding.emailLayout.setTag(null);
            // The include link follows the same guarded pattern as the toolbar in the payment
            // method picker. An absent included binding simply leaves the link unset.
            ViewDataBinding includedPhoneInput = binding.Phone;
            if (includedPhoneInput != null) {
              includedPhoneInput.containingBinding = binding;
            }
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_contact_info is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXTRASCARD: {
          if ("layout/view_extras_card_0".equals(tag)) {
            // The extras card is built by ExtrasBinding from the root.
            return new ExtrasBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_extras_card is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXTRASDONATION: {
          if ("layout/view_extras_donation_0".equals(tag)) {
            // The donation extra is delegated to SwitchRowBinding.
            return new SwitchRowBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_extras_donation is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXTRASLUGGAGE: {
          if ("layout/view_extras_luggage_0".equals(tag)) {
            // The luggage extra is built by VehicleItemBinding from the root view.
            return new VehicleItemBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_extras_luggage is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXTRASLUGGAGEALLOWANCE: {
          if ("layout/view_extras_luggage_allowance_0".equals(tag)) {
            // Asks for 5 slots and uses childIdIndex as the id list. Slot 0 is the root
            // ConstraintLayout, and slots 1 to 3 are the icon, title and info text passed to the
            // constructor.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 5, null, PopupInfoBinding.childIdIndex);
            ConstraintLayout container = (ConstraintLayout) boundViews[0];
            TextView title = (TextView) boundViews[2];
            BindableInfoTextView infoText = (BindableInfoTextView) boundViews[3];
            ImageView icon = (ImageView) boundViews[1];
            TextView extraText = (TextView) boundViews[4];
            PopupInfoBinding binding = new PopupInfoBinding(null, view, container, title, infoText, icon);
            binding.setDirtyFlags(-1L);
            // Four views have their plain tags cleared, starting with the container, which is the
            // root from slot 0. After that the root is registered with the keyed tag.
            binding.container.setTag(null);
            binding.titleView.setTag(null);
            binding.infoView.setTag(null);
            binding.iconView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_extras_luggage_allowance is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXTRASSEATS: {
          if ("layout/view_extras_seats_0".equals(tag)) {
            // The seats extra is delegated to SeatsItemBinding.
            return new SeatsItemBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_extras_seats is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXTRASSMS: {
          if ("layout/view_extras_sms_0".equals(tag)) {
            // The SMS extra is built by PhoneSwitchBinding from the root view.
            return new PhoneSwitchBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_extras_sms is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPASSENGERCARD: {
          if ("layout/view_passenger_card_0".equals(tag)) {
            // The passenger card is delegated to CheckoutStepBinding.
            return new CheckoutStepBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_passenger_card is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPASSENGERCONSENT: {
          if ("layout/view_passenger_consent_0".equals(tag)) {
            // Asks for 3 slots with an include list but no id list. Slots 1 and 2 therefore hold
            // included bindings, and slot 0 is the root LinearLayout.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, TravelConsentBinding.INCLUDES, null);
            ViewPassengerConsentHeaderBinding header = (ViewPassengerConsentHeaderBinding) boundViews[2];
            CheckboxHeaderBinding checkboxHeader = (CheckboxHeaderBinding) boundViews[1];
            LinearLayout container = (LinearLayout) boundViews[0];
            TravelConsentBinding binding = new TravelConsentBinding(null, view, header, checkboxHeader, container);
            binding.mDirtyFlags = -1L;
            // Each included binding is linked to this container separately, and each link has its
            // own null guard. A missing include skips only its own link.
            ViewDataBinding includedHeader = binding.ukTravelConsent;
            if (includedHeader != null) {
              includedHeader.containingBinding = binding;
            }
            ViewDataBinding includedCheckbox = binding.childrenConsent;
            if (includedCheckbox != null) {
              includedCheckbox.containingBinding = binding;
            }
            // The consent container is the root from slot 0. The next step registers it under the
            // keyed data-binding tag.
            binding.consentContainer.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_passenger_consent is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPAYMENTADDRESS: {
          if ("layout/view_payment_address_0".equals(tag)) {
            // The payment address view is built by InvoiceEditBinding.
            return new InvoiceEditBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_payment_address is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPAYMENTCARD: {
          if ("layout/view_payment_card_0".equals(tag)) {
            // The payment card is delegated to PaymentStepBinding with the root view.
            return new PaymentStepBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_payment_card is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPAYMENTINVOICE: {
          if ("layout/view_payment_invoice_0".equals(tag)) {
            // The payment invoice view is built by InvoiceItemBinding.
            return new InvoiceItemBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_payment_invoice is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPAYMENTMETHODDIVIDER: {
          if ("layout/view_payment_method_divider_0".equals(tag)) {
            // With a single slot, the MaterialDivider is the root view itself. It is wrapped by
            // DividerBinding and registered on itself.
            MaterialDivider divider = (MaterialDivider) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            DividerBinding binding = new DividerBinding(null, view, divider);
            binding.mDirtyFlags = -1L;
            binding.divider.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_payment_method_divider is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPAYMENTMETHODS: {
          if ("layout/view_payment_methods_0".equals(tag)) {
            RadioGroup radioGroup = (RadioGroup) ViewDataBinding.mapBindings(view, 1, null, null)[0];
            RadioGroupBinding binding = new RadioGroupBinding(null, view, radioGroup);
            // The listener object is attached before the dirty mask and invalidateAll, so it is
            // present by the time the first binding pass is requested.
            binding.mListener = new EventHandler(20, binding);
            binding.mDirtyFlags = -1L;
            // The RadioGroup is the root from slot 0, so clearing its tag here and registering it
            // next both act on the same view.
            binding.radioGroup.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_payment_methods is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPAYSAFEDESCRIPTION: {
          if ("layout/view_paysafe_description_0".equals(tag)) {
            // The paysafe description is delegated to PaymentMethodBinding.
            return new PaymentMethodBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_paysafe_description is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPHONENUMBER: {
          if ("layout/view_phone_number_0".equals(tag)) {
            // The phone number view is built by VpnPhoneHelperBinding from the root.
            return new VpnPhoneHelperBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_phone_number is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSEATRESERVATIONCARD: {
          if ("layout/view_seat_reservation_card_0".equals(tag)) {
            // The seat reservation card is delegated to ExtrasSeatsBinding.
            return new ExtrasSeatsBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_seat_reservation_card is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSECUREPAYMENT: {
          if ("layout/view_secure_payment_0".equals(tag)) {
            // A single slot yields only the root FrameLayout. This is the view whose tag is
            // cleared before the binding registers itself on it.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 1, null, null);
            PlaceholderBinding binding = new PlaceholderBinding(0, view, null);
            binding.dirtyFlags = -1L;
            ((FrameLayout) boundViews[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_secure_payment is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSUGGESTION: {
          if ("layout/view_suggestion_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.mapBindings(view, 2, null, null);
            // Slot 1 holds the PassengerSuggestionRecyclerView, which also becomes the binding's
            // suggestionView. Its tag is cleared together with the root's.
            PassengerSuggestionRecyclerView suggestionList = (PassengerSuggestionRecyclerView) boundViews[1];
            PassengerSuggestionBinding binding = new PassengerSuggestionBinding(null, view, suggestionList);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            binding.suggestionView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_suggestion is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWSUGGESTIONWITHDELETEBUTTON: {
          if ("layout/view_suggestion_with_delete_button_0".equals(tag)) {
            // The suggestion row with a delete button is handed to ListItemBinding, which receives
            // the root and a fixed second argument.
            return new app.ui.binding.ListItemBinding(view, 2);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_suggestion_with_delete_button is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWTERMSANDCONDITIONS: {
          if ("layout/view_terms_and_conditions_0".equals(tag)) {
            // Uses 3 slots in the same order as item_consent: the root at 0, the checkbox at 1 and
            // the label at 2.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 3, null, null);
            MaterialCheckBox checkBox = (MaterialCheckBox) boundViews[1];
            ConstraintLayout container = (ConstraintLayout) boundViews[0];
            TextView label = (TextView) boundViews[2];
            CheckboxFieldBinding binding = new CheckboxFieldBinding(view, label, container, checkBox, null);
            // The check-state handler is assigned before invalidateAll, as in item_consent, but
            // here it uses a Dispatcher instead of a TaggedHolder.
            binding.checkedState = new Dispatcher(16, binding);
            binding.mDirtyFlags = -1L;
            binding.layoutRoot.setTag(null);
            binding.checkBox.setTag(null);
            binding.labelText.setTag(null);
            // The keyed registration happens only after all three plain tags, including the root's
            // layoutRoot, have been cleared.
            view.setTag(BindingIds.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_terms_and_conditions is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWUKTRAVELCONSENT: {
          if ("layout/view_uk_travel_consent_0".equals(tag)) {
            // The UK travel consent view is built by UkConsentBinding from the root.
            return new UkConsentBinding(view);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_uk_travel_consent is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWVOUCHERINPUT: {
          if ("layout/view_voucher_input_0".equals(tag)) {
            // The view is wrapped in a one-element array, as for the step header, so one
            // constructor handles both a single root and several roots.
            return new VoucherInputBinding(new View[]{view});
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_voucher_input is invalid. Received: ", tag));
        }
      }
    }
    // This line is reached only when the table lookup returns 0, meaning the id belongs to no
    // layout of this module. Every mapped key returns or throws inside its case.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinderForViews(int layoutId, View[] views) {
    // An empty array returns null before any lookup, which also prevents views[0] from throwing on
    // the tag read below.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked against the marker. Tags on the other roots in the
      // array are not examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWCHECKOUTSTEPHEADER: {
          if ("layout/view_checkout_step_header_0".equals(tag)) {
            // The whole array is passed through unchanged, so the binding sees all roots in the
            // order the caller supplied them.
            return new ViewCheckoutStepHeaderBinding(views);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_checkout_step_header is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWVOUCHERINPUT: {
          if ("layout/view_voucher_input_0".equals(tag)) {
            // As with the step header, every root in the array goes to the VoucherInputBinding
            // constructor.
            return new VoucherInputBinding(views);
          }
          throw new IllegalArgumentException(NumberAppender.append("The tag for view_voucher_input is invalid. Received: ", tag));
        }
      }
    }
    // This is reached for ids missing from the table, and for mapped ids other than the two
    // multi-root layouts.
    return null;
  }
}
