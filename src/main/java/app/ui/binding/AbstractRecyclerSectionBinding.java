/*
 * Data-binding base for a section with a title, a RecyclerView and three nested bindings for trip
 * status, a metadata button and an action button. It is bound to a TripDetailsState through
 * setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.tripdetails2.TripDetailsState;

public abstract class AbstractRecyclerSectionBinding extends ViewDataBinding {
  public TripDetailsState data;

  public final TextView sectionTitle;

  public final TripStatusBinding tripStatus;

  public final RecyclerView recyclerView;

  public final TripMetadataButtonBinding metadataButton;

  /**
   * This nested binding is typed as AbstractButtonBinding, so its own data is a
   * ConfirmationViewModel, not this section's TripDetailsState.
   */
  public final AbstractButtonBinding actionButton;

  public AbstractRecyclerSectionBinding(DataBindingComponent _bindingComponent, View _root,
      TextView sectionTitle, TripStatusBinding tripStatus, RecyclerView recyclerView,
      TripMetadataButtonBinding metadataButton, AbstractButtonBinding actionButton) {
    // Reserves nine local observable field slots for subclasses.
    super(9, _root, _bindingComponent);
    this.sectionTitle = sectionTitle;
    this.tripStatus = tripStatus;
    this.recyclerView = recyclerView;
    this.metadataButton = metadataButton;
    this.actionButton = actionButton;
  }

  public abstract void setData(TripDetailsState data);
}
