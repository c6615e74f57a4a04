package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import app.ui.widgets2.ToolbarBinding;

public abstract class WebProgressBinding extends ViewDataBinding {
    /**
     * Always 0; it is assigned once in the static block and never changed.
     */
    public static final int initialFlag;
    public final CircularProgressIndicator indicator;
    public final ToolbarBinding contentBinding;
    public final WebView webView;

    static {
        initialFlag = 0;
    }

    public WebProgressBinding(DataBindingComponent bindingComponent, View view, CircularProgressIndicator circularProgressIndicator, ToolbarBinding toolbarBinding, WebView webView) {
        // 1 matches the single local field id 0 that WebProgressBindingImpl.G handles for the
        // included toolbar.
        super(1, view, bindingComponent);
        this.indicator = circularProgressIndicator;
        this.contentBinding = toolbarBinding;
        this.webView = webView;
    }
}
