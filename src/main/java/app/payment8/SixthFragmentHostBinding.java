package app.payment8;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

/**
 * Declares zero local fields, so nothing is observed and G always declines. The only child kept is
 * fragmentContainer.
 */
public final class SixthFragmentHostBinding extends k2.x_2 {
   public final FragmentContainerView fragmentContainer;
   public long dirtyFlags;

   public SixthFragmentHostBinding(k2.g_2 bindingComponent, View view, FragmentContainerView fragmentContainer) {
      super(0, view, bindingComponent);
      this.fragmentContainer = fragmentContainer;
   }

   @Override
   public final void m() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean p() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void v() {
      synchronized (this) {
         // dirtyFlags only ever holds 0 or 1: v() sets it to 1, and m() clears it without touching
         // any view.
         this.dirtyFlags = 1L;
      }

      this.J();
   }

   @Override
   public final boolean G(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean N(Object value) {
      return true;
   }
}
