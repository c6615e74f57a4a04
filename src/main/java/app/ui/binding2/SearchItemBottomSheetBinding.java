/*
 * Binds a TripDetailsViewModel to a bottom sheet: a departure-date title, an arrival-date subtitle
 * with an icon, a price text, content descriptions, and an included search-info layout whose model
 * is the trip's SearchViewModel. When the search reports an empty state, the fragment container
 * shows in place of the content views. Each observable read in executeBindings takes a numbered
 * registration slot, and onFieldChange turns a change in slot n into dirty bit 1<<n (slot 6 gives
 * 0x40). A new view model adds 0x400 and invalidateAll sets 0x800. Invalidation, pending checks,
 * lifecycle and binding passes all cascade to the included binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.ui.click.ViewClickListener;
import callback.ClickListener;
import app.resources3.LayoutResources;
import app.brand.details.SearchViewModel;
import app.brand.details.TripDetailsViewModel;
import app.installment.UiHelpers;

import com.google.android.material.divider.MaterialDivider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SearchItemBottomSheetBinding extends CartFooterBaseBinding implements ViewClickListener {

    /**
     * Sized for the ten binding slots. The static block says the layout included under slot 0 is
     * bound into slot 9.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback1;

    static {
        String[] layouts = {"view_search_item_bottom_sheet"};
        sIncludes.setIncludes(0, new int[] {9}, new int[] {LayoutResources.view_search_item_bottom_sheet}, layouts);
    }

    public SearchItemBottomSheetBinding(View root) {
        // mapBindings uses sIncludes to create the included binding in slot 9. No view ids are
        // listed separately.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 10, sIncludes, null));
    }

    private SearchItemBottomSheetBinding(View root, Object[] bindings) {
        super(null, root, (FragmentContainerView) bindings[7], (ImageButton) bindings[8], (TextView) bindings[5], (MaterialDivider) bindings[6], (SearchInfoBaseBinding) bindings[9], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[1]);
        this.fragmentContainer.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        // the included layout reports to this binding
        androidx.databinding.ViewDataBinding included = this.includedBinding;
        if (included != null) {
            included.containingBinding = this;
        }
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Created once and attached only under bit 0x800. The click handler finds the sheet at
        // click time, so replacing the model needs no new listener.
        this.mCallback1 = new ClickListener(1, 4, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x800 and drops other bits. Every mask executeBindings tests contains
                // 0x800, so the next pass rebinds every view anyway.
                mDirtyFlags = 0x800L;
        }
        // The included binding is invalidated as well, so it also rebinds fully when this binding
        // executes it.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // No variable can be set by id. The model is set only through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(TripDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every field mask, so a new model re-reads all fields and moves each
            // registration slot to the new model's observables.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes with the same lifecycle owner as this binding.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Slots 0–8 go to helpers and slot 9 is handled inline. Each slot sets only its own bit,
        // and only when fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleContentDescription(fieldId);
            case 1 :
                return onChangePriceContentDescription(fieldId);
            case 2 :
                return onChangeSubtitleVisible(fieldId);
            case 3 :
                return onChangeTitle(fieldId);
            case 4 :
                return onChangeIncludedBinding(fieldId);
            case 5 :
                return onChangeRootContentDescription(fieldId);
            case 6 :
                return onChangePrice(fieldId);
            case 7 :
                return onChangeEmptyState(fieldId);
            case 8 :
                return onChangeSubtitle(fieldId);
            case 9 :
                // Slot 9 is the arrival-time field, which feeds the subtitle's content description
                // under mask 0xe00.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x200L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    public final boolean onChangeIncludedBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is excluded from the 0xfef test in executeBindings, so a change
                    // here only leads to the included binding's executePendingBindings at the end
                    // of the pass.
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangePriceContentDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeEmptyState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubtitleVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangePrice(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeRootContentDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        // The close button dismisses the sheet that holds this binding.
        Fragment fragment = FragmentManager.findFragment(view);
        // Any other fragment type, such as a plain Fragment, is left open.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    public final boolean onChangeTitleContentDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripDetailsViewModel viewModel = this.viewModel;
        String titleContentDescription;
        boolean subtitleVisible;
        SearchViewModel searchViewModel;
        boolean contentVisible;
        String title;
        String rootContentDescription;
        String price;
        String subtitle;
        String subtitleContentDescription;
        String priceContentDescription;
        boolean emptyState;
        // bit 0x10 only concerns the included binding
        if ((dirtyFlags & 0xfefL) != 0) {
            // Each block runs only when its own bit, 0x400 or 0x800 is set. For example, dirty
            // 0x40 (price changed) runs just the price block. The other values stay null or false,
            // and their writes below are skipped because their masks miss.
            if ((dirtyFlags & 0xc01L) != 0) {
                androidx.databinding.ObservableField titleContentDescriptionField;
                if (viewModel != null) {
                    titleContentDescriptionField = viewModel.getDateAccessibilityText();
                } else {
                    titleContentDescriptionField = null;
                }
                // Re-pointing slot 0 here is what lets later edits to the date accessibility text
                // reach onChangeTitleContentDescription.
                updateRegistration(0, titleContentDescriptionField);
                if (titleContentDescriptionField != null) {
                    titleContentDescription = (String) titleContentDescriptionField.get();
                } else {
                    titleContentDescription = null;
                }
            } else {
                titleContentDescription = null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.databinding.ObservableField priceContentDescriptionField;
                if (viewModel != null) {
                    priceContentDescriptionField = viewModel.getSearchViewModel().getPriceSubtitle();
                } else {
                    priceContentDescriptionField = null;
                }
                updateRegistration(1, priceContentDescriptionField);
                if (priceContentDescriptionField != null) {
                    priceContentDescription = (String) priceContentDescriptionField.get();
                } else {
                    priceContentDescription = null;
                }
            } else {
                priceContentDescription = null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                // The arrival date and its icon show when the trip arrives on another day.
                if (viewModel != null) {
                    // isArrivalDifferentDate is a plain boolean, not registered in any slot, so it
                    // is re-read only on bits 0x4, 0x400 or 0x800.
                    subtitleVisible = viewModel.isArrivalDifferentDate();
                } else {
                    subtitleVisible = false;
                }
            } else {
                subtitleVisible = false;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    searchViewModel = viewModel.getSearchViewModel();
                } else {
                    searchViewModel = null;
                }
                androidx.databinding.ObservableBoolean emptyStateField;
                if (searchViewModel != null) {
                    emptyStateField = searchViewModel.isEmptyState();
                } else {
                    emptyStateField = null;
                }
                updateRegistration(7, emptyStateField);
                if (emptyStateField != null) {
                    emptyState = emptyStateField.get();
                } else {
                    emptyState = false;
                }
                // contentVisible is the inverse of emptyState. With no view model or no search
                // model, emptyState is false and the content views are shown.
                contentVisible = !emptyState;
            } else {
                searchViewModel = null;
                emptyState = false;
                contentVisible = false;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.databinding.ObservableField titleField;
                if (viewModel != null) {
                    titleField = viewModel.getDepartureDate();
                } else {
                    titleField = null;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                androidx.databinding.ObservableField rootContentDescriptionField;
                if (viewModel != null) {
                    rootContentDescriptionField = viewModel.getSearchViewModel().getCapacityAccessibilityText();
                } else {
                    rootContentDescriptionField = null;
                }
                updateRegistration(5, rootContentDescriptionField);
                if (rootContentDescriptionField != null) {
                    rootContentDescription = (String) rootContentDescriptionField.get();
                } else {
                    rootContentDescription = null;
                }
            } else {
                rootContentDescription = null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                androidx.databinding.ObservableField priceField;
                if (viewModel != null) {
                    priceField = viewModel.getSearchViewModel().getPriceText();
                } else {
                    priceField = null;
                }
                updateRegistration(6, priceField);
                if (priceField != null) {
                    price = (String) priceField.get();
                } else {
                    price = null;
                }
            } else {
                price = null;
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.databinding.ObservableField subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getArrivalDate();
                } else {
                    subtitleField = null;
                }
                updateRegistration(8, subtitleField);
                if (subtitleField != null) {
                    subtitle = (String) subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            // The subtitle's content description comes from the arrival time, while its text comes
            // from the arrival date under mask 0xd00.
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.databinding.ObservableField subtitleContentDescriptionField;
                if (viewModel != null) {
                    subtitleContentDescriptionField = viewModel.getArrivalTime();
                } else {
                    subtitleContentDescriptionField = null;
                }
                updateRegistration(9, subtitleContentDescriptionField);
                if (subtitleContentDescriptionField != null) {
                    subtitleContentDescription = (String) subtitleContentDescriptionField.get();
                } else {
                    subtitleContentDescription = null;
                }
            } else {
                subtitleContentDescription = null;
            }
        } else {
            priceContentDescription = null;
            subtitleContentDescription = null;
            subtitle = null;
            titleContentDescription = null;
            emptyState = false;
            subtitleVisible = false;
            searchViewModel = null;
            contentVisible = false;
            title = null;
            rootContentDescription = null;
            price = null;
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The container and the content views are mutually exclusive. If emptyState is true,
            // the container shows and the title, divider, included root and price are hidden; if
            // false, the opposite. The subtitle and icon are handled separately under 0xc04.
            UiHelpers.setVisibleOrGone(this.fragmentContainer, emptyState);
            UiHelpers.setVisibleOrGone(this.titleText, contentVisible);
            UiHelpers.setVisibleOrGone(this.divider, contentVisible);
            UiHelpers.setVisibleOrGone(this.includedBinding.getRoot(), contentVisible);
            UiHelpers.setVisibleOrGone(this.priceText, contentVisible);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The close button is wired only on a full invalidation, because the listener does not
            // depend on the model.
            this.closeButton.setOnClickListener(mCallback1);
        }
        // Content descriptions are written only when androidx.databinding.ViewDataBinding.SDK_INT is at least 4; otherwise the views
        // keep their current descriptions.
        if ((dirtyFlags & 0xc01L) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.titleText.setContentDescription(titleContentDescription);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // A null view model passes null to the included binding.
            this.includedBinding.setViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0xc02L) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.priceText.setContentDescription(priceContentDescription);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, price);
        }
        if ((dirtyFlags & 0xe00L) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.subtitleText.setContentDescription(subtitleContentDescription);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // The subtitle text and the arrival icon share one visibility.
            UiHelpers.setVisibleOrGone(this.subtitleText, subtitleVisible);
            UiHelpers.setVisibleOrGone(this.iconView, subtitleVisible);
        }
        if ((dirtyFlags & 0xc20L) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.rootLayout.setContentDescription(rootContentDescription);
        }
        // Runs on every pass, including one triggered only by bit 0x10, so changes in the included
        // layout are applied together with this binding's own updates.
        this.includedBinding.executePendingBindings();
    }

}
