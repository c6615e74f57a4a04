/*
 * Abstract data binding for a layout with a web view, a circular progress indicator and an
 * included toolbar binding. inflate() hands the layout id
 * NativeRootLib.fragment_legal_notice_web_view to DataBindingUtil.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import app.ui.widgets2.ToolbarBinding;

import supportres.NativeRootLib;

public abstract class WebProgressBinding extends ViewDataBinding {
    public static final int initialFlag;
    public final CircularProgressIndicator indicator;
    public final ToolbarBinding contentBinding;
    public final WebView webView;

    static {
        initialFlag = 0;
    }

    public WebProgressBinding(DataBindingComponent bindingComponent, View view, CircularProgressIndicator circularProgressIndicator, ToolbarBinding toolbarBinding, WebView webView) {
        // The 1 gives ViewDataBinding one local field slot, and slot 0 is the one that
        // onFieldChange in WebProgressBindingImpl reacts to.
        super(1, view, bindingComponent);
        this.indicator = circularProgressIndicator;
        this.contentBinding = toolbarBinding;
        this.webView = webView;
    }

    public static WebProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, NativeRootLib.fragment_legal_notice_web_view, root, attachToRoot);
    }
}
