/*
 * Binds the home screen through a dirty bit set: observed field id n sets bit 1 << n, and two
 * higher bits stand for a new view model and a full invalidation. Field changes and setViewModel
 * set bits under the lock. Returning true from onFieldChange lets the base class schedule a
 * rebind. executeBindings then reads only the view model values that the set bits require and
 * applies them to views and child bindings. It ends by running every child's pending bindings.
 */
package app.ui.trips;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import announcement2.AnnouncementViewModel;

import announcement.binding.AnnouncementCardBinding;
import announcement.binding.BannerCardBinding;
import announcement.binding.AnnouncementActionBinding;

import app.softupdate.ExpiryDialogBinding;
import app.softupdate.SoftUpdateBinding;

import announcement.DynamicAnnouncementBannerController;

import app.ui.binding2.SearchMaskBinding;

import app.resources3.LayoutResources;

import search.navigation.SearchMaskViewModel;

import androidx.databinding.ViewDataBinding;

import binding.AbstractImageBinding;

import exploration.CaldaLioViewModel;

import app.navigation2.ForceUpdateViewModel;

import home.HomeLayoutIds;
import home.HomeViewModel;

import imageadapters.ImageBindingAdapters;

import interview.ContinuousInterviewUiModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.tripdetails.RebookingViewModel;

import app.viewmodel.SoftUpdateViewModel;

import textadapters.TextBindingAdapters;

import app.ui.binding.TripDetailsBinding;

import ticket.resources.LayoutRes;

import app.ui.UpdateLayoutIds;

import viewadapters.ViewBindingAdapters;

public final class ActivityBindingImpl extends ActivityBindingBase {
    /**
     * Sixteen slots, 0 to 15, hold each view and included binding that mapBindings finds; the
     * constructor reads them by index.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Outside the constructor, every read and write of this field happens under synchronized
     * (this).
     */
    public long dirtyFlags;
    /**
     * Slot 2 is kept here so that executeBindings can hide the content while the force-update
     * close event is true.
     */
    public final ConstraintLayout contentLayout;

