/*
 * Abstract binding for the ticket details tab screen. It holds a coordinator root with a content
 * layout, a linear progress indicator, a tab layout, a logo, a toolbar with two text views and a
 * ViewPager2, plus the TicketViewModel that the subclass sets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ticket.resources.LayoutRes;
import ticketdetails.TicketViewModel;

public abstract class MainTabsBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Read back by getViewModel; setting it is left to the subclass's setViewModel.
   */
  public TicketViewModel viewModel;

  public final CoordinatorLayout rootLayout;

  public final LinearLayout contentLayout;

  public final LinearProgressIndicator progressBar;

  public final TabLayout tabLayout;

  public final ImageView logoImage;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView toolbarTitle;

  public final ViewPager2 ftdViewPager;

  static {
    NONE = 0;
  }

  public MainTabsBinding(DataBindingComponent component, View root, CoordinatorLayout rootLayout,
      LinearLayout contentLayout, LinearProgressIndicator progressBar, TabLayout tabLayout,
      ImageView logoImage, Toolbar toolbar, TextView titleText, TextView toolbarTitle,
      ViewPager2 ftdViewPager) {
    super(4, root, component);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.toolbarTitle = toolbarTitle;
    this.ftdViewPager = ftdViewPager;
  }

  /**
   * Inflates the fragment_ticket_details layout through DataBindingUtil, which builds the
   * generated binding for that layout. With attachToRoot false, the view takes its layout params
   * from root but is not added to it.
   */
  public static MainTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, LayoutRes.fragment_ticket_details, root, attachToRoot);
  }

  /**
   * Returns the viewModel field, which stays null until something assigns it.
   */
  public TicketViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(TicketViewModel tabs);
}
