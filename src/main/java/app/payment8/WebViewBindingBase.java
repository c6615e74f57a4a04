/*
 * Holds the included toolbar binding and the WebView that WebViewBinding flushes and maps.
 */
package app.payment8;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.payment.res.LayoutIds;

import android.view.View;
import android.webkit.WebView;

import app.ui.widgets2.ToolbarBinding;

public abstract class WebViewBindingBase extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_ID = 0;
   public final ToolbarBinding toolbarBinding;
   public final WebView webView;

   public WebViewBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view, ToolbarBinding toolbarBinding, WebView webView) {
      // One local field slot, which WebViewBinding uses for the toolbar.
      super(1, view, bindingComponent);
      this.toolbarBinding = toolbarBinding;
      this.webView = webView;
   }

   /** Inflates fragment_payu_payment_web_view and binds it through the app's data binding mapper. */
   public static WebViewBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The return type is inferred, so if the mapper yields a different binding class, this line
      // fails with ClassCastException; root is attached to only when attachToRoot is true.
      return DataBindingUtil.inflate(inflater, LayoutIds.fragment_payu_payment_web_view, root, attachToRoot);
   }
}
