/*
 * Concrete binding for the ticket details screen, built on MainTabsBinding. The constructor maps
 * 15 view slots from the inflated root, links the included QR header, creates the logo click
 * listener and then calls invalidateAll. onFieldChange, setViewModel and invalidateAll only set
 * dirty bits. executeBindings snapshots and clears those bits under the lock, re-registers and
 * reads only the observables whose masks match, and writes the matching views. It then flushes the
 * header include. onItemClick is the logo's route to the QR code.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import callback.ClickListener;
import app.ui.listener.ViewPositionListener;
import ticket.resources.LayoutRes;
import ticket.resources.ViewIdRes;
import ticketdetails.TicketUiState;
import ticketdetails.TicketViewModel;
import app.installment.UiHelpers;
import app.delegate.TripUtils;
import app.helpers.BaseModel;

/**
 * Binds the ticket details screen: toolbar title and subtitle, logo click, loading bar and the
 * included QR header. Each change sets a bit in dirtyFlags, and executeBindings() applies only what those bits
 * select.
 */
@SuppressWarnings("unchecked")
public final class TicketDetailsBinding extends MainTabsBinding implements ViewPositionListener {

    /**
     * Shared by every instance; built once in the static block and read by mapBindings in the
     * public constructor.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots 7 to 14 of the 15-slot array that mapBindings returns.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Binding of the included QR header, taken from slot 6. Its lifecycle owner, data, pending
     * state and invalidation follow this binding's.
     */
    public final AbstractChipCardBinding headerBinding;

    /**
     * Listener given to the logo view by executeBindings.
     */
    public final ClickListener clickCallback;

    // Bits 0-3 mark the observed fields, bit 4 the view model, bit 5 a full rebind.
    public long dirtyFlags = -1L;

    static {
        // The three arrays run in parallel: position 0 of each describes the same include, giving
        // its layout name, target slot and layout resource.
        String[] headerLayouts = new String[] {"view_ticket_details_header_qr"};
        int[] headerIndices = new int[] { 6};
        int[] headers = new int[] {LayoutRes.view_ticket_details_header_qr};

        // The header layout is included as binding 6 inside view 5.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(5, headerIndices, headers, headerLayouts);

        viewIdMap = new SparseIntArray();
        // Slots 7 to 14 are filled from these ids.
        viewIdMap.put(ViewIdRes.ftd_motion_layout, 7);
        viewIdMap.put(ViewIdRes.ftd_toolbar, 8);
        viewIdMap.put(ViewIdRes.ftd_trip_toolbar_background, 9);
        viewIdMap.put(ViewIdRes.ftd_toolbar_title, 10);
        viewIdMap.put(ViewIdRes.ftd_trip_toolbar, 11);
        viewIdMap.put(ViewIdRes.ftd_space, 12);
        viewIdMap.put(ViewIdRes.ftd_tabs, 13);
        viewIdMap.put(ViewIdRes.ftd_view_pager, 14);
    }

    public TicketDetailsBinding(View rootView) {
        // mapBindings walks rootView and fills a 15-element array as described by includes and
        // viewIdMap; the private constructor casts each slot to its view type.
        this(rootView, androidx.databinding.ViewDataBinding.mapBindings(rootView, 15, includes, viewIdMap));
    }

