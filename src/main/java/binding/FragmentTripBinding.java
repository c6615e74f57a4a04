/*
 * Keeps the trip sheet's two labels and two inputs in step with a TripViewModel. The views are
 * found through viewIds when the binding is built. Setting the view model, or a change in one of
 * its three observables, sets a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and re-reads only the fields they name,
 * re-registering each one so a new model's fields are the ones observed.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.delegate.TripUtils;
import app.resources2.ViewIds;

import parcel.ParcelableTrip;

import trip.detail.TripViewModel;

/**
 * Binds the trip sheet: the trip's origin and destination cities, and its departure date and
 * passenger texts in the two input fields. Local fields 0 to 2 are the view model's trip,
 * departureDateText and productTypesText.
 */
public final class FragmentTripBinding extends AbstractTextInputBinding {

  /**
   * Maps view ids to slots of the array that mapBindings fills; the constructor reads slots 1 to
   * 4.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(ViewIds.ft_origin, 1);
    viewIds.put(ViewIds.ft_destination, 2);
    viewIds.put(ViewIds.ft_departure_date_text, 3);
    viewIds.put(ViewIds.ft_product_types_text, 4);
  }

  /** Bits 1, 2 and 4 are the three observables, 8 the view model and 16 a full rebind. */
  public long dirtyFlags = -1;

  public FragmentTripBinding(View view) {
    // Five slots, so the indices 1 to 4 from viewIds fit.
    this(view, ViewDataBinding.mapBindings(view, 5, null, viewIds));
  }

  private FragmentTripBinding(View view, Object[] bindings) {
    // Slot 3 (departure date) becomes primaryInput, 1 and 2 the labels, 4 secondaryInput; the
    // getters below return them under their view names.
    super(null, view, (TextInputEditText) bindings[3], (TextView) bindings[1], (TextView) bindings[2],
        (TextInputEditText) bindings[4]);
    setRootTag(view);
    // Sets dirtyFlags to 16, so the first executeBindings fills every view.
    invalidateAll();
  }

  public TextInputEditText getFtDepartureDateText() {
    return primaryInput;
  }

  public TextInputEditText getFtProductTypesText() {
    return secondaryInput;
  }

  public TextView getFtOrigin() {
    return primaryLabel;
  }

  public TextView getFtDestination() {
    return secondaryLabel;
  }

  public TripViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public void setViewModel(TripViewModel vm) {
    this.viewModel = vm;
    synchronized (this) {
      // Bit 8 makes the next pass re-read all three fields from the new model.
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean setVariable(Object variable) {
    setViewModel((TripViewModel) variable);
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 16;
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
  protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Only the trip, date and product-type observables (ids 0 to 2) are watched; any other id
    // reports no change.
    if (localFieldId < 0 || localFieldId > 2) {
      return false;
    }
    synchronized (this) {
      // Id 0 sets bit 1, id 1 bit 2, id 2 bit 4: a new date text sets bit 2, and only the date
      // input is set again.
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      // Reading and clearing together means a change that arrives during this pass sets its bit
      // again for the next pass instead of being lost.
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    TripViewModel vm = viewModel;
    // A missing view model clears every text.
    String origin = null;
    String destination = null;
    String departureDate = null;
    String productTypes = null;
    if ((flags & (1 | 8 | 16)) != 0) {
      ObservableField<ParcelableTrip> tripField = vm != null ? vm.getTrip() : null;
      // Registers the current trip field as local field 0, so its later changes reach
      // onFieldChange.
      updateRegistration(0, tripField);
      ParcelableTrip trip = tripField != null ? tripField.get() : null;
      if (trip != null) {
        origin = trip.getOriginCity().getName();
        destination = trip.getDestinationCity().getName();
      }
      // A model whose trip is unset also leaves both labels null.
      TripUtils.setTextIfChanged(primaryLabel, origin);
      TripUtils.setTextIfChanged(secondaryLabel, destination);
    }
    if ((flags & (2 | 8 | 16)) != 0) {
      ObservableField<String> dateField = vm != null ? vm.getDepartureDateText() : null;
      updateRegistration(1, dateField);
      departureDate = dateField != null ? dateField.get() : null;
      TripUtils.setTextIfChanged(primaryInput, departureDate);
    }
    if ((flags & (4 | 8 | 16)) != 0) {
      ObservableField<String> typesField = vm != null ? vm.getProductTypesText() : null;
      updateRegistration(2, typesField);
      productTypes = typesField != null ? typesField.get() : null;
      TripUtils.setTextIfChanged(secondaryInput, productTypes);
    }
  }
}
