/*
 * Binds a ShowEarlyRidesUiModel to a single MaterialButton. The label is a string resource
 * formatted with the number of hidden items, the content description follows the observable
 * showEarlyRidesText, and a click runs showEarlyRidesAction. Dirty bits are 0x1 for an observed
 * text change, 0x2 for a new model from setVariable, and 0x4 for invalidateAll. executeBindings
 * clears them and updates only what they cover.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.resources3.LayoutResources;

import app.ui.click.ViewClickListener;
import callback.ClickListener;
import app.ui.model.ShowEarlyRidesUiModel;
import app.resource.ids.StringResources;

import com.google.android.material.button.MaterialButton;

public final class ShowEarlierTripsBinding extends androidx.databinding.ViewDataBinding implements ViewClickListener {
    /**
     * Inflates item_show_early_rides through DataBindingUtil. The returned binding type comes from
     * the generic call, and attachToRoot is passed through unchanged.
     */
    public static ShowEarlierTripsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.item_show_early_rides, root, attachToRoot);
    }


    public static final int sDefaultFlag = 0;
    public ShowEarlyRidesUiModel mViewModel;
    public final MaterialButton mButton;
    public long mDirtyFlags;
    public final ClickListener mCallback3;

    public ShowEarlierTripsBinding(View root) {
        // With one slot, slot 0 is the button, which is handed straight to the private
        // constructor.
        this(root, (MaterialButton) androidx.databinding.ViewDataBinding.mapBindings(root, 1, null, null)[0]);
    }

    private ShowEarlierTripsBinding(View root, MaterialButton button) {
        super(1, root, null);
        this.mButton = button;
        // -1 is replaced by 0x4 when invalidateAll runs at the end of the constructor, so the
        // first pass attaches the listener and sets both label and description.
        this.mDirtyFlags = -1L;
        this.mButton.setTag(null);
        setRootTag(root);
        this.mCallback3 = new ClickListener(1, 4, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Any non-null argument that is not a ShowEarlyRidesUiModel fails the cast. null makes the
        // label use a count of 0.
        this.mViewModel = (ShowEarlyRidesUiModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only slot 0, the showEarlyRidesText field, is observed. Its changes with fieldId 0 set
        // bit 0x1.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShowEarlyRidesUiModel viewModel = mViewModel;
        long viewModelFlags = dirtyFlags & 0x7L;
        String viewModelShowEarlyRidesTextGet = null;
        String showEarlierTripsText = null;

        if (viewModelFlags != 0) {
                    androidx.databinding.ObservableField viewModelShowEarlyRidesText;
                    if (viewModel != null) {
                        viewModelShowEarlyRidesText = viewModel.showEarlyRidesText;
                    } else {
                        viewModelShowEarlyRidesText = null;
                    }
                    // Moves slot 0 to the current model's text field, or clears it when there is
                    // no model.
                    updateRegistration(0, viewModelShowEarlyRidesText);

                    if (viewModelShowEarlyRidesText != null) {
                        viewModelShowEarlyRidesTextGet = (String) viewModelShowEarlyRidesText.get();
                    }

                    if ((dirtyFlags & 0x6L) != 0) {
                                // numberOfHiddenItems is a plain field, so it is read only for a
                                // new model or a full invalidation. For example, 3 is boxed and
                                // passed as the single format argument, and a null model gives 0.
                                int viewModelNumberOfHiddenItems = viewModel != null ? viewModel.numberOfHiddenItems : 0;
                                showEarlierTripsText = mButton.getResources().getString(StringResources.search_results_show_earlier_trips, Integer.valueOf(viewModelNumberOfHiddenItems));
                    }
        }
        // An observed text change alone (dirty 0x1) updates only the content description and does
        // not rebuild the label. The description is skipped when SDK_INT is below 4.
        if (viewModelFlags != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.mButton.setContentDescription(viewModelShowEarlyRidesTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The label is written through TextBindingAdapters.setText under the same 0x6 mask
            // that rebuilt it.
            textadapters.TextBindingAdapters.setText(this.mButton, showEarlierTripsText);
        }
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        ShowEarlyRidesUiModel viewModel = mViewModel;
        if (viewModel != null) {
            // The action takes no arguments. A click with no model set is ignored.
            viewModel.showEarlyRidesAction.invoke();
        }
    }

}
