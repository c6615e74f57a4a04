package app.databinding2;

import android.view.View;
import android.widget.ListView;

import k2.g_2;

import k2.x_2;

public abstract class ListViewBinding extends x_2 {
    /**
     * Always 0; it is assigned once in the static block and never changed.
     */
    public static final int initialFlag;
    public final ListView listView;

    static {
        initialFlag = 0;
    }

    public ListViewBinding(g_2 bindingComponent, View view, ListView listView) {
        // 0 matches ListViewBindingImpl.G, which observes no fields.
        super(0, view, bindingComponent);
        this.listView = listView;
    }
}
