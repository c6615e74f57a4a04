/*
 * Keeps a reservation layout's switch, label and icon in step with a ReservationViewModel, and
 * flushes an included toolbar binding. Four dirty bits drive executeBindings(): 0x1 when the
 * registered timer changes, 0x2 when the toolbar reports a change, 0x4 from setViewModel() and 0x8
 * from invalidateAll(). Each pass takes and clears the bits under the lock. It then reads only the
 * values those bits need and writes the matching views.
 */
package app.payment8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.installment.UiHelpers;
import app.payment.res.ViewIds;
import app.resource.ids.LayoutResourceIds;
import app.ui.widgets2.ToolbarBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import checkout.payment.ReservationViewModel;
import com.adyen.checkout.ui.core.AdyenComponentView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AdyenComponentBinding extends AdyenComponentBindingBase {
   /**
    * Eight mapped slots: the toolbar include takes slot 4, and VIEW_ID_MAP puts three views found
    * by id in slots 5 to 7.
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
   public static final SparseIntArray VIEW_ID_MAP;
   public TaggedCallback amountField;
   public long dirtyFlags;

   public AdyenComponentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AdyenComponentView componentView, TextView labelView, ImageView iconView, SwitchMaterial switchView, ToolbarBinding includedBinding) {
      super(bindingComponent, view, componentView, labelView, iconView, switchView, includedBinding);
      // The switch's two-way checked binding: a flip goes back into the view model's timer.
      this.amountField = new TaggedCallback(0, this);
   }

   /**
    * Only fieldId 0, a whole-object change of the timer, sets bit 0x1; returning true lets
    * ViewDataBinding schedule a rebind.
    */
   public final boolean onLabelChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ReservationViewModel viewModel = this.viewModel;
      // 0xd is 0x1|0x4|0x8, so a toolbar-only change (0x2) skips reading the timer.
      long timerFlags = 0xdL & flags;
      boolean flexible = false;
      boolean checked;
      if (timerFlags != 0L) {
         androidx.databinding.ObservableBoolean reservationTimer;
         if (viewModel != null) {
            reservationTimer = viewModel.getReservationTimer();
         } else {
            reservationTimer = null;
         }

         // Moves the slot-0 listener onto the current timer; a null view model clears the slot and
         // checked falls back to false.
         this.updateRegistration(0, reservationTimer);
         checked = reservationTimer != null ? reservationTimer.get() : false;
         // On a timer-only change (flags 0x1) flexible stays false and goes unused, since the
         // visibility block below is skipped as well.
         if ((flags & 0xcL) != 0L && viewModel != null) {
            flexible = viewModel.isFlexible();
         }
      } else {
         checked = false;
      }

      if ((flags & 0xcL) != 0L) {
         UiHelpers.setVisibleOrGone(this.labelView, flexible);
         UiHelpers.setVisibleOrGone(this.iconView, flexible);
         UiHelpers.setVisibleOrGone(this.switchView, flexible);
      }

      if (timerFlags != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
      }

      // Listeners attach only on 0x8, so setViewModel() alone (flags 0x4) updates visibility and
      // checked state without attaching them again.
      if ((flags & 8L) != 0L) {
         CompoundButtonBindingAdapter.setListeners(this.switchView, null, this.amountField);
      }

      // Runs even when only 0x2 is set; flushing the toolbar is all a toolbar change does here.
      this.includedBinding.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.includedBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces rather than ORs the bits; 0x8 lies in both 0xd and 0xc, so every block in
         // executeBindings() runs.
         this.dirtyFlags = 8L;
      }

      this.includedBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      if (localFieldId != 0) {
         boolean changed = false;
         if (localFieldId != 1) {
            return false;
         }

         ToolbarBinding toolbar = (ToolbarBinding) object;
         // Slot 1 is the included toolbar; only a whole-object change sets 0x2.
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }

      androidx.databinding.ObservableBoolean reservationTimer = (androidx.databinding.ObservableBoolean) object;
      return this.onLabelChanged(fieldId);
   }

   @Override
   public final boolean setVariable(Object value) {
      return false;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.includedBinding.setLifecycleOwner(owner);
   }

   @Override
   public final void setViewModel(ReservationViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 4L;
      }

      // Notifies property id 3, then requests the rebind that acts on bit 0x4.
      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   static {
      String[] layouts = new String[]{"toolbar"};
      INCLUDED_LAYOUTS.setIncludes(0, new int[]{4}, new int[]{LayoutResourceIds.toolbar}, layouts);
      VIEW_ID_MAP = new SparseIntArray();
      VIEW_ID_MAP.put(ViewIds.facci_constraint_layout, 5);
      VIEW_ID_MAP.put(ViewIds.facci_card_view, 6);
      VIEW_ID_MAP.put(ViewIds.facci_adyen_disclaimer, 7);
   }
}
