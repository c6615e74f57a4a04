/*
 * Declares the view fields of a web-view screen layout (a circular progress indicator, an included
 * toolbar binding and a WebView) and hands the root and component to ViewDataBinding. The Impl
 * subclass supplies the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.widgets2.ToolbarBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ArWebViewBinding extends ViewDataBinding {

  public final CircularProgressIndicator progressBar;

  public final ToolbarBinding toolbar;

  public final WebView webView;

  public ArWebViewBinding(DataBindingComponent component, View root, CircularProgressIndicator progressBar, ToolbarBinding toolbar, WebView webView) {
    super(1, root, component);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
