/*
 * Abstract data binding for a layout holding a single ListView. The constructor passes zero
 * observed fields to ViewDataBinding and keeps the list view. inflate() hands the layout id
 * NativeRootLib.fragment_more to DataBindingUtil, and ListViewBindingImpl supplies the binding
 * lifecycle methods.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import supportres.NativeRootLib;

public abstract class ListViewBinding extends ViewDataBinding {
    public static final int initialFlag;
    public final ListView listView;

    static {
        initialFlag = 0;
    }

    public ListViewBinding(DataBindingComponent bindingComponent, View view, ListView listView) {
        super(0, view, bindingComponent);
        this.listView = listView;
    }

    public static ListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, NativeRootLib.fragment_more, root, attachToRoot);
    }
}
