/*
 * Binds a TripDetailsState to a trip section. It sets a title and content description resolved
 * from string resource ids, the visibility of the whole section, of the pickup points button and
 * of the platform info view, and a list top margin, and it hands models to two included bindings.
 * setData and nine observed slots (three included bindings and six observable fields) set bits in
 * dirtyFlags under the object's lock and request a rebind. executeBindings takes and clears the
 * bits, recomputes only the values whose masks they hit, moves each registration to the current
 * field and applies the values to views. It then flushes the three included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.order.confirmation.ConfirmationViewModel;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableInt;
import ticket.resources.LayoutRes;
import ticket.resources.ViewIdRes;
import app.trip.rti.RtiViewModel;
import app.delegate.TripUtils;
import app.tripdetails2.TripDetailsState;
import app.installment.UiHelpers;

public final class TripTrackingBinding extends AbstractRecyclerSectionBinding {

  /**
   * Seven mapped-view slots. The root (index 0) includes the tracking, pickup points and platform
   * info layouts at slots 3, 4 and 5, and VIEW_IDS puts the date barrier at slot 6.
   */
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(7);

  public static final SparseIntArray VIEW_IDS;

  /**
   * Bits: 0x1 action button, 0x2 metadata button and 0x4 trip status (the included bindings); 0x8
   * status title, 0x10 pickup points flag, 0x20 status description, 0x40 list margin, 0x80 loading
   * flag, 0x100 platform info flag; 0x200 new state; 0x400 full invalidation. It is -1 until the
   * constructor's invalidateAll sets 0x400.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    final String[] adtlLayoutBindings = new String[] { "view_trip_tracking", "turkish_trips_pickup_points", "view_trip_platform_info" };
    INCLUDES.setIncludes(0,
                new int[] { 3, 4, 5},
                new int[] { LayoutRes.view_trip_tracking, LayoutRes.turkish_trips_pickup_points, LayoutRes.view_trip_platform_info},
                adtlLayoutBindings);
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ViewIdRes.vtd_date_barrier, 6);
  }

  public TripTrackingBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 7, INCLUDES, VIEW_IDS));
  }

  // The mapped views have to exist before the base constructor runs.
  private TripTrackingBinding(View root, Object[] bindings) {
    // Slots 1 and 2 are the section title TextView and the RecyclerView. Slots 3 to 5 are the
    // included bindings, cast as TripMetadataButtonBinding, AbstractButtonBinding and
    // TripStatusBinding.
    super(null, root, (TextView) bindings[1], (TripStatusBinding) bindings[5], (RecyclerView) bindings[2],
        (TripMetadataButtonBinding) bindings[3], (AbstractButtonBinding) bindings[4]);
    final Barrier vtdDateBarrier = (Barrier) bindings[6];
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sectionTitle.setTag(null);
    // Setting containingBinding links each included binding to this one; the null checks cover an
    // include that mapBindings left empty.
    if (this.tripStatus != null) {
      this.tripStatus.containingBinding = this;
    }
    this.recyclerView.setTag(null);
    if (this.metadataButton != null) {
      this.metadataButton.containingBinding = this;
    }
    if (this.actionButton != null) {
      this.actionButton.containingBinding = this;
    }
    setRootTag(root);
    // Sets 0x400 and invalidates the three includes, so the first pass binds everything.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, int fieldId, Object observable) {
    boolean changed = false;
    // Slots 0 to 2 are the included bindings and slots 3 to 8 the state's observable fields as
    // registered in executeBindings. Each slot sets its own bit, and only fieldId 0, the
    // whole-object change, counts; any other id returns false.
    switch (localFieldIndex) {
      case 0 : {
        AbstractButtonBinding binding = (AbstractButtonBinding) observable;
        return onChangeField0(fieldId);
      }
      case 1 : {
        TripMetadataButtonBinding binding = (TripMetadataButtonBinding) observable;
        return onChangeField1(fieldId);
      }
      case 2 : {
        TripStatusBinding binding = (TripStatusBinding) observable;
        return onChangeField2(fieldId);
      }
      case 3 : {
        ObservableInt field = (ObservableInt) observable;
        return onChangeField3(fieldId);
      }
      case 4 : {
        ObservableBoolean field = (ObservableBoolean) observable;
        return onChangeField4(fieldId);
      }
      case 5 : {
        ObservableInt field = (ObservableInt) observable;
        return onChangeField5(fieldId);
      }
      case 6 : {
        ObservableInt field = (ObservableInt) observable;
        return onChangeField6(fieldId);
      }
      case 7 : {
        ObservableBoolean field = (ObservableBoolean) observable;
        return onChangeField7(fieldId);
      }
      case 8 : {
        ObservableBoolean field = (ObservableBoolean) observable;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x100L;
            changed = true;
          }
        }
        return changed;
      }
      default :
        return false;
    }
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on to the three included bindings, so they share this binding's owner.
    metadataButton.setLifecycleOwner(lifecycleOwner);
    actionButton.setLifecycleOwner(lifecycleOwner);
    tripStatus.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(Object variable) {
    // The cast is unchecked; a value that is not a TripDetailsState throws ClassCastException.
    setData((TripDetailsState) variable);
    return true;
  }

  @Override
  public final void setData(TripDetailsState tripDetailsState) {
    this.data = tripDetailsState;
    synchronized(this) {
        // 0x200 lies in every mask from 0x600 up, so a new state recomputes every derived value
        // and re-registers all six fields.
        dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  /**
   * Sets 0x8 for slot 3, the status title field; the sibling methods below follow the same pattern
   * with bit 1 shifted left by the slot number.
   */
  public final boolean onChangeField3(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeField5(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeField7(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeField4(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeField6(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeField2(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeField1(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  public final boolean onChangeField0(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TripDetailsState tripDetailsState = this.data;
    RtiViewModel trackingUiModel;
    ConfirmationViewModel pickupPointsUiModel;
    String titleValue;
    boolean pickupPointsVisible;
    String contentDescriptionValue;
    int listTopMargin;
    boolean rootVisible;
    boolean platformInfoVisible;

    // 0x7f8 is every bit except the three included-binding bits. With only those bits set, the
    // else branch leaves all values at their defaults and no view setter runs, since every setter
    // mask lies inside 0x7f8. The includes are still flushed at the end.
    if ((dirtyFlags & 0x7f8L) != 0L) {

        // The two models change only with a new state or a full invalidation; pickupPointsUiModel
        // takes the state's getDownloadPdfUiModel value.
        if ((dirtyFlags & 0x600L) != 0L && tripDetailsState != null) {
            // read tripDetailsState.trackingUiModel
            trackingUiModel = tripDetailsState.getTripTrackingUiModel();
            // read tripDetailsState.pickupPointsUiModel
            pickupPointsUiModel = tripDetailsState.getDownloadPdfUiModel();
        } else {
            trackingUiModel = null;
            pickupPointsUiModel = null;
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            ObservableInt titleField;
            if (tripDetailsState != null) {
                // read tripDetailsState.statusTitle (a string resource, 0 for none)
                titleField = tripDetailsState.getStatusTitle();
            } else {
                titleField = null;
            }
            // Moves slot 3's listener to the current statusTitle field, or drops it when the field
            // is null, so a later change reaches onFieldChange.
            updateRegistration(3, titleField);

            if (titleField != null) {
                // read tripDetailsState.title.get()
                titleValue = titleField.get() != 0 ? getRoot().getContext().getString(titleField.get()) : null;
            } else {
                titleValue = null;
            }
        } else {
            titleValue = null;
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            ObservableBoolean pickupPointsVisibleField;
            if (tripDetailsState != null) {
                // read tripDetailsState.pickupPointsVisible
                pickupPointsVisibleField = tripDetailsState.isTurkeyTrip();
            } else {
                pickupPointsVisibleField = null;
            }
            // If isTurkeyTrip flips to true, onChangeField4 sets 0x10. Only mask 0x610 matches, so
            // just this flag is re-read and applied to the action button root, while the title,
            // description and margin are untouched.
            updateRegistration(4, pickupPointsVisibleField);

            if (pickupPointsVisibleField != null) {
                // read tripDetailsState.pickupPointsVisible.get()
                pickupPointsVisible = pickupPointsVisibleField.get();
            } else {
                pickupPointsVisible = false;
            }
        } else {
            pickupPointsVisible = false;
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            ObservableInt contentDescriptionField;
            if (tripDetailsState != null) {
                // read tripDetailsState.statusDescription (a string resource, 0 for none)
                contentDescriptionField = tripDetailsState.getStatusDescription();
            } else {
                contentDescriptionField = null;
            }
            updateRegistration(5, contentDescriptionField);

            if (contentDescriptionField != null) {
                // read tripDetailsState.titleContentDescription.get()
                contentDescriptionValue = contentDescriptionField.get() != 0 ? getRoot().getContext().getString(contentDescriptionField.get()) : null;
            } else {
                contentDescriptionValue = null;
            }
        } else {
            contentDescriptionValue = null;
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            ObservableInt listTopMarginField;
            if (tripDetailsState != null) {
                // The state keeps no list margin of its own, so the list sits at the top.
                listTopMarginField = null;
            } else {
                listTopMarginField = null;
            }
            // Registering null in slot 6 drops any earlier listener, so no field change sets 0x40
            // afterwards and listTopMargin falls to 0.
            updateRegistration(6, listTopMarginField);

            if (listTopMarginField != null) {
                // read tripDetailsState.listTopMargin.get()
                listTopMargin = listTopMarginField.get();
            } else {
                listTopMargin = 0;
            }
        } else {
            listTopMargin = 0;
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            ObservableBoolean visibleField;
            if (tripDetailsState != null) {
                // read tripDetailsState.mutableLoading, set once the trip's rows are loaded
                visibleField = tripDetailsState.getMutableLoading();
            } else {
                visibleField = null;
            }
            // The section root's visibility comes from the loading flag; it is false when the
            // state or the field is missing.
            updateRegistration(7, visibleField);

            if (visibleField != null) {
                // read tripDetailsState.visible.get()
                rootVisible = visibleField.get();
            } else {
                rootVisible = false;
            }
        } else {
            rootVisible = false;
        }
        // Preset here because the branch below assigns it only when the flag exists.
        platformInfoVisible = false;
        if ((dirtyFlags & 0x700L) != 0L) {
            ObservableBoolean platformInfoVisibleField;
            if (tripDetailsState != null) {
                // read tripDetailsState.platformInfoVisible
                platformInfoVisibleField = tripDetailsState.isOutsideIndia();
            } else {
                platformInfoVisibleField = null;
            }
            updateRegistration(8, platformInfoVisibleField);

            if (platformInfoVisibleField != null) {
                // read tripDetailsState.platformInfoVisible.get()
                platformInfoVisible = platformInfoVisibleField.get();
            }
        }
    } else {
        platformInfoVisible = false;
        pickupPointsVisible = false;
        listTopMargin = 0;
        trackingUiModel = null;
        pickupPointsUiModel = null;
        titleValue = null;
        contentDescriptionValue = null;
        rootVisible = false;
    }
    if ((dirtyFlags & 0x680L) != 0L) {
        UiHelpers.setVisibleOrGone(this.rootLayout, rootVisible);
    }
    // The content description is set only on API level 4 and up.
    if ((dirtyFlags & 0x620L) != 0L && ViewDataBinding.SDK_INT >= 4) {
        this.sectionTitle.setContentDescription(contentDescriptionValue);
    }
    if ((dirtyFlags & 0x608L) != 0L) {
        TripUtils.setTextIfChanged(this.sectionTitle, titleValue);
    }
    if ((0x700L & dirtyFlags) != 0L) {
        // The platform info flag drives the visibility of the trip status include's root view.
        UiHelpers.setVisibleOrGone(this.tripStatus.mRoot, platformInfoVisible);
    }
    if ((0x640L & dirtyFlags) != 0L) {
        UiHelpers.setViewMarginTop(this.recyclerView, listTopMargin);
    }
    if ((dirtyFlags & 0x600L) != 0L) {
        // Both models go to the includes only with a new state or a full invalidation; with no
        // state, both receive null.
        this.metadataButton.setTripState(trackingUiModel);
        this.actionButton.setData(pickupPointsUiModel);
    }
    if ((dirtyFlags & 0x610L) != 0L) {
        UiHelpers.setVisibleOrGone(this.actionButton.mRoot, pickupPointsVisible);
    }
    // These run after the variables above are handed over, so the includes bind the new models in
    // this same pass. They run on every call, whatever the local bits.
    metadataButton.executePendingBindings();
    actionButton.executePendingBindings();
    tripStatus.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in any included binding also counts.
    if (metadataButton.hasPendingBindings()) {
      return true;
    }
    if (actionButton.hasPendingBindings()) {
      return true;
    }
    if (tripStatus.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 1024 is 0x400, the full invalidation bit, which every setter mask contains.
      dirtyFlags = 1024L;
    }
    metadataButton.invalidateAll();
    actionButton.invalidateAll();
    tripStatus.invalidateAll();
    requestRebind();
  }
}
