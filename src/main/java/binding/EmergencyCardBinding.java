/*
 * Binds a card with an image, title, subtitle and call-to-action button to a CaldaLioViewModel.
 * invalidateAll sets bit 2 and setItem sets bit 1. executeBindings takes and clears the bits under
 * the lock, shows the item's map image on either bit, and attaches the card's click listener only
 * on bit 2. A card click with an item set tracks an analytics event and posts MAP_CLICK.
 */
package binding;

import app.events2.MultiTypeHolder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callback.ClickListener;

import com.google.android.material.card.MaterialCardView;

import app.event.ConsumableEvent;

import exploration.ExplorationAction;
import exploration.CaldaLioViewModel;

import image.ImageBindingAdapter;

import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import callback.ClickHandler;

public final class EmergencyCardBinding extends AbstractImageBinding implements ClickHandler {

  /**
   * Slots 2 to 4 of the bindings array are found by view id, while slots 0 and 1 (card and image)
   * are not in this table.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(ViewIds.elc_title, 2);
    viewIds.put(ViewIds.elc_subtitle, 3);
    viewIds.put(ViewIds.elc_cta, 4);
  }

  public final MaterialCardView card;
  public final ClickListener clickListener;
  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces the value with 2.
   */
  public long dirtyFlags = -1;

  public EmergencyCardBinding(View view) {
    this(view, ViewDataBinding.mapBindings(view, 5, null, viewIds));
  }

  // Views are mapped once and shared with the super constructor.
  private EmergencyCardBinding(View view, Object[] bindings) {
    super(null, view, (ImageView) bindings[1]);

    Button cta = (Button) bindings[4];
    TextView subtitle = (TextView) bindings[3];
    TextView title = (TextView) bindings[2];

    this.imageView.setTag(null);
    this.card = (MaterialCardView) bindings[0];
    this.card.setTag(null);

    setRootTag(view);

    this.clickListener = new ClickListener(this, 1);

    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int index, Object obj) {
    return false;
  }

  @Override
  public final boolean setVariable(Object variable) {
    // Any argument is cast to CaldaLioViewModel, so another type throws ClassCastException;
    // otherwise true is returned.
    setItem((CaldaLioViewModel) variable);
    return true;
  }

  @Override
  public final void setItem(CaldaLioViewModel item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void onClick(View clickedView, int sourceId) {
    if (item == null) return;
    item.analytics.track(new MultiTypeHolder(3));
    item.events.postValue(new ConsumableEvent(
            ExplorationAction.MAP_CLICK));
  }

  @Override
  public final void executeBindings() {
    long dirtyFlagsCopy;
    synchronized (this) {
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }

    int imageResId = 0;
    CaldaLioViewModel viewModel = item;
    // Mask 3 covers bit 1 (setItem) and bit 2 (invalidateAll). With no item, the image resource
    // passed is 0.
    long bindingScopeDirtyFlags = dirtyFlagsCopy & 3;
    if (bindingScopeDirtyFlags != 0 && viewModel != null) {
      imageResId = viewModel.mapImageResId;
    }

    if (bindingScopeDirtyFlags != 0) {
      ImageBindingAdapter.setImageResource(imageView, imageResId);
    }
    // Only invalidateAll sets bit 2, so a plain setItem does not attach the listener again.
    if ((dirtyFlagsCopy & 2) != 0) {
      card.setOnClickListener(clickListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }
}
