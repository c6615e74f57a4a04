/*
 * Abstract binding for the seat reservation screen. It holds the app bar, the confirmation view,
 * an error view, a card, a progress view, an included toolbar binding, a ViewPager2 and its tab
 * row, all fixed at construction. The second seat reservation view model type is stored and
 * rebound by the subclass's setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import de.braberio.ancillary.ui.views.SeatReservationConfirmationView;
import de.braberio.common.ui.view.ErrorView;
import de.braberio.common.ui.view.progress.ProgressView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.ToolbarBinding;
import seatreservation2.SeatReservationViewModel2;

public abstract class SeatReservationBinding extends ViewDataBinding {
    public SeatReservationViewModel2 viewModel;
    public final AppBarLayout appBar;
    public final SeatReservationConfirmationView seatConfirmation;
    public final ErrorView errorView;
    public final MaterialCardView card;
    public final ProgressView progressView;
    public final ToolbarBinding toolbarBinding;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    /** The same tab row, under the name the seat reservation screen reads it by. */
    public final TabLayout asrViewPagerTab;

    public SeatReservationBinding(DataBindingComponent component, View view, AppBarLayout appBar, SeatReservationConfirmationView seatConfirmation, ErrorView errorView,
            MaterialCardView card, ProgressView progressView, ToolbarBinding toolbarBinding, ViewPager2 pager, TabLayout tabs) {
        // The tabs parameter is stored twice, so tabs and asrViewPagerTab always refer to the same
        // TabLayout. The leading 9 is passed to ViewDataBinding unchanged.
        super(9, view, component);
        this.appBar = appBar;
        this.seatConfirmation = seatConfirmation;
        this.errorView = errorView;
        this.card = card;
        this.progressView = progressView;
        this.toolbarBinding = toolbarBinding;
        this.pager = pager;
        this.tabs = tabs;
        this.asrViewPagerTab = tabs;
    }

    public abstract void setViewModel(SeatReservationViewModel2 viewModel);
}
