/*
 * Binds a layout of a WebView and an included toolbar and has no variables. The only observed slot
 * is the toolbar, and executeBindings() just clears the bits and flushes it. The web view is not
 * written to anywhere in this class, so its content is driven from outside this binding.
 */
package app.payment8;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import app.payment.res.ViewIds;
import app.resource.ids.LayoutResourceIds;
import app.ui.widgets2.ToolbarBinding;

public final class WebViewBinding extends WebViewBindingBase {
   /**
    * Three mapped slots: the root includes the toolbar in slot 1, and the web view takes slot 2
    * through VIEW_ID_MAP.
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
   public static final SparseIntArray VIEW_ID_MAP;
   /**
    * Bit 0x1 marks a toolbar change and 0x2 a full rebind set by invalidateAll().
    */
   public long dirtyFlags;

   public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ToolbarBinding toolbarBinding, WebView webView) {
      super(bindingComponent, view, toolbarBinding, webView);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      this.toolbarBinding.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.toolbarBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces the bits with 0x2 and invalidates the toolbar too, so hasPendingBindings()
         // reports true from either side until the next pass.
         this.dirtyFlags = 2L;
      }

      this.toolbarBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }

      ToolbarBinding toolbar = (ToolbarBinding) object;
      // Slot 0 is the toolbar, the single slot the base declares; only a whole-object change sets
      // 0x1.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final boolean setVariable(Object value) {
      // Returns true for any value without storing it.
      return true;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.toolbarBinding.setLifecycleOwner(owner);
   }

   static {
      String[] layouts = new String[]{"toolbar"};
      INCLUDED_LAYOUTS.setIncludes(0, new int[]{1}, new int[]{LayoutResourceIds.toolbar}, layouts);
      VIEW_ID_MAP = new SparseIntArray();
      VIEW_ID_MAP.put(ViewIds.fppwv_webview, 2);
   }
}
