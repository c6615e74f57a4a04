package app.payment8;

import android.util.SparseIntArray;
import android.view.View;

import app.payment.res.ViewIds;

/**
 * Unlike the fragment host bindings, this takes its local field count from the caller. onFieldChange still
 * declines every field whatever that count is.
 */
public final class FragmentContainerBinding extends FragmentContainerBindingBase {
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long dirtyFlags;

   public FragmentContainerBinding(int localFieldCount, View view, Object bindingComponent) {
      super(localFieldCount, view, bindingComponent);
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
         // dirtyFlags only ever holds 0 or 1, and executeBindings() clears it without updating any view.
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
      return true;
   }

   static {
      // The container id maps to binding slot 1.
      VIEW_ID_MAP.put(ViewIds.apcc_fragment_container, 1);
   }
}