    private TicketDetailsBinding(View view, Object[] objects) {
        // Slots handed to the base: 0 root, 5 content, 4 progress bar, 13 tabs, 1 logo, 8 toolbar,
        // 3 and 2 the two title views, 14 the view pager.
        super(null, view, (CoordinatorLayout) objects[0], (LinearLayout) objects[5], (LinearProgressIndicator) objects[4], (TabLayout) objects[13], (ImageView) objects[1], (Toolbar) objects[8], (TextView) objects[3], (TextView) objects[2], (ViewPager2) objects[14]);

        // Clears the tags these views carried for mapping; the binding now holds direct
        // references.
        rootLayout.setTag(null);
        contentLayout.setTag(null);
        progressBar.setTag(null);
        logoImage.setTag(null);
        titleText.setTag(null);
        toolbarTitle.setTag(null);

        // The include's binding sits in slot 6; linking containingBinding ties it to this binding.
        headerBinding = (AbstractChipCardBinding) objects[6];
        if (headerBinding != null ) {
            headerBinding.containingBinding = this;
        }

        // Stores this binding as the root view's tag so DataBindingUtil can find it from the view.
        setRootTag(view);

        // Must exist before invalidateAll(), because the full rebind in executeBindings() hands this listener to the logo
        // view.
        clickCallback = new ClickListener(1, 3, this);
        // Replaces the initial -1 with 32 and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Ids follow the first argument of each updateRegistration call in executeBindings(): 0 state, 1 subtitle, 2 title, 3
     * loading. Only index 0 counts as a change; any other index returns false and marks nothing.
     */
    @Override
    public final boolean onFieldChange(int id, int index, Object obj) {
        // Example: the ticket tag field changes and fires id 2. onChangeTitle(0) sets bit 2, and
        // the next executeBindings rewrites only titleText. Case 3 does inline what the helpers
        // do, marking bit 3 for the view model's loading flag.
        switch (id) {
            case 0 : return onChangeState(index);
            case 1 : return onChangeSubtitle(index);
            case 2 : return onChangeTitle(index);
            case 3 :
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L << 3;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The include gets the same owner, so both bindings follow one lifecycle.
        headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(Object variable)  {
        // Rejects every variable; the view model only arrives through setViewModel.
        return false;
    }

    /**
     * Bit 4 is in every mask of executeBindings(), so a new view model refreshes all header fields, the progress
     * bar and the header include on the next pass.
     */
    @Override
    public final void setViewModel(TicketViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L << 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Bit 2 is contained in masks 0x34, 0x37 and 0x3f, so the next pass re-reads the tag field
     * into titleText and nothing else.
     */
    public final boolean onChangeTitle(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 reaches masks 0x32, 0x37 and 0x3f, so only toolbarTitle is rewritten from the category
     * field.
     */
    public final boolean onChangeSubtitle(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0 reaches masks 0x31, 0x37 and 0x3f, so only the logo's clickability is recomputed.
     */
    public final boolean onChangeState(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(View callbackArg_0, int index) {
        // Each step stops silently on null, so a click before setViewModel or with no header model
        // does nothing.
        TicketViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            TicketUiState viewModelTicketHeaderUiModel = viewModel.getTicketHeaderUiModel();
            if (viewModelTicketHeaderUiModel != null) {
                viewModelTicketHeaderUiModel.emitGoToQrCode();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            // Copying and zeroing under the lock keeps any bit set by another thread during this
            // pass for the next pass instead of losing it.
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0L;
        }

        TicketViewModel viewModel = this.viewModel;
        TicketUiState headerUiModel;
        boolean logoClickable;
        String headerUiModelSubtitleGet;
        String headerUiModelTitleGet;
        boolean viewModelIsLoadingGet;

        // 0x3f covers all six bits; with none set every value takes its default and nothing below
        // is applied.
        if ((dirtyFlagsCopy & 0x3fL) != 0L) {
            // 0x37 is bits 0, 1, 2, 4 and 5, the cases that need the header model: its state,
            // subtitle or tag field, or the header include.
            if ((dirtyFlagsCopy & 0x37L) != 0L) {
                if (viewModel != null) {
                    headerUiModel = viewModel.getTicketHeaderUiModel();
                } else {
                    headerUiModel = null;
                }
                // 0x31 is bits 0, 4 and 5: the header's loading state or a new view model.
                if ((dirtyFlagsCopy & 0x31L) != 0L) {
                    androidx.databinding.ObservableBoolean headerUiModelState;
                    if (headerUiModel != null) {
                        headerUiModelState = headerUiModel.isLoading();
                    } else {
                        headerUiModelState = null;
                    }
                    // Registers the current observable under id 0 so its later changes return
                    // through onFieldChange case 0; a null observable drops any earlier
                    // registration.
                    updateRegistration(0, headerUiModelState);
                    // Loading true gives false. No header model, so no state, gives true, and the
                    // logo stays clickable.
                    logoClickable = !(headerUiModelState != null ? headerUiModelState.get() : false);
                } else {
                    // This default is never applied, because the 0x31 block below runs only when
                    // this one did.
                    logoClickable = false;
                }
                if ((dirtyFlagsCopy & 0x32L) != 0L) {
                    androidx.databinding.ObservableField headerUiModelSubtitle;
                    if (headerUiModel != null) {
                        headerUiModelSubtitle = headerUiModel.getTicketCategoryLive();
                    } else {
                        headerUiModelSubtitle = null;
                    }
                    // Registered as id 1, so category changes come back through onChangeSubtitle.
                    updateRegistration(1, headerUiModelSubtitle);
                    if (headerUiModelSubtitle != null) {
                        headerUiModelSubtitleGet = (String) headerUiModelSubtitle.get();
                    } else {
                        headerUiModelSubtitleGet = null;
                    }
                } else {
                    headerUiModelSubtitleGet = null;
                }
                if ((dirtyFlagsCopy & 0x34L) != 0L) {
                    androidx.databinding.ObservableField headerUiModelTitle;
                    if (headerUiModel != null) {
                        headerUiModelTitle = headerUiModel.getTicketTagLive();
                    } else {
                        headerUiModelTitle = null;
                    }
                    // Registered as id 2, so tag changes come back through onChangeTitle.
                    updateRegistration(2, headerUiModelTitle);
                    if (headerUiModelTitle != null) {
                        headerUiModelTitleGet = (String) headerUiModelTitle.get();
                    } else {
                        headerUiModelTitleGet = null;
                    }
                } else {
                    headerUiModelTitleGet = null;
                }
            } else {
                // Defaults only; their apply masks below all include bits from 0x37, so none is
                // written.
                headerUiModel = null;
                headerUiModelTitleGet = null;
                headerUiModelSubtitleGet = null;
                logoClickable = false;
            }
            // 0x38 is bits 3, 4 and 5: the view model's own loading flag.
            if ((dirtyFlagsCopy & 0x38L) != 0L) {
                androidx.databinding.ObservableBoolean viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                // Registered as id 3; a null view model leaves the flag false and the progress bar
                // gone.
                updateRegistration(3, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                } else {
                    viewModelIsLoadingGet = false;
                }
            } else {
                viewModelIsLoadingGet = false;
            }
        } else {
            headerUiModel = null;
            headerUiModelTitleGet = null;
            headerUiModelSubtitleGet = null;
            logoClickable = false;
            viewModelIsLoadingGet = false;
        }

        if ((dirtyFlagsCopy & 0x38L) != 0L) {
            // Each apply mask below equals the mask that computed its value, so only freshly read
            // values reach views.
            UiHelpers.setVisibleOrGone(progressBar, viewModelIsLoadingGet);
        }
        if ((dirtyFlagsCopy & 0x31L) != 0L) {
            BaseModel.setClickListener(logoImage, clickCallback, logoClickable);
        }
        if ((dirtyFlagsCopy & 0x34L) != 0L) {
            TripUtils.setTextIfChanged(titleText, headerUiModelTitleGet);
        }
        if ((dirtyFlagsCopy & 0x32L) != 0L) {
            TripUtils.setTextIfChanged(toolbarTitle, headerUiModelSubtitleGet);
        }
        // 0x30 is a subset of 0x37, so headerUiModel was fetched in this pass whenever it is
        // handed to the include.
        if ((dirtyFlagsCopy & 0x30L) != 0L) {
            headerBinding.setData(headerUiModel);
        }

        // Runs on every pass, so changes pending only inside the header are applied too.
        headerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits first, then the include, so a change waiting only in the header still
            // counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 32 is bit 5 alone, which every mask in executeBindings() contains, so the next pass redoes everything. The
     * header include is reset too.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops individual bits, which bit 5 already covers.
            dirtyFlags = 32L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
}