    static {
        // View 1 contains one included layout, whose binding lands in slot 14.
        INCLUDES.setIncludes(1, new int[]{14}, new int[]{UpdateLayoutIds.view_force_update}, new String[]{"view_force_update"});
        // View 5 contains seven included layouts whose bindings fill slots 7 to 13 in the listed
        // order, which the constructor's casts must follow: slot 9 is the booking mask and slot 12
        // the interview card.
        INCLUDES.setIncludes(5, new int[]{7, 8, 9, 10, 11, 12, 13}, new int[]{dynamicupdates.DynamicUpdatesLayoutIds.view_dynamic_announcement_banner, LayoutRes.view_upcoming_trip, LayoutResources.view_booking_mask, UpdateLayoutIds.view_soft_update, dynamicupdates.DynamicUpdatesLayoutIds.view_dynamic_announcement_card, dynamicupdates.DynamicUpdatesLayoutIds.view_interview_card, app.resources2.LayoutIds.explore_locations_card}, new String[]{"view_dynamic_announcement_banner", "view_upcoming_trip", "view_booking_mask", "view_soft_update", "view_dynamic_announcement_card", "view_interview_card", "explore_locations_card"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // The scroll view is located through its view id and stored in slot 15.
        sparseIntArray.put(HomeLayoutIds.fh_scroll, 15);
    }

    /**
     * mapBindings walks the view tree once, placing each tagged view, included binding and
     * id-listed view into a sixteen-entry array.
     */
    public ActivityBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 16, INCLUDES, VIEW_IDS));
    }

    /**
     * Slot 0 is the root CoordinatorLayout, slots 3, 4 and 6 hold the header image, header space
     * and title text, slots 7 to 14 hold the child bindings and slot 15 the scroll view. The
     * binding component passed up is null.
     */
    private ActivityBindingImpl(View view, Object[] objArr) {
        super(null, view, (SearchMaskBinding) objArr[9], (AnnouncementActionBinding) objArr[12], (BannerCardBinding) objArr[7], (AnnouncementCardBinding) objArr[11], (AbstractImageBinding) objArr[13], (ExpiryDialogBinding) objArr[14], (ImageView) objArr[3], (Space) objArr[4], (CoordinatorLayout) objArr[0], (NestedScrollView) objArr[15], (SoftUpdateBinding) objArr[10], (TripDetailsBinding) objArr[8], (TextView) objArr[6]);
        // Overwritten by invalidateAll() at the end of this constructor.
        this.dirtyFlags = -1L;
        // Each included binding gets this binding in j before the first invalidateAll() call.
        ViewDataBinding viewDataBinding = this.bookingMask;
        if (viewDataBinding != null) {
            viewDataBinding.containingBinding = this;
        }
        ViewDataBinding viewDataBinding2 = this.interviewCard;
        if (viewDataBinding2 != null) {
            viewDataBinding2.containingBinding = this;
        }
        ViewDataBinding viewDataBinding3 = this.announcementBanner;
        if (viewDataBinding3 != null) {
            viewDataBinding3.containingBinding = this;
        }
        ViewDataBinding viewDataBinding4 = this.announcementCard;
        if (viewDataBinding4 != null) {
            viewDataBinding4.containingBinding = this;
        }
        ViewDataBinding viewDataBinding5 = this.exploreLocationsCard;
        if (viewDataBinding5 != null) {
            viewDataBinding5.containingBinding = this;
        }
        ViewDataBinding viewDataBinding6 = this.forceUpdate;
        if (viewDataBinding6 != null) {
            viewDataBinding6.containingBinding = this;
        }
        // Clearing each tag removes the marker that mapBindings used to locate that view.
        this.headerImage.setTag(null);
        this.headerSpace.setTag(null);
        this.coordinatorLayout.setTag(null);
        ViewDataBinding viewDataBinding7 = this.softUpdate;
        if (viewDataBinding7 != null) {
            viewDataBinding7.containingBinding = this;
        }
        ViewDataBinding viewDataBinding8 = this.upcomingTrip;
        if (viewDataBinding8 != null) {
            viewDataBinding8.containingBinding = this;
        }
        // Slots 1 and 5, the parents of the included layouts, only have their tags cleared and are
        // not kept in fields.
        this.titleText.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[2];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        ((LinearLayout) objArr[5]).setTag(null);
        // setRootTag attaches this binding to the root view so ViewDataBinding can find the
        // binding from that view.
        setRootTag(view);
        // Must stay last, since invalidateAll() touches every child binding field assigned above.
        invalidateAll();
    }

    /**
     * Only a second argument of 0 marks a bit and returns true, which makes the base class
     * schedule a rebind; ids without a case return false. Example: id 8 sets 0x100, which
     * executeBindings matches with 0x6100 to update the title's visibility.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        switch (i) {
            case 0:
                return onChangeInterviewCard(i2);
            case 1:
                return onChangeSoftUpdate(i2);
            case 2:
                return onChangeBookingMask(i2);
            case 3:
                return onChangeHeaderImageVisible(i2);
            case 4:
                return onChangeTitle(i2);
            case 5:
                return onChangeUpcomingTrip(i2);
            case 6:
                return onChangeForceUpdate(i2);
            case 7:
                return onChangeAnnouncementBanner(i2);
            case 8:
                return onChangeTitleVisible(i2);
            case 9:
                return onChangeExploreLocations(i2);
            case 10:
                return onChangeForceUpdateActive(i2);
            // Id 11 sets 0x800, a bit that executeBindings does not test; the rebind still runs
            // every child's pending bindings.
            case 11: {
                boolean changed = false;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    /**
     * Gives all eight child bindings the same owner after the base class takes it, so the children
     * follow this binding's lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.announcementBanner.setLifecycleOwner(lifecycleOwner);
        this.upcomingTrip.setLifecycleOwner(lifecycleOwner);
        this.bookingMask.setLifecycleOwner(lifecycleOwner);
        this.softUpdate.setLifecycleOwner(lifecycleOwner);
        this.announcementCard.setLifecycleOwner(lifecycleOwner);
        this.interviewCard.setLifecycleOwner(lifecycleOwner);
        this.exploreLocationsCard.setLifecycleOwner(lifecycleOwner);
        this.forceUpdate.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts no variable by this route and always returns false, so the view model must come
     * through setViewModel.
     */
    @Override
    public final boolean setVariable(Object obj) {
        return false;
    }

    /**
     * Stores the model first, then sets 0x2000 under the lock, notifies listeners of property 3
     * and requests a rebind. 0x2000 lies inside every mask executeBindings tests, so the next pass
     * re-reads all view model values.
     */
    @Override
    public final void setViewModel(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Id 2 sets bit 4. That bit and bits 1, 2, 0x20, 0x40, 0x80 and 0x200, set by the other child
     * handlers below, are never tested in executeBindings, so their effect is a rebind that runs
     * the children's pending bindings.
     */
    public final boolean onChangeBookingMask(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeInterviewCard(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAnnouncementBanner(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeExploreLocations(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeForceUpdate(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSoftUpdate(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeUpcomingTrip(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 sets 0x10, so only the title text is re-read and set.
     */
    public final boolean onChangeTitle(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10 sets 0x400: executeBindings re-reads the close event and sets contentLayout's
     * visibility without reapplying any child model.
     */
    public final boolean onChangeForceUpdateActive(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitleVisible(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 sets 8, after which the header image and header space are shown or hidden together.
     */
    public final boolean onChangeHeaderImageVisible(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    // Bit 0x2000 marks a new view model and 0x4000 a full invalidation; either refreshes every child binding.
    @Override
    public final void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a change arriving during the pass
        // sets fresh bits for another pass rather than being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel homeViewModel = this.viewModel;
        // Each local is applied only under a mask that also makes its reading branch run, so no
        // value is used before it is read in this pass; a null view model leaves null, false or 0.
        boolean headerImageVisible = false;
        boolean titleVisible = false;
        boolean contentVisible = false;
        int headerImageRes = 0;
        String title = null;
        SearchMaskViewModel searchMaskState = null;
        SoftUpdateViewModel softUpdateState = null;
        CaldaLioViewModel exploreLocationsState = null;
        ContinuousInterviewUiModel interviewCardState = null;
        DynamicAnnouncementBannerController announcementBannerState = null;
        RebookingViewModel rebookingViewModel = null;
        AnnouncementViewModel announcementCardState = null;
        ForceUpdateViewModel forceUpdateState = null;
        // 0x6518 joins every bit whose branch below reads from the view model, so child-binding
        // bits alone skip all reads. Example: with only 0x10 set, this test passes, the 0x6000
        // test fails, and just the title branch runs.
        if ((flags & 0x6518L) != 0L) {
            // Example: the 0x4000 set by invalidateAll matches here, so seven child models and the
            // header image resource are fetched anew.
            if ((flags & 0x6000L) != 0L && homeViewModel != null) {
                searchMaskState = homeViewModel.getSearchMaskUiModel();
                softUpdateState = homeViewModel.getSoftUpdateUiModel();
                exploreLocationsState = homeViewModel.getExploreLocationsCardUiModel();
                headerImageRes = homeViewModel.getHeroImageRes();
                interviewCardState = homeViewModel.getContinuousInterviewUiModel();
                announcementBannerState = homeViewModel.getDynamicAnnouncementBannerUiModel();
                rebookingViewModel = homeViewModel.getUpcomingTripUiModel();
                announcementCardState = homeViewModel.getDynamicAnnouncementCardUiModel();
            }
            if ((flags & 0x6008L) != 0L) {
                // Registering id 3 routes later changes of this boolean to onFieldChange as id 3;
                // passing null drops the earlier registration.
                ObservableBoolean headerImageVisibleField = homeViewModel != null ? homeViewModel.getSoftUpdateState() : null;
                updateRegistration(3, headerImageVisibleField);
                if (headerImageVisibleField != null) {
                    headerImageVisible = headerImageVisibleField.get();
                }
            }
            // This branch also runs for any 0x6000 bit, so forceUpdateState is filled before the
            // 0x6000 block hands it to the force-update binding.
            if ((flags & 0x6400L) != 0L) {
                if (homeViewModel != null) {
                    forceUpdateState = homeViewModel.getForceUpdateUiModel();
                }
                ObservableBoolean forceUpdateActive = forceUpdateState != null ? forceUpdateState.getCloseEvent() : null;
                updateRegistration(10, forceUpdateActive);
                // A missing model or close event counts as false, so the content stays visible; it
                // is hidden only while the close event is true.
                contentVisible = !(forceUpdateActive != null ? forceUpdateActive.get() : false);
            }
            if ((flags & 0x6010L) != 0L) {
                ObservableField titleField = homeViewModel != null ? homeViewModel.getDebugInfo() : null;
                updateRegistration(4, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                }
            }
            if ((flags & 0x6100L) != 0L) {
                ObservableBoolean titleVisibleField = homeViewModel != null ? homeViewModel.getDebugInfoVisible() : null;
                updateRegistration(8, titleVisibleField);
                if (titleVisibleField != null) {
                    titleVisible = titleVisibleField.get();
                }
            }
        }
        // Child models are replaced only on a new view model or a full invalidation; a null view
        // model gives each child null and the header image resource 0.
        if ((flags & 0x6000L) != 0L) {
            this.bookingMask.setViewModel(searchMaskState);
            this.interviewCard.setViewModel(interviewCardState);
            this.announcementBanner.setModel(announcementBannerState);
            this.announcementCard.setViewModel(announcementCardState);
            this.exploreLocationsCard.setItem(exploreLocationsState);
            this.forceUpdate.setItem(forceUpdateState);
            ImageBindingAdapters.setImage(this.headerImage, headerImageRes);
            this.softUpdate.setViewModel(softUpdateState);
            this.upcomingTrip.setViewModel(rebookingViewModel);
        }
        if ((flags & 0x6008L) != 0L) {
            // The header space takes the header image's visibility, so both appear or vanish
            // together.
            ViewBindingAdapters.setVisible(this.headerImage, headerImageVisible);
            ViewBindingAdapters.setVisible(this.headerSpace, headerImageVisible);
        }
        if ((flags & 0x6010L) != 0L) {
            TextBindingAdapters.setText(this.titleText, title);
        }
        if ((flags & 0x6100L) != 0L) {
            ViewBindingAdapters.setVisible(this.titleText, titleVisible);
        }
        if ((flags & 0x6400L) != 0L) {
            ViewBindingAdapters.setVisible(this.contentLayout, contentVisible);
        }
        // These run on every pass, whatever bits were set, which carries changes that set no
        // tested bit through to the child views.
        this.announcementBanner.executePendingBindings();
        this.upcomingTrip.executePendingBindings();
        this.bookingMask.executePendingBindings();
        this.softUpdate.executePendingBindings();
        this.announcementCard.executePendingBindings();
        this.interviewCard.executePendingBindings();
        this.exploreLocationsCard.executePendingBindings();
        this.forceUpdate.executePendingBindings();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of its eight children does;
     * its own flags are checked first, under the lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.announcementBanner.hasPendingBindings() || this.upcomingTrip.hasPendingBindings() || this.bookingMask.hasPendingBindings() || this.softUpdate.hasPendingBindings() || this.announcementCard.hasPendingBindings() || this.interviewCard.hasPendingBindings() || this.exploreLocationsCard.hasPendingBindings() || this.forceUpdate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x4000, discarding earlier bits since that bit alone selects every
     * branch, then invalidates each child before requesting one rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4000L;
        }
        this.announcementBanner.invalidateAll();
        this.upcomingTrip.invalidateAll();
        this.bookingMask.invalidateAll();
        this.softUpdate.invalidateAll();
        this.announcementCard.invalidateAll();
        this.interviewCard.invalidateAll();
        this.exploreLocationsCard.invalidateAll();
        this.forceUpdate.invalidateAll();
        requestRebind();
    }
}
