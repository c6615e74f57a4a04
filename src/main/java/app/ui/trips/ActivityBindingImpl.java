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

import announcementcard.AnnouncementCardState;

import announcement.binding.AnnouncementCardBinding;
import announcement.binding.BannerCardBinding;
import announcements.InterviewCardBinding;

import appupdate.ForceUpdateBinding;
import app.softupdate.SoftUpdateBinding;

import banner.AnnouncementBannerState;

import app.ui.binding2.SearchMaskBinding;

import app.resources3.LayoutResources;

import search.navigation.SearchMaskViewModel;

import app.braberio.integration.f_2;

import explore.ExploreLocationsCardBinding;

import explorestate.ExploreLocationsState;

import forceupdate.ForceUpdateState;

import home.HomeLayoutIds;
import home.HomeViewModel;

import imageadapters.ImageBindingAdapters;

import interview.InterviewCardState;

import k2.n_2;
import k2.o_2;
import k2.x_2;

import app.tripdetails.RebookingViewModel;

import softupdate.SoftUpdateState;

import textadapters.TextBindingAdapters;

import app.ui.binding.TripDetailsBinding;

import ticket.resources.LayoutRes;

import app.ui.UpdateLayoutIds;

import viewadapters.ViewBindingAdapters;

public final class ActivityBindingImpl extends ActivityBindingBase {
    /**
     * Sixteen slots, matching the 16 passed to A below.
     */
    public static final f_2 INCLUDES = new f_2(16);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit n stands for observable slot n, 0x2000 for a new view model and 0x4000 for a full
     * invalidation.
     */
    public long dirtyFlags;
    /**
     * Shown only while the force update is inactive.
     */
    public final ConstraintLayout contentLayout;

