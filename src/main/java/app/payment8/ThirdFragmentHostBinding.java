/*
 * Binds a layout holding one FragmentContainerView, exposed as fragmentContainer, with no
 * variables, observables or included bindings. hasPendingBindings() answers from the flag word
 * alone, so it reports true from invalidateAll() until the next executeBindings().
 */
package app.payment8;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

public final class ThirdFragmentHostBinding extends androidx.databinding.ViewDataBinding {
   public final FragmentContainerView fragmentContainer;
   public long dirtyFlags;

   public ThirdFragmentHostBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, FragmentContainerView fragmentContainer) {
      // Zero local field slots: no observable can be registered, so onFieldChange() returns false
      // for every slot.
      super(0, view, bindingComponent);
      this.fragmentContainer = fragmentContainer;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // dirtyFlags only ever holds 0 or 1: invalidateAll() sets it to 1, and executeBindings() clears it without touching
         // any view.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean setVariable(Object value) {
      // Returns true for any value yet stores nothing.
      return true;
   }
}
