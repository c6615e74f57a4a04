/*
 * Declares the views and included child bindings of a home screen layout, each set once by the
 * constructor, plus the mutable HomeViewModel that subclasses render. ActivityBindingImpl fills
 * every field from the slot array that view mapping produces and implements setViewModel.
 */
package app.ui.trips;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import announcement.binding.AnnouncementCardBinding;
import announcement.binding.BannerCardBinding;
import announcement.binding.AnnouncementActionBinding;

import app.softupdate.ExpiryDialogBinding;
import app.softupdate.SoftUpdateBinding;

import app.ui.binding2.SearchMaskBinding;

import binding.AbstractImageBinding;

import home.HomeViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TripDetailsBinding;

public abstract class ActivityBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * ActivityBindingImpl.setViewModel writes this field, and each executeBindings pass reads it;
     * while it is null, a full rebind hands every child a null model.
     */
    public HomeViewModel viewModel;
    /**
     * The eight binding-typed fields here and below are included child bindings;
     * ActivityBindingImpl forwards invalidation, the lifecycle owner and pending-binding runs to
     * each of them.
     */
    public final SearchMaskBinding bookingMask;
    public final AnnouncementActionBinding interviewCard;
    public final BannerCardBinding announcementBanner;
    public final AnnouncementCardBinding announcementCard;
    public final AbstractImageBinding exploreLocationsCard;
    public final ExpiryDialogBinding forceUpdate;
    public final ImageView headerImage;
    public final Space headerSpace;
    public final CoordinatorLayout coordinatorLayout;
    public final NestedScrollView scrollView;
    public final SoftUpdateBinding softUpdate;
    public final TripDetailsBinding upcomingTrip;
    public final TextView titleText;

    public ActivityBindingBase(DataBindingComponent bindingComponent, View view, SearchMaskBinding searchMaskBinding, AnnouncementActionBinding interviewCardBinding, BannerCardBinding bannerCardBinding, AnnouncementCardBinding announcementCardBinding, AbstractImageBinding exploreLocationsCardBinding, ExpiryDialogBinding forceUpdateBinding, ImageView imageView, Space space, CoordinatorLayout coordinatorLayout, NestedScrollView nestedScrollView, SoftUpdateBinding softUpdateBinding, TripDetailsBinding tripDetailsBinding, TextView textView) {
        // 12 matches the twelve field ids, 0 through 11, that ActivityBindingImpl.onFieldChange
        // handles. The arguments are stored unchanged, so their order must match the slots the
        // subclass passes.
        super(12, view, bindingComponent);
        this.bookingMask = searchMaskBinding;
        this.interviewCard = interviewCardBinding;
        this.announcementBanner = bannerCardBinding;
        this.announcementCard = announcementCardBinding;
        this.exploreLocationsCard = exploreLocationsCardBinding;
        this.forceUpdate = forceUpdateBinding;
        this.headerImage = imageView;
        this.headerSpace = space;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = nestedScrollView;
        this.softUpdate = softUpdateBinding;
        this.upcomingTrip = tripDetailsBinding;
        this.titleText = textView;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);
}
