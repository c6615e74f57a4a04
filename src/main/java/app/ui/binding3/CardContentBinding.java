/*
 * Abstract data-binding base for a card screen. It keeps final references to the card's buttons,
 * text views, group, card and constraint root, plus nested bindings for included layouts and a
 * mutable view-model slot. A concrete subclass passes every view to the constructor once and
 * supplies setViewModel.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;

import announcement.binding.AnnouncementActionBinding;
import app.orderflow.ConfirmationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.IncludeBindingBase;
import app.ui.widgets2.ToolbarBinding;

public abstract class CardContentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  /**
   * Not final, unlike the view fields, so an implementation of setViewModel can replace it after
   * construction; it starts as null.
   */
  public ConfirmationViewModel viewModel;
  public final Button primaryButton;
  public final TextView titleText;
  public final Button secondaryButton;
  public final Group cardGroup;
  public final TextView subtitleText;
  /**
   * Included sub-layouts are held as their own binding objects, so their views are reached through
   * these rather than directly.
   */
  public final AnnouncementActionBinding summaryView;
  public final IncludeBindingBase progressView;
  public final Button actionButton;
  public final TextView footerText;
  public final ConstraintLayout rootLayout;
  public final TextView detailText;
  public final MaterialCardView card;
  public final ToolbarBinding headerLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public CardContentBinding(DataBindingComponent root0, View root1, Button primaryButton0,
      TextView titleText0, Button secondaryButton0, Group cardGroup0, TextView subtitleText0,
      AnnouncementActionBinding summaryView0, IncludeBindingBase progressView0,
      Button actionButton0, TextView footerText0, ConstraintLayout rootLayout0, TextView
      detailText0, MaterialCardView card0, ToolbarBinding headerLayout0) {
    // Each field below is assigned exactly once from the matching argument, and no argument is
    // checked for null, so a missing view stays null in its field.
    super(12, root1, root0);
    this.primaryButton = primaryButton0;
    this.titleText = titleText0;
    this.secondaryButton = secondaryButton0;
    this.cardGroup = cardGroup0;
    this.subtitleText = subtitleText0;
    this.summaryView = summaryView0;
    this.progressView = progressView0;
    this.actionButton = actionButton0;
    this.footerText = footerText0;
    this.rootLayout = rootLayout0;
    this.detailText = detailText0;
    this.card = card0;
    this.headerLayout = headerLayout0;
  }

  public abstract void setViewModel(ConfirmationViewModel viewModel);
}
