package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.autocomplete2.AutoCompleteStationUiModel;
import app.delegate.TripUtils;
import app.resources.Ids;

/**
 * One station found by the station search (item_auto_complete_station), bound to an
 * {@link AutoCompleteStationUiModel}: the station's name with the query highlighted, and its city
 * and country. A click on the row picks the station. Slots: 0 root, 1 container, 2 name, 3 city
 * with country, 4 divider. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public final class ItemAutoCompleteStationBinding extends ViewDataBinding implements View.OnClickListener {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(Ids.iacs_container, 1);
    viewsWithIds.put(Ids.iacs_name, 2);
    viewsWithIds.put(Ids.iacs_city_with_country_name, 3);
    viewsWithIds.put(Ids.iacs_divider, 4);
  }

  @NonNull
  public final View container;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView cityWithCountry;
  @Nullable
  public AutoCompleteStationUiModel item;

  public long dirtyFlags = -1L;

  public ItemAutoCompleteStationBinding(@NonNull final View root) {
    this(root, mapBindings(root, 5, null, viewsWithIds));
  }

  private ItemAutoCompleteStationBinding(final View root, final Object[] bindings) {
    super(null, root, 0);
    container = (View) bindings[1];
    name = (TextView) bindings[2];
    cityWithCountry = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable final AutoCompleteStationUiModel item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean setVariable(final Object variable) {
    setItem((AutoCompleteStationUiModel) variable);
    return true;
  }

  /** The row's click: the station is handed to the item's click handler. */
  @Override
  public void onClick(final View view) {
    final AutoCompleteStationUiModel model = item;
    if (model != null) {
      model.getOnClickListener().invoke(model.getAutoCompleteStation());
    }
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    if ((flags & 0x2L) != 0) {
      container.setOnClickListener(this);
    }
    if ((flags & 0x3L) != 0) {
      final AutoCompleteStationUiModel model = item;
      TripUtils.setTextIfChanged(name, model != null ? model.getHighlightedName() : null);
      TripUtils.setTextIfChanged(cityWithCountry, model != null ? model.getSubtitle() : null);
    }
  }
}
