/*
 * Binds the search results screen to an ExploreViewModel and sends clicks and title edits back to
 * it. Four view model observables and the included toolbar each occupy an observer slot, and a
 * change in one sets a single dirtyFlags bit; a new view model sets 0x20 and invalidateAll() sets
 * 0x40. executeBindings() takes the bits, re-reads only the matching observables and applies them
 * to the header, content, progress bar, icon and title, while only the 0x40 pass installs the
 * click listeners and the text watcher. Clicks reach onClick with a source id and act on whichever
 * view model is set at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;
import app.analytics.TrackingEvent;
import androidx.databinding.InverseBindingListener;
import callback.ClickHandler;
import checkout.CheckoutComponentAdapter;
import app.city.CloseRequested;
import app.city.ExploreViewModel;
import app.city.ResultHandler;
import app.delegate.TripUtils;
import androidx.databinding.ViewDataBinding;
import app.event.ConsumableEvent;
import image.ImageBindingAdapter;
import app.installment.UiHelpers;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import callback.ClickListener;
import app.resource.ids.LayoutResourceIds;
import app.resources.Ids;
import analytics.events.TypedTrackingEvent;
import coroutines.CoroutineLauncher;
import app.ui.widgets2.ToolbarBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SearchResultsBindingImpl extends SearchResultsBinding implements ClickHandler {

  /**
   * The toolbar is included inside view 1 with its binding at index 7, and the six views in
   * viewsWithIds fill indices 8 to 13 of the 14-entry array that mapBindings returns.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewsWithIds;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(14);
    includedLayouts.setIncludes(1, new int[]{7}, new int[]{LayoutResourceIds.toolbar},
        new String[]{"toolbar"});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(Ids.fcp_space, 8);
    viewsWithIds.put(Ids.fcp_permission_icon, 9);
    viewsWithIds.put(Ids.fcp_permission_message, 10);
    viewsWithIds.put(Ids.fcp_recycler_view, 11);
    viewsWithIds.put(Ids.ffp_guideline_left, 12);
    viewsWithIds.put(Ids.ffp_explore_map_cta, 13);
  }

  /**
   * Both are built in the constructor with this binding as the ClickHandler; their first
   * arguments, 2 and 1, equal the sourceId cases in onClick. firstClickListener goes on
   * headerLayout and secondClickListener on contentLayout in the 0x40 pass.
   */
  @NonNull
  public final ClickListener firstClickListener;

  @NonNull
  public final ClickListener secondClickListener;

  @NonNull
  public final InverseBindingListener callback;

  /**
   * Starts with every bit set. The constructor's last step, invalidateAll(), replaces this with 0x40.
   */
  public long dirtyFlags = -1;

  public SearchResultsBindingImpl(@NonNull final View view) {
    // mapBindings walks the inflated view tree once and returns the views and included bindings at
    // their indices; the private constructor casts each entry to its type.
    this(view, mapBindings(view, 14, includedLayouts, viewsWithIds));
  }

  // Receives the view array mapped once by the public constructor.
  private SearchResultsBindingImpl(final View view, final Object[] bindings) {
    super(null, view, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[3],
        (LinearProgressIndicator) bindings[2], (RecyclerView) bindings[11],
        (ToolbarBinding) bindings[7], (ImageView) bindings[5], (TextView) bindings[6]);
    // Created before anything is set on views, because the 0x40 pass in m() sets this as the
    // title's text watcher.
    // Two-way text: the title's text goes back to the view model's search trigger.
    callback = () -> {
      // With no view model the edit is dropped. Otherwise the field is the one executeBindings
      // registered in slot 1, so its change notification sets 0x2.
      if (this.viewModel != null) {
        this.viewModel.getSearchTrigger().set(title.getText().toString());
      }
    };
    final ImageView permissionIcon = (ImageView) bindings[9];
    final TextView permissionMessage = (TextView) bindings[10];
    final Space space = (Space) bindings[8];
    final TextView exploreMapCta = (TextView) bindings[13];
    final Guideline guidelineLeft = (Guideline) bindings[12];
    // The bound views still carry binding tags from the layout; they are cleared once mapping is
    // done, and setRootTag then ties this binding to the root.
    headerLayout.setTag(null);
    contentLayout.setTag(null);
    progressBar.setTag(null);
    final ViewDataBinding toolbar = toolbarLayout;
    if (toolbar != null) {
      // Linking the included toolbar binding to this one routes its rebind requests through this
      // binding.
      toolbar.containingBinding = this;
    }
    icon.setTag(null);
    title.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(view);
    firstClickListener = new ClickListener(2, 2, this);
    secondClickListener = new ClickListener(1, 2, this);
    // This comes last, after the listeners and the callback exist, because the first pass sets
    // them on the views.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
    // Slot to bit: 0 visibilityFlag 0x1, 1 searchTrigger 0x2, 2 loading 0x4, 3 failure 0x8, 4
    // toolbar 0x10. Only fieldId 0, a whole-object change, counts; other ids return false and
    // schedule nothing.
    switch (localFieldId) {
      case 0: {
        final ObservableBoolean visibilityFlag = (ObservableBoolean) obj;
        return onChangeItemsState(fieldId);
      }
      case 1: {
        final ObservableField searchTrigger = (ObservableField) obj;
        return onChangeLoadingState(fieldId);
      }
      case 2: {
        final ObservableBoolean loadingFlag = (ObservableBoolean) obj;
        return onChangeEmptyState(fieldId);
      }
      case 3: {
        final ObservableBoolean failureFlag = (ObservableBoolean) obj;
        return onChangeErrorState(fieldId);
      }
      case 4: {
        final ToolbarBinding toolbar = (ToolbarBinding) obj;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
      }
      default:
        return false;
    }
  }

  @Override
  public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same lifecycle owner as this binding.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  public final boolean onChangeErrorState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeEmptyState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final Object variable) {
    // No variable is taken through this generic path; setViewModel() is the way in.
    return false;
  }

  @Override
  public final void onClick(final View view, final int sourceId) {
    // Each case does nothing when no view model is set; an unknown sourceId falls out of the
    // switch with no effect.
    switch (sourceId) {
      case 1: {
        final ExploreViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Source 1 tracks a TrackingEvent built from 15, the preferences and the round-trip
          // flag. It then passes the view model scope, the view model's coroutine scope and a
          // lambda calling ResultHandler.handle to CoroutineLauncher.launch.
          final boolean isRoundTrip = viewModel.isRoundTrip();
          final CheckoutComponentAdapter preferences = viewModel.getPreferences();
          final TrackingEvent event = new TrackingEvent(15, preferences, isRoundTrip);
          viewModel.getEventDispatcher().track(event);
          final CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
          final ResultHandler handler = new ResultHandler(viewModel);
          CoroutineLauncher.launch(scope, viewModel.getCoroutineScope(), null, (launched, continuation) -> handler.handle(continuation), 2);
        }
        return;
      }
      case 2: {
        final ExploreViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Source 2 tracks the region code, then posts CloseRequested wrapped in a
          // ConsumableEvent; LiveData.setValue needs the main thread, which click callbacks run
          // on.
          final String regionCode = viewModel.getRegionCode();
          final TypedTrackingEvent event = new TypedTrackingEvent(regionCode, 19);
          viewModel.getEventDispatcher().track(event);
          final MutableLiveData events = viewModel.getMutableEvents();
          events.setValue(new ConsumableEvent(CloseRequested.INSTANCE));
        }
        return;
      }
    }
  }

  @Override
  public final void setViewModel(@Nullable final ExploreViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // The bit is set under the lock before requestRebind(). 0x20 is in every read mask but not
      // in the listener step, so the pass re-reads all four observables and the map icon but
      // leaves the listeners alone.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a change arriving mid-pass sets a new
    // bit and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ExploreViewModel viewModel = this.viewModel;
    boolean errorState = false;
    String searchTrigger = null;
    boolean emptyState = false;
    boolean itemsState = false;
    int mapIconRes = 0;
    // 0x6f covers every bit except the toolbar's 0x10, so a toolbar-only change reads nothing from
    // the view model. Each read mask matches its apply mask below; for example, dirtyFlags 0x8
    // runs only the failure block, and only contentLayout's visibility is then set.
    if ((0x6fL & dirtyFlags) != 0) {
      if ((dirtyFlags & 0x61L) != 0) {
        ObservableBoolean visibilityFlag = null;
        if (viewModel != null) {
          visibilityFlag = viewModel.getVisibilityFlag();
        }
        // Re-registering moves slot 0 to the current view model's observable, or clears it when
        // there is none, so a replaced view model stops marking this binding dirty.
        updateRegistration(0, visibilityFlag);
        if (visibilityFlag != null) {
          itemsState = visibilityFlag.get();
        } else {
          itemsState = false;
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        ObservableField searchTriggerField = null;
        if (viewModel != null) {
          searchTriggerField = viewModel.getSearchTrigger();
        }
        updateRegistration(1, searchTriggerField);
        if (searchTriggerField != null) {
          searchTrigger = (String) searchTriggerField.get();
        } else {
          searchTrigger = null;
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        ObservableBoolean loadingFlag = null;
        if (viewModel != null) {
          loadingFlag = viewModel.getLoading();
        }
        updateRegistration(2, loadingFlag);
        if (loadingFlag != null) {
          emptyState = loadingFlag.get();
        } else {
          emptyState = false;
        }
      }
      // mapIconRes is a plain field, not an observed one, so it is reread only on a new view model
      // or invalidateAll(). With no view model, 0 is applied.
      if ((dirtyFlags & 0x60L) == 0 || viewModel == null) {
      } else {
        mapIconRes = viewModel.getMapIconRes();
      }
      if ((dirtyFlags & 0x68L) != 0) {
        ObservableBoolean failureFlag = null;
        if (viewModel != null) {
          failureFlag = viewModel.getFailure();
        }
        updateRegistration(3, failureFlag);
        if (failureFlag != null) {
          errorState = failureFlag.get();
        } else {
          errorState = false;
        }
      }
    }
    if ((dirtyFlags & 0x61L) != 0) {
      UiHelpers.setVisibleOrGone(headerLayout, itemsState);
    }
    // Listeners and the text watcher are set only on the invalidateAll() pass, never on a view model change.
    // The click code reads viewModel when the click happens.
    if ((0x40L & dirtyFlags) != 0) {
      headerLayout.setOnClickListener(firstClickListener);
      contentLayout.setOnClickListener(secondClickListener);
      TripUtils.setTextWatcher(title, callback);
    }
    if ((0x68L & dirtyFlags) != 0) {
      UiHelpers.setVisibleOrGone(contentLayout, errorState);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      UiHelpers.setVisibleOrGone(progressBar, emptyState);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      ImageBindingAdapter.setImageResource(icon, mapIconRes);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      TripUtils.setTextIfChanged(title, searchTrigger);
    }
    // This always runs, so a pass started only by the toolbar's 0x10 bit still updates the
    // toolbar.
    toolbarLayout.executePendingBindings();
  }

  public final boolean onChangeItemsState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reached from slot 1, searchTrigger; 0x2 re-reads the trigger and updates the title text.
   */
  public final boolean onChangeLoadingState(final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar alone keeps this true, since executeBindings() flushes it.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigned rather than ORed: 0x40 is in every mask, so on its own it gives a full pass,
      // including the listener and text watcher step that 0x20 does not reach.
      dirtyFlags = 0x40L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }
}