    static {
        // The force update layout is included under slot 1 and lands at index 14.
        INCLUDES.w(1, new int[]{14}, new int[]{UpdateLayoutIds.view_force_update}, new String[]{"view_force_update"});
        // Seven layouts are included under slot 5 at indices 7 to 13; the constructor casts depend
        // on this order.
        INCLUDES.w(5, new int[]{7, 8, 9, 10, 11, 12, 13}, new int[]{dynamicupdates.DynamicUpdatesLayoutIds.view_dynamic_announcement_banner, LayoutRes.view_upcoming_trip, LayoutResources.view_booking_mask, UpdateLayoutIds.view_soft_update, dynamicupdates.DynamicUpdatesLayoutIds.view_dynamic_announcement_card, dynamicupdates.DynamicUpdatesLayoutIds.view_interview_card, app.resources2.LayoutIds.explore_locations_card}, new String[]{"view_dynamic_announcement_banner", "view_upcoming_trip", "view_booking_mask", "view_soft_update", "view_dynamic_announcement_card", "view_interview_card", "explore_locations_card"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // The scroll view is resolved to index 15.
        sparseIntArray.put(HomeLayoutIds.fh_scroll, 15);
    }

    public ActivityBindingImpl(View view) {
        this(view, x_2.A(view, 16, INCLUDES, VIEW_IDS));
    }

    private ActivityBindingImpl(View view, Object[] objArr) {
        // Index map: 0 coordinator, 3 header image, 4 space, 6 title, 7 to 14 included bindings,
        // 15 scroll view; 1, 2 and 5 are containers handled below.
        super(null, view, (SearchMaskBinding) objArr[9], (InterviewCardBinding) objArr[12], (BannerCardBinding) objArr[7], (AnnouncementCardBinding) objArr[11], (ExploreLocationsCardBinding) objArr[13], (ForceUpdateBinding) objArr[14], (ImageView) objArr[3], (Space) objArr[4], (CoordinatorLayout) objArr[0], (NestedScrollView) objArr[15], (SoftUpdateBinding) objArr[10], (TripDetailsBinding) objArr[8], (TextView) objArr[6]);
        // Overwritten by v() at the end of this constructor.
        this.dirtyFlags = -1L;
        // Each included binding gets this binding in j before the first v() call.
        x_2 viewDataBinding = this.bookingMask;
        if (viewDataBinding != null) {
            viewDataBinding.j = this;
        }
        x_2 viewDataBinding2 = this.interviewCard;
        if (viewDataBinding2 != null) {
            viewDataBinding2.j = this;
        }
        x_2 viewDataBinding3 = this.announcementBanner;
        if (viewDataBinding3 != null) {
            viewDataBinding3.j = this;
        }
        x_2 viewDataBinding4 = this.announcementCard;
        if (viewDataBinding4 != null) {
            viewDataBinding4.j = this;
        }
        x_2 viewDataBinding5 = this.exploreLocationsCard;
        if (viewDataBinding5 != null) {
            viewDataBinding5.j = this;
        }
        x_2 viewDataBinding6 = this.forceUpdate;
        if (viewDataBinding6 != null) {
            viewDataBinding6.j = this;
        }
        this.headerImage.setTag(null);
        this.headerSpace.setTag(null);
        this.coordinatorLayout.setTag(null);
        x_2 viewDataBinding7 = this.softUpdate;
        if (viewDataBinding7 != null) {
            viewDataBinding7.j = this;
        }
        x_2 viewDataBinding8 = this.upcomingTrip;
        if (viewDataBinding8 != null) {
            viewDataBinding8.j = this;
        }
        this.titleText.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[2];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        ((LinearLayout) objArr[5]).setTag(null);
        L(view);
        // Must stay last, since v() touches every child binding field assigned above.
        v();
    }

    @Override
    public final boolean G(int i, int i2, Object obj) {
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
            // Slot 11 has no named handler and sets 0x800 inline.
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

    @Override
    public final void K(LifecycleOwner lifecycleOwner) {
        super.K(lifecycleOwner);
        this.announcementBanner.K(lifecycleOwner);
        this.upcomingTrip.K(lifecycleOwner);
        this.bookingMask.K(lifecycleOwner);
        this.softUpdate.K(lifecycleOwner);
        this.announcementCard.K(lifecycleOwner);
        this.interviewCard.K(lifecycleOwner);
        this.exploreLocationsCard.K(lifecycleOwner);
        this.forceUpdate.K(lifecycleOwner);
    }

    @Override
    public final boolean N(Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(HomeViewModel homeViewModel) {
        // The field is written before the dirty bit, so the next m() reads the new model.
        this.viewModel = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        j(3);
        J();
    }

    /**
     * Each onChange helper below sets its own slot bit only for i == 0 and returns whether it did.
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

    public final boolean onChangeTitle(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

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
    public final void m() {
        long flags;
        synchronized (this) {
            // Read and cleared under the lock, so changes made during this pass set fresh bits for
            // the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel homeViewModel = this.viewModel;
        boolean headerImageVisible = false;
        boolean titleVisible = false;
        boolean contentVisible = false;
        int headerImageRes = 0;
        String title = null;
        SearchMaskViewModel searchMaskState = null;
        SoftUpdateState softUpdateState = null;
        ExploreLocationsState exploreLocationsState = null;
        InterviewCardState interviewCardState = null;
        AnnouncementBannerState announcementBannerState = null;
        RebookingViewModel rebookingViewModel = null;
        AnnouncementCardState announcementCardState = null;
        ForceUpdateState forceUpdateState = null;
        // 0x6518 is 0x4000, 0x2000, 0x400, 0x100, 0x10 and 0x8, the union of every bit read below.
        if ((flags & 0x6518L) != 0L) {
            // With no view model, all child states stay null and headerImageRes stays 0.
            if ((flags & 0x6000L) != 0L && homeViewModel != null) {
                searchMaskState = homeViewModel.searchMask;
                softUpdateState = homeViewModel.softUpdate;
                exploreLocationsState = homeViewModel.exploreLocations;
                headerImageRes = homeViewModel.headerImageRes;
                interviewCardState = homeViewModel.interviewCard;
                announcementBannerState = homeViewModel.announcementBanner;
                rebookingViewModel = homeViewModel.rebooking;
                announcementCardState = homeViewModel.announcementCard;
            }
            if ((flags & 0x6008L) != 0L) {
                n_2 headerImageVisibleField = homeViewModel != null ? homeViewModel.headerImageVisible : null;
                // Slot 3 here matches case 3 in G, so changes to this field mark bit 0x8.
                P(3, headerImageVisibleField);
                if (headerImageVisibleField != null) {
                    headerImageVisible = headerImageVisibleField.m();
                }
            }
            // 0x6000 implies this branch too, so forceUpdateState is always filled before the
            // child setters use it.
            if ((flags & 0x6400L) != 0L) {
                if (homeViewModel != null) {
                    forceUpdateState = homeViewModel.forceUpdate;
                }
                n_2 forceUpdateActive = forceUpdateState != null ? forceUpdateState.isActive : null;
                P(10, forceUpdateActive);
                // Content is hidden while the force update is active; a missing field counts as
                // inactive, so content shows.
                contentVisible = !(forceUpdateActive != null ? forceUpdateActive.m() : false);
            }
            if ((flags & 0x6010L) != 0L) {
                o_2 titleField = homeViewModel != null ? homeViewModel.title : null;
                P(4, titleField);
                if (titleField != null) {
                    title = (String) titleField.m();
                }
            }
            if ((flags & 0x6100L) != 0L) {
                n_2 titleVisibleField = homeViewModel != null ? homeViewModel.titleVisible : null;
                P(8, titleVisibleField);
                if (titleVisibleField != null) {
                    titleVisible = titleVisibleField.m();
                }
            }
        }
        // Child states are pushed only on a new model or full invalidation, and nulls are pushed
        // when there is no model.
        if ((flags & 0x6000L) != 0L) {
            this.bookingMask.setSearchMask(searchMaskState);
            this.interviewCard.setInterviewCard(interviewCardState);
            this.announcementBanner.setBanner(announcementBannerState);
            this.announcementCard.setAnnouncementCard(announcementCardState);
            this.exploreLocationsCard.setExploreLocations(exploreLocationsState);
            this.forceUpdate.setForceUpdate(forceUpdateState);
            ImageBindingAdapters.setImage(this.headerImage, headerImageRes);
            this.softUpdate.setSoftUpdate(softUpdateState);
            this.upcomingTrip.setUpcomingTrip(rebookingViewModel);
        }
        if ((flags & 0x6008L) != 0L) {
            ViewBindingAdapters.setVisible(this.headerImage, headerImageVisible);
            // The spacer follows the header image's visibility.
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
        // Children run every pass whatever the flags, so their own pending changes are not
        // skipped.
        this.announcementBanner.n();
        this.upcomingTrip.n();
        this.bookingMask.n();
        this.softUpdate.n();
        this.announcementCard.n();
        this.interviewCard.n();
        this.exploreLocationsCard.n();
        this.forceUpdate.n();
    }

    @Override
    public final boolean p() {
        // Pending if this binding has bits set or any included binding is pending.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.announcementBanner.p() || this.upcomingTrip.p() || this.bookingMask.p() || this.softUpdate.p() || this.announcementCard.p() || this.interviewCard.p() || this.exploreLocationsCard.p() || this.forceUpdate.p()) {
            return true;
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Replaces rather than merges the bits, since 0x4000 already covers every branch in
            // m().
            this.dirtyFlags = 0x4000L;
        }
        this.announcementBanner.v();
        this.upcomingTrip.v();
        this.bookingMask.v();
        this.softUpdate.v();
        this.announcementCard.v();
        this.interviewCard.v();
        this.exploreLocationsCard.v();
        this.forceUpdate.v();
        J();
    }
}
